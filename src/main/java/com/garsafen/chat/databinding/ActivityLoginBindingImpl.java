/*
 * Ties the login layout's views to two nullable Boolean variables, agreeCheck and isOauth, and
 * refreshes only the views each one affects. Each setter stores its value, sets one bit in
 * mDirtyFlags under the object lock and requests a rebind. executeBindings later takes and clears
 * those bits, then uses masks to decide whether to restyle cbAgree, change the visibility of
 * group, llOauth and tvSwitchPhone, or both. The constructor finds every view once, then calls
 * invalidateAll so the first pass sets all of them.
 */
package com.garsafen.chat.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.garsafen.chat.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings builds. Slots 0 to 4 are left out
     * because mapBindings finds those views by their binding tags instead, which is why the
     * constructor clears exactly those tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_top_bg, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_hint, 7);
        sViewsWithIds.put(R.id.ll_edittext, 8);
        sViewsWithIds.put(R.id.et_mobile, 9);
        sViewsWithIds.put(R.id.rl_edit_verify, 10);
        sViewsWithIds.put(R.id.et_verify_code, 11);
        sViewsWithIds.put(R.id.tv_get_verify, 12);
        sViewsWithIds.put(R.id.tv_phone, 13);
        sViewsWithIds.put(R.id.tv_sim_tip, 14);
        sViewsWithIds.put(R.id.tv_login, 15);
        sViewsWithIds.put(R.id.ll_bottom, 16);
        sViewsWithIds.put(R.id.iv_login_wechat, 17);
        sViewsWithIds.put(R.id.rl_agreement, 18);
        sViewsWithIds.put(R.id.tv_agree, 19);
        sViewsWithIds.put(R.id.view_agree, 20);
        sViewsWithIds.put(R.id.frame_loading, 21);
        sViewsWithIds.put(R.id.loading_progress, 22);
        sViewsWithIds.put(R.id.iv_back, 23);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array size, one slot for each index from 0 to 23 used by the map and the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[4]
            , (EditText) bindings[9]
            , (EditText) bindings[11]
            , (FrameLayout) bindings[21]
            , (Group) bindings[3]
            , (ImageView) bindings[23]
            , (ImageView) bindings[17]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[1]
            , (ProgressBar) bindings[22]
            , (RelativeLayout) bindings[18]
            , (RelativeLayout) bindings[10]
            , (TextView) bindings[19]
            , (TextView) bindings[12]
            , (TextView) bindings[7]
            , (TextView) bindings[15]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (View) bindings[20]
            );
        this.cbAgree.setTag(null);
        this.group.setTag(null);
        this.llOauth.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSwitchPhone.setTag(null);
        // Stores this binding on root so DataBindingUtil can return it for the same view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the rebind-all bit and lies inside both masks, 0x5 and 0x6, that
                // executeBindings uses, so every bound view is refreshed. If no setter has been
                // called yet, both variables are null and unbox to false.
                mDirtyFlags = 0x4L;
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
        // Unknown ids return false, so a caller setting variables by id can tell that this layout
        // lacks them. A non-Boolean value fails in the cast.
        boolean variableSet = true;
        // 1: agreeCheck, 13: isOauth
        if (1 == variableId) {
            setAgreeCheck((Boolean) variable);
        }
        else if (13 == variableId) {
            setIsOauth((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAgreeCheck(@Nullable Boolean AgreeCheck) {
        // Example: setAgreeCheck(true) sets only bit 0x1. In executeBindings, 0x1 & 0x5 is nonzero
        // but 0x1 & 0x6 is zero, so cbAgree is restyled and the visibilities are left alone.
        this.mAgreeCheck = AgreeCheck;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setIsOauth(@Nullable Boolean IsOauth) {
        // Bit 0x2 matches mask 0x6 but not 0x5, so a new isOauth recomputes only the three
        // visibilities.
        this.mIsOauth = IsOauth;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared in one locked step. A setter that runs later sets its
        // bit again and gets its own pass, so no change is lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean agreeCheck = mAgreeCheck;
        Boolean isOauth = mIsOauth;
        Drawable javaLangObjectNullCbAgreeAndroidGraphicsDrawableDrawable = null;
        int viewINVISIBLEViewVISIBLE = 0;
        int viewVISIBLEViewGONE = 0;
        boolean isOauthBooleanTrue = false;
        boolean agreeCheckBooleanFalse = false;

        // Mask 0x5 is agreeCheck's bit plus rebind-all. safeUnbox turns null into false, so a null
        // value shows icon_radio_normal and an unchecked box.
        if ((dirtyFlags & 0x5L) != 0) {



                // read agreeCheck
                agreeCheckBooleanFalse = ViewDataBinding.safeUnbox(agreeCheck);
            if((dirtyFlags & 0x5L) != 0) {
                if(agreeCheckBooleanFalse) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read agreeCheck ? @drawable/icon_radio_selected : @drawable/icon_radio_normal
                javaLangObjectNullCbAgreeAndroidGraphicsDrawableDrawable = ((agreeCheckBooleanFalse) ? (AppCompatResources.getDrawable(cbAgree.getContext(), R.drawable.icon_radio_selected)) : (AppCompatResources.getDrawable(cbAgree.getContext(), R.drawable.icon_radio_normal)));
        }
        // Mask 0x6 is isOauth's bit plus rebind-all. Example: null or false gives group VISIBLE
        // and both llOauth and tvSwitchPhone GONE. True makes group INVISIBLE, which keeps its
        // space, and shows the other two.
        if (((dirtyFlags & 0x6L) != 0)) {

                // read isOauth
                isOauthBooleanTrue = ViewDataBinding.safeUnbox(isOauth);
            if((dirtyFlags & 0x6L) != 0) {
                if(isOauthBooleanTrue) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read isOauth ? View.INVISIBLE : View.VISIBLE
                viewINVISIBLEViewVISIBLE = ((isOauthBooleanTrue) ? (View.INVISIBLE) : (View.VISIBLE));


                // read isOauth ? View.VISIBLE : View.GONE
                viewVISIBLEViewGONE = ((isOauthBooleanTrue) ? (View.VISIBLE) : (View.GONE));
        }
        // Views are written only under the same masks, so a pass for one variable leaves the other
        // variable's views unchanged.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setBackground(this.cbAgree, javaLangObjectNullCbAgreeAndroidGraphicsDrawableDrawable);
            CompoundButtonBindingAdapter.setChecked(this.cbAgree, agreeCheckBooleanFalse);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.group.setVisibility(viewINVISIBLEViewVISIBLE);
            this.llOauth.setVisibility(viewVISIBLEViewGONE);
            this.tvSwitchPhone.setVisibility(viewVISIBLEViewGONE);
        }
    }
    // bit 0: agreeCheck, bit 1: isOauth, bit 2: rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
