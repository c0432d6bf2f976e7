/*
 * Exposes the profile/settings layout R.layout.fragment_mine as one typed object: final references
 * to each id-bearing view, a nested binding for the shared tutorials include, and static factories
 * that inflate the layout or bind an existing tree through ViewDataBinding. Unlike the home
 * binding, it declares no bindable variables or setters, so nothing in the binding changes what
 * the views show. All updates, such as text, switch state or listeners, must be made on the
 * exposed fields.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.base.view.rounded.RoundedRelativeLayout;
import com.garsafen.chat.R;
import com.garsafen.chat.view.AutoLinearLayout;
import com.garsafen.chat.view.roundedimageview.RoundedImageView;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final AutoLinearLayout autoPermissionDesc;

  /**
   * The same include binding type the home layout uses, so both screens carry the same tutorials
   * view.
   */
  @NonNull
  public final IncludeTvTyroTutorialsBinding inTutorials;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivToService;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final RoundedImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final RoundedRelativeLayout rlAboutKeyboard;

  @NonNull
  public final ConstraintLayout rlBecomeVip;

  @NonNull
  public final RelativeLayout rlCollect;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final RelativeLayout rlKeyboardSetting;

  @NonNull
  public final RelativeLayout rlLike;

  @NonNull
  public final RelativeLayout rlNotification;

  @NonNull
  public final RelativeLayout rlPrivacyAgreement;

  @NonNull
  public final RelativeLayout rlService;

  @NonNull
  public final RelativeLayout rlUserAgreement;

  @NonNull
  public final RelativeLayout rlVersionUpdate;

  /**
   * Its checked state is not bound to any variable here; whoever owns this binding must set and
   * read it directly.
   */
  @NonNull
  public final SwitchCompat switchNotification;

  @NonNull
  public final TextView tvAboutTip;

  @NonNull
  public final TextView tvAboutTitle;

  @NonNull
  public final TextView tvBecomeVip;

  @NonNull
  public final TextView tvOpenVipDesc;

  @NonNull
  public final TextView tvOpenVipTitle;

  @NonNull
  public final TextView tvServiceTip;

  @NonNull
  public final TextView tvUpdateTip;

  @NonNull
  public final TextView tvUserName;

  /**
   * Views arrive positionally from the concrete subclass; parameters of the same type, such as the
   * nine RelativeLayouts, must stay in the order the subclass passes them or fields point at the
   * wrong rows.
   */
  public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoLinearLayout autoPermissionDesc, IncludeTvTyroTutorialsBinding inTutorials,
      ImageView ivGo, ImageView ivToService, ImageView ivTopBg, RoundedImageView ivUserAvatar,
      LinearLayout llUser, RoundedRelativeLayout rlAboutKeyboard, ConstraintLayout rlBecomeVip,
      RelativeLayout rlCollect, RelativeLayout rlFeedback, RelativeLayout rlKeyboardSetting,
      RelativeLayout rlLike, RelativeLayout rlNotification, RelativeLayout rlPrivacyAgreement,
      RelativeLayout rlService, RelativeLayout rlUserAgreement, RelativeLayout rlVersionUpdate,
      SwitchCompat switchNotification, TextView tvAboutTip, TextView tvAboutTitle,
      TextView tvBecomeVip, TextView tvOpenVipDesc, TextView tvOpenVipTitle, TextView tvServiceTip,
      TextView tvUpdateTip, TextView tvUserName) {
    // The base class keeps the component and root used by its rebinding and lookup logic.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoPermissionDesc = autoPermissionDesc;
    this.inTutorials = inTutorials;
    this.ivGo = ivGo;
    this.ivToService = ivToService;
    this.ivTopBg = ivTopBg;
    this.ivUserAvatar = ivUserAvatar;
    this.llUser = llUser;
    this.rlAboutKeyboard = rlAboutKeyboard;
    this.rlBecomeVip = rlBecomeVip;
    this.rlCollect = rlCollect;
    this.rlFeedback = rlFeedback;
    this.rlKeyboardSetting = rlKeyboardSetting;
    this.rlLike = rlLike;
    this.rlNotification = rlNotification;
    this.rlPrivacyAgreement = rlPrivacyAgreement;
    this.rlService = rlService;
    this.rlUserAgreement = rlUserAgreement;
    this.rlVersionUpdate = rlVersionUpdate;
    this.switchNotification = switchNotification;
    this.tvAboutTip = tvAboutTip;
    this.tvAboutTitle = tvAboutTitle;
    this.tvBecomeVip = tvBecomeVip;
    this.tvOpenVipDesc = tvOpenVipDesc;
    this.tvOpenVipTitle = tvOpenVipTitle;
    this.tvServiceTip = tvServiceTip;
    this.tvUpdateTip = tvUpdateTip;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; with attachToRoot true the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_mine and returns the binding created for that
    // layout.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes get no parent LayoutParams until it is
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent-less inflation with a caller-chosen component in place of the default.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    // For a tree already inflated from R.layout.fragment_mine; wraps it instead of inflating a
    // second copy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because ViewDataBinding.bind returns the binding class registered for this
    // layout id.
    return (FragmentMineBinding)ViewDataBinding.bind(component, view, R.layout.fragment_mine);
  }
}
