/*
 * Binds the mine screen: one pass over the view tree finds the root and the 27 views listed in
 * sViewsWithIds, and the private constructor hands them to FragmentMineBinding. The layout
 * declares no variables and no expressions, so there is nothing to compute. setVariable,
 * onFieldChange and executeBindings do no work beyond clearing the dirty state. mDirtyFlags is
 * only touched inside synchronized(this) blocks, which keeps invalidateAll, hasPendingBindings and
 * executeBindings consistent with one another.
 */
package com.garsafen.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsafen.base.view.rounded.RoundedRelativeLayout;
import com.garsafen.chat.R;
import com.garsafen.chat.view.AutoLinearLayout;
import com.garsafen.chat.view.roundedimageview.RoundedImageView;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the indexes read in the private constructor; for example
        // iv_user_avatar goes to slot 3, and the constructor casts bindings[3] to
        // RoundedImageView.
        sViewsWithIds.put(R.id.iv_top_bg, 1);
        sViewsWithIds.put(R.id.ll_user, 2);
        sViewsWithIds.put(R.id.iv_user_avatar, 3);
        sViewsWithIds.put(R.id.tv_user_name, 4);
        sViewsWithIds.put(R.id.rl_become_vip, 5);
        sViewsWithIds.put(R.id.tv_open_vip_title, 6);
        sViewsWithIds.put(R.id.tv_open_vip_desc, 7);
        sViewsWithIds.put(R.id.tv_become_vip, 8);
        sViewsWithIds.put(R.id.auto_permission_desc, 9);
        sViewsWithIds.put(R.id.rl_like, 10);
        sViewsWithIds.put(R.id.rl_collect, 11);
        sViewsWithIds.put(R.id.rl_keyboard_setting, 12);
        sViewsWithIds.put(R.id.rl_feedback, 13);
        sViewsWithIds.put(R.id.rl_service, 14);
        sViewsWithIds.put(R.id.tv_service_tip, 15);
        sViewsWithIds.put(R.id.iv_to_service, 16);
        sViewsWithIds.put(R.id.rl_notification, 17);
        sViewsWithIds.put(R.id.switch_notification, 18);
        sViewsWithIds.put(R.id.rl_version_update, 19);
        sViewsWithIds.put(R.id.tv_update_tip, 20);
        sViewsWithIds.put(R.id.rl_user_agreement, 21);
        sViewsWithIds.put(R.id.rl_privacy_agreement, 22);
        sViewsWithIds.put(R.id.rl_about_keyboard, 23);
        sViewsWithIds.put(R.id.tv_about_title, 24);
        sViewsWithIds.put(R.id.tv_about_tip, 25);
        sViewsWithIds.put(R.id.iv_go, 26);
        // Slot 27 holds the root view of an included layout. The constructor wraps it with
        // IncludeTvTyroTutorialsBinding.bind instead of passing the view itself, and passes null
        // when that slot is empty.
        sViewsWithIds.put(R.id.in_tutorials, 27);
    }
    /**
     * Kept separately because the parent class exposes only the id-bearing views, not the root.
     */
    @NonNull
    private final NestedScrollView mboundView0;

    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots: the root plus the 27 views below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the parameter order of the FragmentMineBinding constructor, not the slot
     * order, so the indexes jump around. A wrong index fails with ClassCastException or hands a
     * field the wrong view.
     */
    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
            , (AutoLinearLayout) bindings[9]
            , (bindings[27] != null) ? IncludeTvTyroTutorialsBinding.bind((View) bindings[27]) : null
            , (ImageView) bindings[26]
            , (ImageView) bindings[16]
            , (ImageView) bindings[1]
            , (RoundedImageView) bindings[3]
            , (LinearLayout) bindings[2]
            , (RoundedRelativeLayout) bindings[23]
            , (ConstraintLayout) bindings[5]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[22]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[21]
            , (RelativeLayout) bindings[19]
            , (SwitchCompat) bindings[18]
            , (TextView) bindings[25]
            , (TextView) bindings[24]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[15]
            , (TextView) bindings[20]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Clears the root's tag once mapBindings is done with it; setRootTag then attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout has; any non-zero value makes
                // hasPendingBindings report true until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        // Schedules a rebind pass instead of running executeBindings here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts at all ones, so a binding is pending from construction until the
            // first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, since the layout has no variables to set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever calls for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag; there are no expressions to evaluate, so a rebind pass leaves
            // every view as it is.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
