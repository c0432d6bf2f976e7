/*
 * Implements the pay-method picker binding with one variable, wxSelected, tracked as dirty bit
 * 0x1, while 0x2 marks a full refresh. setWxSelected stores the value, sets the bit and requests a
 * rebind; executeBindings then picks a radio drawable for each of the two images so that exactly
 * one of them looks selected. No observable fields are registered, so field-change notices never
 * cause work.
 */
package com.garsafen.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garsafen.chat.R;

public class IncludeSubscribePayModelBindingImpl extends IncludeSubscribePayModelBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Only the two option rows are located by id, in slots 3 and 4; slots 0 to 2 are the root
        // and the two images, found through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_wx_pay, 3);
        sViewsWithIds.put(R.id.rl_alipay_pay, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IncludeSubscribePayModelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots match indices 0 to 4 read in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IncludeSubscribePayModelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, so nothing is registered for change listening.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.garsafen.base.view.rounded.RoundedLinearLayout) bindings[4]
            , (com.garsafen.base.view.rounded.RoundedLinearLayout) bindings[3]
            );
        // Clears the tags used to locate these views so other code can set its own.
        this.ivAlipay.setTag(null);
        this.ivWxPay.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so the next pass redraws both icons.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 38 is handled; other ids return false. A non-Boolean value makes the cast throw
        // ClassCastException.
        if (38 == variableId) {
            setWxSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWxSelected(@Nullable Boolean WxSelected) {
        this.mWxSelected = WxSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases: with no observable slots, every notice returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter arriving mid-pass sets bits for another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean wxSelected = mWxSelected;
        android.graphics.drawable.Drawable androidXAppcompatContentResDrawableResolverResolveWxSelected0 = null;
        boolean wxSelected0 = false;
        android.graphics.drawable.Drawable androidXAppcompatContentResDrawableResolverResolveWxSelected = null;

        // safeUnbox maps null to false. Example: wxSelected TRUE gives ivWxPay the selected
        // drawable and ivAlipay the normal one; FALSE or null gives the reverse, so ivAlipay shows
        // as selected.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read wxSelected
                    wxSelected0 = androidx.databinding.ViewDataBinding.safeUnbox(wxSelected);
            if((dirtyFlags & 0x3L) != 0) {
                if(wxSelected0) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


            // read wxSelected ? @drawable/icon_radio_selected_subscribe_pay_model : @drawable/icon_radio_normal
            androidXAppcompatContentResDrawableResolverResolveWxSelected = ((wxSelected0) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivWxPay.getContext(), R.drawable.icon_radio_selected_subscribe_pay_model)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivWxPay.getContext(), R.drawable.icon_radio_normal)));
            // read wxSelected ? @drawable/icon_radio_normal : @drawable/icon_radio_selected_subscribe_pay_model
            androidXAppcompatContentResDrawableResolverResolveWxSelected0 = ((wxSelected0) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivAlipay.getContext(), R.drawable.icon_radio_normal)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivAlipay.getContext(), R.drawable.icon_radio_selected_subscribe_pay_model)));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The drawables, loaded through AppCompatResources with each image's own context, are
            // applied as view backgrounds.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ivAlipay, androidXAppcompatContentResDrawableResolverResolveWxSelected0);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ivWxPay, androidXAppcompatContentResDrawableResolverResolveWxSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
