/*
 * Shows which payment option is chosen by swapping backgrounds on two option rows and their radio
 * images. setWxSelected stores the Boolean, sets dirty bit 0x1 and requests a rebind.
 * executeBindings later reads the value and applies the matching drawables. invalidateAll uses bit
 * 0x2, and a set bit in either position makes executeBindings redraw all four views. No ids are
 * mapped, so mapBindings places the views in slots by their binding tags, with the LinearLayout
 * root in slot 0.
 */
package com.garsafen.chat.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.garsafen.base.view.rounded.RoundedLinearLayout;
import com.garsafen.chat.R;

public class IncludeItemColdBootPayModelBindingImpl extends IncludeItemColdBootPayModelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because every bound view is reached through its binding tag, not by id.
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;

    public IncludeItemColdBootPayModelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are the root plus the four bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IncludeItemColdBootPayModelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is rlWxPay, slot 2 ivWxPay, slot 3 rlAlipayPay and slot 4 ivAlipay. They are
        // passed in the superclass parameter order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (RoundedLinearLayout) bindings[3]
            , (RoundedLinearLayout) bindings[1]
            );
        this.ivAlipay.setTag(null);
        this.ivWxPay.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlAlipayPay.setTag(null);
        this.rlWxPay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh, separate from the variable bit 0x1. Both fall
                // inside the 0x3 mask that executeBindings tests.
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
        // The same id that setWxSelected passes to notifyPropertyChanged. Any other id is
        // rejected.
        if (38 == variableId) {
            setWxSelected((Boolean) variable);
        }
        else {
            // Returning false tells the caller this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWxSelected(@Nullable Boolean WxSelected) {
        // The field is written before the dirty bit, so the rebind reads the new value.
        this.mWxSelected = WxSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the bindable property. requestRebind then schedules
        // executeBindings rather than updating views here.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setWxSelected during this pass sets a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean wxSelected = mWxSelected;
        Drawable ivAlipayBackground = null;
        Drawable ivWxPayBackground = null;
        Drawable rlAlipayPayBackground = null;
        Drawable rlWxPayBackground = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns null into false.
            boolean wxSelectedUnboxed = ViewDataBinding.safeUnbox(wxSelected);
            if ((dirtyFlags & 0x3L) != 0) {
                if (wxSelectedUnboxed) {
                    dirtyFlags |= 0x8L | 0x20L | 0x80L | 0x200L;
                } else {
                    dirtyFlags |= 0x4L | 0x10L | 0x40L | 0x100L;
                }
            }
            // Example: with wxSelected true, rlWxPay and ivWxPay get the selected cold-boot row
            // and radio-select icon, while rlAlipayPay and ivAlipay get the normal ones. With
            // false or null, the choices are reversed.
            Context rlAlipayPayContext = rlAlipayPay.getContext();
            rlAlipayPayBackground = wxSelectedUnboxed
                    ? AppCompatResources.getDrawable(rlAlipayPayContext, R.drawable.subscribe_pay_model_normal)
                    : AppCompatResources.getDrawable(rlAlipayPayContext, R.drawable.subscribe_pay_model_selected_cold_boot);
            rlWxPayBackground = wxSelectedUnboxed
                    ? AppCompatResources.getDrawable(rlWxPay.getContext(), R.drawable.subscribe_pay_model_selected_cold_boot)
                    : AppCompatResources.getDrawable(rlWxPay.getContext(), R.drawable.subscribe_pay_model_normal);
            Context ivWxPayContext = ivWxPay.getContext();
            ivWxPayBackground = wxSelectedUnboxed
                    ? AppCompatResources.getDrawable(ivWxPayContext, R.drawable.icon_cold_boot_radio_select)
                    : AppCompatResources.getDrawable(ivWxPayContext, R.drawable.icon_radio_normal);
            ivAlipayBackground = wxSelectedUnboxed
                    ? AppCompatResources.getDrawable(ivAlipay.getContext(), R.drawable.icon_radio_normal)
                    : AppCompatResources.getDrawable(ivAlipay.getContext(), R.drawable.icon_cold_boot_radio_select);
        }
        // Backgrounds are set only when a dirty bit in 0x3 was set, so a pass with no changes
        // leaves the views untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(ivAlipay, ivAlipayBackground);
            ViewBindingAdapter.setBackground(ivWxPay, ivWxPayBackground);
            ViewBindingAdapter.setBackground(rlAlipayPay, rlAlipayPayBackground);
            ViewBindingAdapter.setBackground(rlWxPay, rlWxPayBackground);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
