/*
 * Fills ItemKvVipPriceBinding's fields from an inflated tree. The public constructor asks
 * mapBindings for a nine-slot array, using sViewsWithIds to place each view that has an id. The
 * private constructor casts those slots into the parent's fields. Binding state is a single dirty
 * bit: invalidateAll sets it and requests a rebind, executeBindings clears it without touching any
 * view, and hasPendingBindings reports whether it is still set.
 */
package com.garsafen.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;

/**
 * The layout has no expressions: KVToVipManager fills every view, so binding only finds them by
 * id.
 */
@SuppressWarnings("unused")
public class ItemKvVipPriceBindingImpl extends ItemKvVipPriceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its layout tag; the other views are found by id, and
        // their slot numbers must match the casts in the constructor.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_container, 1);
        sViewsWithIds.put(R.id.tv_vip_title, 2);
        sViewsWithIds.put(R.id.tv_price, 3);
        sViewsWithIds.put(R.id.tv_original_price, 4);
        sViewsWithIds.put(R.id.frame_daily, 5);
        sViewsWithIds.put(R.id.tv_daily_desc, 6);
        sViewsWithIds.put(R.id.tv_price_tip, 7);
        sViewsWithIds.put(R.id.tv_vip_nominate, 8);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public ItemKvVipPriceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root at slot 0 plus the eight ids above. The array size must stay one more than
        // the highest slot number put in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 2, 3, 4, 6, 7 and 8 all hold TextViews, so a wrong index here throws nothing and
     * silently wires, for example, the price into tvVipTitle.
     */
    private ItemKvVipPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (FrameLayout) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            );
        // The root frame has no field in the parent class, so this class keeps its own reference
        // to it.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, which lets a later bind on the same view return it
        // instead of mapping again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. With only flag 0x1 in use, both give the same state.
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
        // The layout declares no variables, so nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count passed up is 0. No change
        // can reach this switch with a case to handle, so false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing under the lock pairs with invalidateAll. A rebind requested after this reset
        // stays pending instead of being lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
