/*
 * Finds the six views of the intimacy setting layout by id and hands them to the abstract binding,
 * then runs the usual dirty-flag cycle with nothing to evaluate. The id table maps each view to a
 * slot, and mapBindings fills a seven-slot array whose slot 0 is the root ConstraintLayout.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under this object's
 * lock.
 */
package com.garsafen.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsafen.base.view.BaseTitleBar;
import com.garsafen.chat.R;
import com.garsafen.chat.view.CalibratedScaleView;
import com.garsafen.chat.view.PressedAlphaTextView;

import org.libpag.PAGView;

/**
 * Binding for R.layout.activity_intimacy_setting: the intimacy animation, value and stage texts,
 * the 0 to 100 ruler and the save button.
 */
public class ActivityIntimacySettingBindingImpl extends ActivityIntimacySettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The slot numbers here decide which bindings entry each cast in the private constructor
     * reads. Adding a view needs a new id entry, a larger slot count and a new cast.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.pag_view, 2);
        sViewsWithIds.put(R.id.tv_intimacy_percent, 3);
        sViewsWithIds.put(R.id.tv_intimacy_desc, 4);
        sViewsWithIds.put(R.id.ruler_view, 5);
        sViewsWithIds.put(R.id.tv_experience_keyboard, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityIntimacySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the 6 views below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityIntimacySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters: slot 2 (pag_view) comes first, slot 5
        // (ruler_view) second and slot 1 (title_bar) third.
        super(bindingComponent, root, 0
            , (PAGView) bindings[2]
            , (CalibratedScaleView) bindings[5]
            , (BaseTitleBar) bindings[1]
            , (PressedAlphaTextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked so that setting the flag from any thread cannot interleave with executeBindings
        // clearing it.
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

    /**
     * Reports every id as set and ignores the value; the only dirty flag is flag 0, which covers
     * the whole binding.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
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
