/*
 * Writes the discount from DialogSubscribeDetainmentBinding into tvMoney as text. Most views are
 * found by id in one scan of the tree; tvMoney has no id entry and is found as the bound view in
 * slot 1. Two dirty bits drive updates: bit 0 is set by setDiscount and bit 1 by invalidateAll.
 * executeBindings takes and clears both bits under the instance lock, then refreshes tvMoney.
 */
package com.garsafen.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garsafen.chat.R;

public class DialogSubscribeDetainmentBindingImpl extends DialogSubscribeDetainmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 2 to 16, slot 0 is the root and slot 1 is tvMoney, so mapBindings gets
        // 17.
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.ll_discount_desc, 3);
        sViewsWithIds.put(R.id.ll_desc, 4);
        sViewsWithIds.put(R.id.iv_coupon_bg, 5);
        sViewsWithIds.put(R.id.tv_coupon_desc, 6);
        sViewsWithIds.put(R.id.vw_assists_line1, 7);
        sViewsWithIds.put(R.id.vw_assists_line2, 8);
        sViewsWithIds.put(R.id.tv_residue, 9);
        sViewsWithIds.put(R.id.tv_unit, 10);
        sViewsWithIds.put(R.id.tv_discount_countdown_font, 11);
        sViewsWithIds.put(R.id.vw_assist_time, 12);
        sViewsWithIds.put(R.id.tv_discount_countdown, 13);
        sViewsWithIds.put(R.id.iv_btn, 14);
        sViewsWithIds.put(R.id.iv_close, 15);
        sViewsWithIds.put(R.id.tv_countdown, 16);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogSubscribeDetainmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DialogSubscribeDetainmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: ivBtn comes first from slot 14, and
        // tvMoney comes tenth from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (com.garsafen.chat.view.AutoLinearLayout) bindings[4]
            , (com.garsafen.base.view.rounded.RoundedFrameLayout) bindings[3]
            , (com.garsafen.base.view.rounded.RoundedTextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // tvMoney carried the binding tag that let mapping find it, and that tag is cleared once
        // the view is held.
        this.tvMoney.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending bit 0 is dropped; the 0x3 mask in
                // executeBindings still rewrites tvMoney.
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
        // 7 is the discount id, the same one passed to notifyPropertyChanged. Other ids return
        // false, and a non-Integer value fails the cast.
        if (7 == variableId) {
            setDiscount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDiscount(@Nullable Integer Discount) {
        this.mDiscount = Discount;
        synchronized(this) {
            // The field is written before the bit is set, and executeBindings reads the bit before
            // the field, so a pass that sees bit 0 also sees the new value.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the discount property hear of the change now, while tvMoney waits for the
        // scheduled pass.
        notifyPropertyChanged(7);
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
            // Taking and zeroing the flags in one locked step leaves any later setDiscount bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer discount = mDiscount;
        java.lang.String discountString = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // Concatenation makes the text: a discount of 30 gives "30", and null gives
                // "null".
                discountString = "" + discount;
        }
        // The mask covers both the discount bit and the full-rebind bit, so either one rewrites
        // tvMoney.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvMoney, discountString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): discount
        flag 1 (0x2L): null
    flag mapping end*/
}
