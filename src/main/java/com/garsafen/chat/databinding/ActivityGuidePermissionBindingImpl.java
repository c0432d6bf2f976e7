/*
 * Connects the guide permission layout's views to its binding fields and tracks one dirty flag for
 * the rebind cycle. A static id table gives each of 13 views a slot. mapBindings walks the
 * inflated tree and fills a 14-slot array, and the private constructor casts each slot and passes
 * it up. The layout has no variables and no observed fields, so a rebind only clears the flag.
 */
package com.garsafen.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsafen.base.view.rounded.RoundedTextView;
import com.garsafen.chat.R;
import com.garsafen.chat.view.GradientTextView;
import com.garsafen.chat.view.ScanningRelativeLayout;

import com.velvinor.kpler.FKerVideoView;

/**
 * Adds the id table and the dirty-flag logic to the abstract binding; it has no public API beyond
 * the overrides.
 */
public class ActivityGuidePermissionBindingImpl extends ActivityGuidePermissionBinding {

    /**
     * Null because the layout has no included layouts whose bindings need to be created.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_view, 1);
        sViewsWithIds.put(R.id.iv_top_bg, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_hint, 5);
        sViewsWithIds.put(R.id.rl_first, 6);
        sViewsWithIds.put(R.id.tv_first, 7);
        sViewsWithIds.put(R.id.iv_first_to_permission, 8);
        sViewsWithIds.put(R.id.rl_second, 9);
        sViewsWithIds.put(R.id.tv_second, 10);
        sViewsWithIds.put(R.id.iv_second_to_permission, 11);
        sViewsWithIds.put(R.id.tv_open_input, 12);
        sViewsWithIds.put(R.id.tv_look_tutorials, 13);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityGuidePermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus the 13 views below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityGuidePermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: slot 3 (iv_back) goes
        // first and slot 1 (player_view) fifth. Each cast throws ClassCastException if the
        // layout's view type changes.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[8]
            , (ImageView) bindings[11]
            , (ImageView) bindings[2]
            , (FKerVideoView) bindings[1]
            , (ScanningRelativeLayout) bindings[6]
            , (ScanningRelativeLayout) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (RoundedTextView) bindings[13]
            , (GradientTextView) bindings[12]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag on the layout root that data binding used to recognise the layout.
        // setRootTag then tags the root with this binding, so DataBindingUtil.getBinding can
        // return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs executeBindings once.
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
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable exists in this layout, so the value is dropped and every id is reported as
        // set.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
