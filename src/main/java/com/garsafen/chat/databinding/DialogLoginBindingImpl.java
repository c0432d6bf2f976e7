/*
 * Concrete binding for the login dialog that turns three Boolean settings into view state.
 * showWXLogin sets flWxLogin to VISIBLE or GONE, showPhoneLogin does the same for flPhoneLogin,
 * and checked picks the selected or normal radio drawable as ivCheckbox's background. Each setter
 * ORs its own bit into mDirtyFlags under the object lock and requests a rebind. executeBindings
 * later takes and clears the flags and updates only the views whose bit is set. invalidateAll sets
 * a separate bit that every mask includes, so all three views are refreshed.
 */
package com.garsafen.chat.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.garsafen.base.view.rounded.RoundedFrameLayout;
import com.garsafen.base.view.rounded.RoundedTextView;
import com.garsafen.chat.R;

public class DialogLoginBindingImpl extends DialogLoginBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to slots in the bindings array. Views that only need a reference get slots 4
    // to 9. Slots 0 to 3 are left for the root and the three views that carry binding tags in the
    // layout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_close, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.tv_phone_login, 6);
    sViewsWithIds.put(R.id.rl_deal, 7);
    sViewsWithIds.put(R.id.tv_deal, 8);
    sViewsWithIds.put(R.id.vw_deal, 9);
  }

  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Starts with every bit set, so a rebind is pending even before the constructor's invalidateAll
   * runs.
   */
  private long mDirtyFlags = -1L;

  public DialogLoginBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Ten slots cover indices 0 through 9, the highest index used in the mapping and the casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private DialogLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Array slots are matched to the base constructor's parameter order by index, not by position.
    // For example, slot 2 becomes flPhoneLogin and slot 1 becomes flWxLogin.
    super(bindingComponent, root, 0, (RoundedFrameLayout) bindings[2], (FrameLayout) bindings[1],
        (ImageView) bindings[3], (ImageView) bindings[4], (RelativeLayout) bindings[7], (TextView) bindings[8], (RoundedTextView) bindings[6], (TextView) bindings[5], (View) bindings[9]);
    // Clears the tags the library used to find these views, so the tags no longer hold binding
    // markers.
    this.flPhoneLogin.setTag(null);
    this.flWxLogin.setTag(null);
    this.ivCheckbox.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first full binding pass so every view reflects the current, still null,
    // settings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 is the only bit set here, and it belongs to each update mask (0x9, 0xa and 0xc),
        // so the next pass refreshes all three views.
        mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, whether from a setter or from invalidateAll, means the views are out of
        // date.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  // Variable ids: 32 = showWXLogin, 5 = checked, 29 = showPhoneLogin
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for any id other than 5, 29 or 32, so callers can tell the variable does not
    // belong to this layout. The cast throws if the value is not a Boolean or null.
    boolean variableSet = true;
    if (32 == variableId) {
      setShowWXLogin((Boolean) variable);
    }
    else if (5 == variableId) {
      setChecked((Boolean) variable);
    }
    else if (29 == variableId) {
      setShowPhoneLogin((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setChecked(@Nullable Boolean Checked) {
    this.mChecked = Checked;
    synchronized(this) {
      // Bit 0x2 falls only under mask 0xa, so a checked change on its own rebinds just ivCheckbox.
      mDirtyFlags |= 0x2L;
    }
    // Notifies property listeners before the rebind runs, using the same id that setVariable
    // accepts for checked.
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public void setShowPhoneLogin(@Nullable Boolean ShowPhoneLogin) {
    this.mShowPhoneLogin = ShowPhoneLogin;
    synchronized(this) {
      // Bit 0x4 falls only under mask 0xc, the flPhoneLogin visibility update.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }

  @Override
  public void setShowWXLogin(@Nullable Boolean ShowWXLogin) {
    this.mShowWXLogin = ShowWXLogin;
    synchronized(this) {
      // Bit 0x1 falls only under mask 0x9, the flWxLogin visibility update.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always returns false because no observable objects are registered (the local field count is
    // 0), so field changes never cause a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags in one locked step. A setter that runs during this pass sets new
    // bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Drawable ivCheckboxAndroidDrawableIconRadioSelectedIvCheckboxAndroidDrawableIconRadioNormal = null;
    int showWXLoginFlWxLoginAndroidVisibilityVISIBLEViewGONE = 0;
    int showPhoneLoginFlPhoneLoginAndroidVisibilityVISIBLEViewGONE = 0;
    // Reads each setting once, so the whole pass uses one consistent snapshot even if a setter
    // runs on another thread.
    java.lang.Boolean showWXLogin = mShowWXLogin;
    boolean androidxDatabindingViewDataBindingSafeUnboxShowWXLogin = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxChecked = false;
    java.lang.Boolean checked = mChecked;
    java.lang.Boolean showPhoneLogin = mShowPhoneLogin;
    boolean androidxDatabindingViewDataBindingSafeUnboxShowPhoneLogin = false;

    if ((dirtyFlags & 0x9L) != 0) {



        // A null setting leaves the unboxed value false, so a missing value hides the WeChat login
        // view instead of throwing.
        if (showWXLogin != null) {
            // read ViewDataBinding.safeUnbox(showWXLogin)
            androidxDatabindingViewDataBindingSafeUnboxShowWXLogin = ViewDataBinding.safeUnbox(showWXLogin);
        }
        if((dirtyFlags & 0x9L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxShowWXLogin) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }


        // read ViewDataBinding.safeUnbox(showWXLogin) ? View.VISIBLE : View.GONE
        showWXLoginFlWxLoginAndroidVisibilityVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxShowWXLogin) ? (View.VISIBLE) : (View.GONE));
    }
    // Example: after setChecked(true) the flags are 0x2, and 0x2 & 0xa is nonzero, so this branch
    // loads icon_radio_selected. A null or false value loads icon_radio_normal.
    if ((dirtyFlags & 0xaL) != 0) {



        // The drawable is loaded with ivCheckbox's own context, so it resolves against that view's
        // theme.
        if (checked != null) {
            // read ViewDataBinding.safeUnbox(checked)
            androidxDatabindingViewDataBindingSafeUnboxChecked = ViewDataBinding.safeUnbox(checked);
        }
        if((dirtyFlags & 0xaL) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxChecked) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }


        // read ViewDataBinding.safeUnbox(checked) ? @drawable/icon_radio_selected : @drawable/icon_radio_normal
        ivCheckboxAndroidDrawableIconRadioSelectedIvCheckboxAndroidDrawableIconRadioNormal = androidxDatabindingViewDataBindingSafeUnboxChecked ? (AppCompatResources.getDrawable(ivCheckbox.getContext(), R.drawable.icon_radio_selected)) : (AppCompatResources.getDrawable(ivCheckbox.getContext(), R.drawable.icon_radio_normal));
    }
    // Mask 0xc is nonzero for a showPhoneLogin change (0x4) or a full invalidate (0x8).
    if ((dirtyFlags & 0xcL) != 0) {



        if (showPhoneLogin != null) {
            // read ViewDataBinding.safeUnbox(showPhoneLogin)
            androidxDatabindingViewDataBindingSafeUnboxShowPhoneLogin = ViewDataBinding.safeUnbox(showPhoneLogin);
        }
        if((dirtyFlags & 0xcL) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxShowPhoneLogin) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }


        // read ViewDataBinding.safeUnbox(showPhoneLogin) ? View.VISIBLE : View.GONE
        showPhoneLoginFlPhoneLoginAndroidVisibilityVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxShowPhoneLogin) ? (View.VISIBLE) : (View.GONE));
    }
    // The views are written only after all values are computed. Each view is updated under the
    // same mask that computed its value, so the value is never the initial placeholder when it is
    // applied.
    if ((dirtyFlags & 0xcL) != 0) {

        this.flPhoneLogin.setVisibility(showPhoneLoginFlPhoneLoginAndroidVisibilityVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x9L) != 0) {

        this.flWxLogin.setVisibility(showWXLoginFlWxLoginAndroidVisibilityVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xaL) != 0) {

        // Sets the background, not the image source, of the ImageView.
        ViewBindingAdapter.setBackground(this.ivCheckbox, ivCheckboxAndroidDrawableIconRadioSelectedIvCheckboxAndroidDrawableIconRadioNormal);
    }
  }
}
