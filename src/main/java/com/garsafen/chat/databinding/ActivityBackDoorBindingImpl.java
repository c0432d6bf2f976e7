/*
 * Binds a layout whose views are only referenced by id, with no variables. A static table gives
 * each id a fixed slot, mapBindings fills an array of 27 views from the root, and the private
 * constructor passes those slots to the base class fields. Because nothing is bound, the
 * dirty-flag cycle changes no view: invalidateAll sets one bit and requests a rebind, and
 * executeBindings just clears the flags.
 */
package com.garsafen.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;

public class ActivityBackDoorBindingImpl extends ActivityBackDoorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root LinearLayout, and these ids take slots 1 to 26. The private
        // constructor reads the same indices back, so adding a view means changing this table,
        // that constructor and the slot count together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tv_android_id, 2);
        sViewsWithIds.put(R.id.rl_user_id, 3);
        sViewsWithIds.put(R.id.tv_user_id_value, 4);
        sViewsWithIds.put(R.id.tv_user_id_name, 5);
        sViewsWithIds.put(R.id.rl_pack, 6);
        sViewsWithIds.put(R.id.tv_pack_value, 7);
        sViewsWithIds.put(R.id.tv_pack_name, 8);
        sViewsWithIds.put(R.id.rl_channel_code, 9);
        sViewsWithIds.put(R.id.tv_channel_code_value, 10);
        sViewsWithIds.put(R.id.tv_channel_code_name, 11);
        sViewsWithIds.put(R.id.rl_surroundings, 12);
        sViewsWithIds.put(R.id.tv_surroundings_value, 13);
        sViewsWithIds.put(R.id.tv_surroundings_name, 14);
        sViewsWithIds.put(R.id.rl_version, 15);
        sViewsWithIds.put(R.id.tv_version_value, 16);
        sViewsWithIds.put(R.id.tv_version_name, 17);
        sViewsWithIds.put(R.id.rl_version_code, 18);
        sViewsWithIds.put(R.id.tv_version_code_value, 19);
        sViewsWithIds.put(R.id.tv_version_code_name, 20);
        sViewsWithIds.put(R.id.rl_yg_version_code, 21);
        sViewsWithIds.put(R.id.tv_yg_version_code_value, 22);
        sViewsWithIds.put(R.id.tv_yg_version_code_name, 23);
        sViewsWithIds.put(R.id.rl_jg_version_code, 24);
        sViewsWithIds.put(R.id.tv_jg_version_code_value, 25);
        sViewsWithIds.put(R.id.tv_jg_version_code_name, 26);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityBackDoorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the array length: the root in slot 0 plus the highest id slot, 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityBackDoorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. Each cast
        // pairs one slot with the field of that view's type, and a wrong index fails with
        // ClassCastException when the types differ.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[21]
            , (com.garsafen.base.view.BaseTitleBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view, so binding the same view again can find
        // it.
        setRootTag(root);
        // Marks the binding dirty so that the first pending rebind runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits with the single bit 0x1. The lock keeps this write
                // and the reset in executeBindings from interleaving.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from invalidateAll until executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and any id gets true back.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change notification can require a rebind.
        return false;
    }



    @Override
    public void executeBindings() {
        // Clearing the flags is the whole job, because no view depends on a variable.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
