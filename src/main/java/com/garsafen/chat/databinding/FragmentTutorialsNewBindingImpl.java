/*
 * Builds the concrete binding for the courses tab. A static id-to-slot map drives mapBindings,
 * which fills a seven-entry array from the inflated tree. The private constructor casts those
 * slots into the base class's view fields and keeps the root ConstraintLayout. The layout has no
 * variables or observable fields, so the dirty flag only records one pending pass: invalidateAll
 * sets bit 0 and requests a rebind, executeBindings clears the flag, and hasPendingBindings
 * reports whether it is still set.
 */
package com.garsafen.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.garsafen.base.view.rounded.RoundedRelativeLayout;
import com.garsafen.chat.R;
import com.garsafen.chat.view.AutoLinearLayout;
import com.garsafen.chat.view.EmptyView;
import com.garsafen.chat.view.TabLayoutWrap;

/**
 * Binding for R.layout.fragment_tutorials_new: the courses tab with its search box, hot words,
 * channel tabs and pager.
 */
public class FragmentTutorialsNewBindingImpl extends FragmentTutorialsNewBinding {

    /**
     * Null because the layout has no include tags to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Passing null tells mapBindings there are no included layouts.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers from 1 to 6 index the bindings array. They must stay below the size of 7
        // passed to mapBindings.
        sViewsWithIds.put(R.id.rl_search, 1);
        sViewsWithIds.put(R.id.all_hot_search, 2);
        sViewsWithIds.put(R.id.tab_layout_wrap, 3);
        sViewsWithIds.put(R.id.iv_tab_more, 4);
        sViewsWithIds.put(R.id.view_page, 5);
        sViewsWithIds.put(R.id.empty_view, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentTutorialsNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the 6 views below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentTutorialsNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields and the views in the order of the base constructor's
        // parameters, not in slot order.
        super(bindingComponent, root, 0
            , (AutoLinearLayout) bindings[2]
            , (EmptyView) bindings[6]
            , (ImageView) bindings[4]
            , (RoundedRelativeLayout) bindings[1]
            , (TabLayoutWrap) bindings[3]
            , (ViewPager) bindings[5]
            );
        // Slot 0 is the root view itself, which the layout has no id entry for.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag the layout file put on the root, so the root's tag slot is free for other
        // use.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the library can find it from that view later.
        setRootTag(root);
        // Marks the binding dirty so the first pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, as the flag mapping below lists.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings resets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores the value for every id and returns true, since the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever calls for a rebind.
        return false;
    }

    /**
     * Has no expressions to evaluate, so all it does is mark the binding up to date by clearing
     * the flag.
     */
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
