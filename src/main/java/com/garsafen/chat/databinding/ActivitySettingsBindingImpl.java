/*
 * Implements the settings binding, where one nullable Boolean, showPhoneLogin, shows or hides the
 * phone row and one unnamed view together. The constructor maps fifteen slots, keeps the root and
 * that view in private fields, clears the tags of all three and then invalidates everything.
 * Calling setShowPhoneLogin, or setVariable with id 29, marks bit 0x1 and asks for a rebind.
 * executeBindings consumes the flags under the lock and writes both visibilities from one unboxed
 * value.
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

import com.garsafen.base.view.rounded.RoundedLinearLayout;
import com.garsafen.chat.R;
import com.garsafen.chat.view.PressedAlphaTextView;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Indices 3 to 14 are views that have ids but no expressions. Indices 0, 1 and 2 go to the
        // root, rlPhone and the unnamed view.
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.ll_settings, 5);
        sViewsWithIds.put(R.id.rl_nick_name, 6);
        sViewsWithIds.put(R.id.tv_nick_name, 7);
        sViewsWithIds.put(R.id.rl_vip_id, 8);
        sViewsWithIds.put(R.id.tv_copy_vip_id, 9);
        sViewsWithIds.put(R.id.tv_phone, 10);
        sViewsWithIds.put(R.id.rl_wechat, 11);
        sViewsWithIds.put(R.id.tv_wechat, 12);
        sViewsWithIds.put(R.id.tv_close_account, 13);
        sViewsWithIds.put(R.id.tv_log_out, 14);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final View mboundView2;

    public ActivitySettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array, one slot for each index from 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order. For
        // example, slot 1 becomes rlPhone as the fourth view argument.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (RoundedLinearLayout) bindings[5]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[9]
            , (PressedAlphaTextView) bindings[14]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[12]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This view has no public field, but its visibility is bound, so it is kept here for
        // executeBindings to reach.
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.rlPhone.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 instead of OR-ing is enough, because any bit inside the 0x3 mask
                // triggers the full visibility update.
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
        // The return value tells callers whether the id was handled. Any id other than 29 is
        // refused.
        if (29 == variableId) {
            setShowPhoneLogin((Boolean) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setShowPhoneLogin(@Nullable Boolean ShowPhoneLogin) {
        // Every call marks the binding dirty, even when the value has not changed.
        this.mShowPhoneLogin = ShowPhoneLogin;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags in the same locked block that reads them means a change arriving
            // during binding leaves a new bit and a new request.
            mDirtyFlags = 0;
        }
        Boolean showPhoneLogin = mShowPhoneLogin;
        boolean showPhoneLoginBoolean = false;

        if ((dirtyFlags & 0x3L) != 0) {
                    // A null value unboxes to false and hides both views. For example, true with
                    // flags 0x1 passes the 0x3 mask and makes both VISIBLE, while null after
                    // invalidateAll (0x2) makes both GONE.
                    showPhoneLoginBoolean = ViewDataBinding.safeUnbox(showPhoneLogin);
                if((dirtyFlags & 0x3L) != 0) {
                    if(showPhoneLoginBoolean) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The same condition drives both views, so each pass gives them the same visibility.
            this.mboundView2.setVisibility(showPhoneLoginBoolean ? View.VISIBLE : View.GONE);
            this.rlPhone.setVisibility(showPhoneLoginBoolean ? View.VISIBLE : View.GONE);
        }
    }

    // 0x1: showPhoneLogin changed, 0x2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
