/*
 * Finds the root ConstraintLayout and the eight views named in sViewsWithIds in one pass, then
 * passes them to FragmentPersonalSettingBinding, whose fields give callers direct access. The
 * layout has no variables or expressions, so after construction the class only tracks whether a
 * rebind is pending. invalidateAll sets the single dirty flag, hasPendingBindings reads it and
 * executeBindings clears it, each under the object's lock.
 */
package com.garsafen.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garsafen.chat.R;
import com.garsafen.chat.view.AutoVerticalWrapLayout;
import com.garsafen.chat.view.EmptyView;
import com.garsafen.chat.view.RemeasureHorizontalScrollView;

/**
 * Binding for R.layout.fragment_personal_setting: the persona market with its category list,
 * the tab row and the pager of category pages.
 */
public class FragmentPersonalSettingBindingImpl extends FragmentPersonalSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers tie this map to the casts in the private constructor; recycler_view is put
        // in slot 4 and read back as (RecyclerView) bindings[4].
        sViewsWithIds.put(R.id.iv_top_bg, 1);
        sViewsWithIds.put(R.id.tv_my_keyboard, 2);
        sViewsWithIds.put(R.id.tv_custom_setting, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.custom_horizontal_scroll, 5);
        sViewsWithIds.put(R.id.auto_layout, 6);
        sViewsWithIds.put(R.id.view_page, 7);
        sViewsWithIds.put(R.id.empty_view, 8);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentPersonalSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the 8 views below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the parent constructor's parameter order, autoLayout first and viewPage
     * last, not slot order, so bindings[6] comes first. A mismatched index throws
     * ClassCastException or hands a field the wrong view.
     */
    private FragmentPersonalSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AutoVerticalWrapLayout) bindings[6]
            , (RemeasureHorizontalScrollView) bindings[5]
            , (EmptyView) bindings[8]
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (ViewPager2) bindings[7]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag once mapBindings is done with it, before setRootTag attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flag; with one flag both give the same value.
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
        // Accepts every id without storing anything, since the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flag and does nothing else, since no expression needs to reach the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
