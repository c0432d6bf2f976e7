/*
 * Finds the ten tutorials views by id in one pass over the tree and gives them to the superclass.
 * The layout declares no variables and no observed fields. Its single dirty bit only means a first
 * pass is due, and executeBindings just clears it without touching any view.
 */
package com.garsafen.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityTutorialsBindingImpl extends ActivityTutorialsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no includes, so mapBindings gets a null table.
        sIncludes = null;
        // Ids fill slots 1 through 10; slot 0 is the root RelativeLayout, which mapBindings places
        // there itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garsafen.chat.R.id.nested_scroll, 1);
        sViewsWithIds.put(com.garsafen.chat.R.id.iv_bg_top, 2);
        sViewsWithIds.put(com.garsafen.chat.R.id.iv_bg_bottom, 3);
        sViewsWithIds.put(com.garsafen.chat.R.id.iv_title, 4);
        sViewsWithIds.put(com.garsafen.chat.R.id.ll_content, 5);
        sViewsWithIds.put(com.garsafen.chat.R.id.tab_layout_wrap, 6);
        sViewsWithIds.put(com.garsafen.chat.R.id.view_page, 7);
        sViewsWithIds.put(com.garsafen.chat.R.id.empty_view, 8);
        sViewsWithIds.put(com.garsafen.chat.R.id.iv_back, 9);
        sViewsWithIds.put(com.garsafen.chat.R.id.tv_title, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityTutorialsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots means the root plus the ten id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityTutorialsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.garsafen.chat.view.EmptyView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.garsafen.chat.view.TabLayoutWrap) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and schedules a pass; hasPendingBindings reports true until executeBindings
        // clears the bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts any id and any value and stores nothing, so calling it never marks the binding
        // dirty.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the mask; there is no bound value to push to a view.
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
