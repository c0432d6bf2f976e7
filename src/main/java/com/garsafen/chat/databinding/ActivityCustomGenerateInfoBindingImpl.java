/*
 * Maps the views of the generate-info layout into binding slots and applies the status variable to
 * them. A caller sets status through setVariable or setStatus, which sets dirty bit 0x1 and
 * requests a rebind. Later, executeBindings snapshots and clears the flags and unboxes status,
 * with null counting as false. It then makes nine views clickable or not, and shows or hides the
 * switch-avatar image. invalidateAll sets bit 0x2 so the same path runs even when status has not
 * changed.
 */
package com.garsafen.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;

public class ActivityCustomGenerateInfoBindingImpl extends ActivityCustomGenerateInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 10 to 22 are listed here, for views referenced by id alone. Slots 1 to 9 hold
        // the views that bindings write to, and mapBindings finds those by their layout tags
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 10);
        sViewsWithIds.put(R.id.tv_nick_name, 11);
        sViewsWithIds.put(R.id.tv_gender, 12);
        sViewsWithIds.put(R.id.tv_age_zodiac, 13);
        sViewsWithIds.put(R.id.tv_occupation, 14);
        sViewsWithIds.put(R.id.tv_hobby, 15);
        sViewsWithIds.put(R.id.tv_trait_title, 16);
        sViewsWithIds.put(R.id.all_trait, 17);
        sViewsWithIds.put(R.id.rl_generate, 18);
        sViewsWithIds.put(R.id.iv_lock, 19);
        sViewsWithIds.put(R.id.fl_loading, 20);
        sViewsWithIds.put(R.id.loading_progress, 21);
        sViewsWithIds.put(R.id.iv_back, 22);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityCustomGenerateInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots in total: the root at 0, the tagged views at 1 to 9, and the id views at 10 to
        // 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityCustomGenerateInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.garsafen.chat.view.AutoLinearLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[20]
            , (com.garsafen.chat.view.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[21]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.garsafen.base.view.rounded.RoundedRelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the binding tags left on the written-to views now that they sit in fields.
        this.ivAvatar.setTag(null);
        this.ivSwitchAvatar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlAge.setTag(null);
        this.rlGender.setTag(null);
        this.rlHobby.setTag(null);
        this.rlNickName.setTag(null);
        this.rlOccupation.setTag(null);
        this.rlTrait.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first rebind applies status, which is still null here. That leaves
        // the switch image GONE and every listed view not clickable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything. Assigning it drops bit 0x1, and that is
                // harmless because 0x2 alone passes the 0x3 mask in executeBindings.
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
        // 33 is the id this binding uses for status, the same id setStatus reports to listeners.
        // Any other id returns false, and a value that is not a Boolean fails the cast.
        if (33 == variableId) {
            setStatus((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(@Nullable Boolean Status) {
        // The field is written before the flag is set, so the rebind that follows reads the new
        // value. The flag is set under the same lock that executeBindings uses.
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of id 33 and then schedules the rebind; no view is written
        // here.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. A setStatus that arrives while the views
        // are being updated sets a fresh bit and gets a rebind of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean status = mStatus;
        boolean androidxDatabindingViewDataBindingSafeUnboxStatus = false;
        int statusViewVISIBLEViewGONE = 0;

        // Runs when status changed (0x1) or everything was invalidated (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // Null skips the unboxing and keeps the default false, so a null status behaves
                // exactly like false.
                if (status != null) {
                    // read Status
                    androidxDatabindingViewDataBindingSafeUnboxStatus = androidx.databinding.ViewDataBinding.safeUnbox(status);
                }
            // Bits 0x4 and 0x8 record only in this local copy which branch the visibility choice
            // took.
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxStatus) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read Status ? View.VISIBLE : View.GONE
                statusViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxStatus) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All nine views follow the same boolean. Calling setClickable(false) clears their
            // clickable state, but a later setOnClickListener on one of them sets it back to true.
            this.ivAvatar.setClickable(androidxDatabindingViewDataBindingSafeUnboxStatus);
            this.ivSwitchAvatar.setClickable(androidxDatabindingViewDataBindingSafeUnboxStatus);
            this.ivSwitchAvatar.setVisibility(statusViewVISIBLEViewGONE);
            this.rlAge.setClickable(androidxDatabindingViewDataBindingSafeUnboxStatus);
            this.rlGender.setClickable(androidxDatabindingViewDataBindingSafeUnboxStatus);
            this.rlHobby.setClickable(androidxDatabindingViewDataBindingSafeUnboxStatus);
            this.rlNickName.setClickable(androidxDatabindingViewDataBindingSafeUnboxStatus);
            this.rlOccupation.setClickable(androidxDatabindingViewDataBindingSafeUnboxStatus);
            this.rlTrait.setClickable(androidxDatabindingViewDataBindingSafeUnboxStatus);
            this.tvName.setClickable(androidxDatabindingViewDataBindingSafeUnboxStatus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Status
        flag 1 (0x2L): null
        flag 2 (0x4L): Status ? View.VISIBLE : View.GONE
        flag 3 (0x8L): Status ? View.VISIBLE : View.GONE
    flag mapping end*/
}
