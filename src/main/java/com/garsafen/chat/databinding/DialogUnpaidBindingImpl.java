/*
 * Wires the pending-order layout to its abstract binding: the static table lists eight view ids
 * with their slots, mapBindings fills a nine-slot array from the inflated tree, and the
 * constructor hands each slot to the parent in the parent's parameter order. No view carries an
 * expression, so executeBindings only clears the dirty flags and never touches a view. Everything
 * shown on screen is left to whoever holds the binding. The flags still answer hasPendingBindings,
 * under the same lock as the other methods.
 */
package com.garsafen.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsafen.base.view.rounded.RoundedTextView;
import com.garsafen.chat.R;
import com.garsafen.chat.view.ObliqueStrikeTextView;

/**
 * Binding for R.layout.dialog_unpaid: the pending-order offer with its prices, the running
 * countdown and the take-offer and close buttons.
 */
public class DialogUnpaidBindingImpl extends DialogUnpaidBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_vip_type, 2);
        sViewsWithIds.put(R.id.tv_discount_price, 3);
        sViewsWithIds.put(R.id.tv_price, 4);
        sViewsWithIds.put(R.id.tv_countDown_price, 5);
        sViewsWithIds.put(R.id.tv_get_discounts, 6);
        sViewsWithIds.put(R.id.tv_countdown, 7);
        // All eight views are found by id rather than by tag, since none of them carries a binding
        // expression.
        sViewsWithIds.put(R.id.iv_close, 8);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public DialogUnpaidBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the 8 views below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogUnpaidBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the reordering: ivClose sits in slot 8 but is the first argument, and tvTitle
        // sits in slot 1 but is the seventh.
        super(bindingComponent, root, 0
            , (ImageView) bindings[8]
            , (TextView) bindings[5]
            , (RoundedTextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (ObliqueStrikeTextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, meaning a full refresh; it matters only to
                // hasPendingBindings, since the pass has nothing to redraw.
                mDirtyFlags = 0x1L;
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
        // Returns true for any id although the layout declares no variables, so the value passed
        // in is ignored.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
