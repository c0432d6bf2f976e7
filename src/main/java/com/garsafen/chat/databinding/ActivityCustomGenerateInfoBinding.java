/*
 * Declares the typed view fields and the nullable Boolean status variable of the
 * activity_custom_generate_info layout, along with static factories that create a binding for it.
 * Each inflate or bind overload passes the default component or a given one down to
 * inflateInternal or the base bind, and these build the concrete subclass. That subclass's
 * constructor fills the public final view fields. Its setStatus stores status and triggers the
 * rebind that applies it to the views.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.base.view.rounded.RoundedRelativeLayout;
import com.garsafen.chat.R;
import com.garsafen.chat.view.AutoLinearLayout;
import com.garsafen.chat.view.roundedimageview.RoundedImageView;

public abstract class ActivityCustomGenerateInfoBinding extends ViewDataBinding {
  @NonNull
  public final AutoLinearLayout allTrait;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivSwitchAvatar;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final RelativeLayout rlAge;

  @NonNull
  public final RelativeLayout rlGender;

  @NonNull
  public final RoundedRelativeLayout rlGenerate;

  @NonNull
  public final RelativeLayout rlHobby;

  @NonNull
  public final RelativeLayout rlNickName;

  @NonNull
  public final RelativeLayout rlOccupation;

  @NonNull
  public final LinearLayout rlTrait;

  @NonNull
  public final TextView tvAgeZodiac;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvHobby;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvOccupation;

  @NonNull
  public final TextView tvTraitTitle;

  /**
   * Read by executeBindings, which treats null as false. Writing it through setStatus is what
   * flags the change and schedules a rebind.
   */
  @Bindable
  public Boolean mStatus;

  /**
   * Receives views the subclass has already looked up and keeps them in final fields.
   * _localFieldCount is passed through to the base class, which uses it for its observed-field
   * slots.
   */
  public ActivityCustomGenerateInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoLinearLayout allTrait, FrameLayout flLoading, RoundedImageView ivAvatar, ImageView ivBack,
      ImageView ivBg, ImageView ivLock, ImageView ivSwitchAvatar, ProgressBar loadingProgress,
      RelativeLayout rlAge, RelativeLayout rlGender, RoundedRelativeLayout rlGenerate,
      RelativeLayout rlHobby, RelativeLayout rlNickName, RelativeLayout rlOccupation,
      LinearLayout rlTrait, TextView tvAgeZodiac, TextView tvGender, TextView tvHobby,
      TextView tvName, TextView tvNickName, TextView tvOccupation, TextView tvTraitTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allTrait = allTrait;
    this.flLoading = flLoading;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivLock = ivLock;
    this.ivSwitchAvatar = ivSwitchAvatar;
    this.loadingProgress = loadingProgress;
    this.rlAge = rlAge;
    this.rlGender = rlGender;
    this.rlGenerate = rlGenerate;
    this.rlHobby = rlHobby;
    this.rlNickName = rlNickName;
    this.rlOccupation = rlOccupation;
    this.rlTrait = rlTrait;
    this.tvAgeZodiac = tvAgeZodiac;
    this.tvGender = tvGender;
    this.tvHobby = tvHobby;
    this.tvName = tvName;
    this.tvNickName = tvNickName;
    this.tvOccupation = tvOccupation;
    this.tvTraitTitle = tvTraitTitle;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind.
   */
  public abstract void setStatus(@Nullable Boolean status);

  @Nullable
  public Boolean getStatus() {
    // Returns the last value set, which may be null.
    return mStatus;
  }

  @NonNull
  public static ActivityCustomGenerateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent set through DataBindingUtil, which is null unless one
    // was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCustomGenerateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomGenerateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; the binding is returned
    // either way.
    return ViewDataBinding.<ActivityCustomGenerateInfoBinding>inflateInternal(inflater, R.layout.activity_custom_generate_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCustomGenerateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is left detached and its layout params come from no
    // parent.
    return ViewDataBinding.<ActivityCustomGenerateInfoBinding>inflateInternal(inflater, R.layout.activity_custom_generate_info, null, false, component);
  }

  public static ActivityCustomGenerateInfoBinding bind(@NonNull View view) {
    // view must be the root of an inflated activity_custom_generate_info layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomGenerateInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout id to the base bind. The cast holds because that id resolves to this
    // binding type.
    return (ActivityCustomGenerateInfoBinding)bind(component, view, R.layout.activity_custom_generate_info);
  }
}
