/*
 * Declares the typed holder for the settings layout: thirteen final view references covering rows,
 * labels and buttons, plus a bindable showPhoneLogin flag. The constructor stores the views once,
 * and the concrete subclass owns the setter and the rebind logic. The static inflate and bind
 * overloads hand the activity_settings layout id to ViewDataBinding. When no component is given,
 * they use DataBindingUtil's default component.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.base.view.rounded.RoundedLinearLayout;
import com.garsafen.chat.R;
import com.garsafen.chat.view.PressedAlphaTextView;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RoundedLinearLayout llSettings;

  @NonNull
  public final RelativeLayout rlNickName;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlVipId;

  @NonNull
  public final RelativeLayout rlWechat;

  @NonNull
  public final TextView tvCloseAccount;

  @NonNull
  public final TextView tvCopyVipId;

  @NonNull
  public final PressedAlphaTextView tvLogOut;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWechat;

  /**
   * Holds the last value passed to setShowPhoneLogin and may be null. In the subclass shown, it
   * decides whether rlPhone and one unnamed view are visible.
   */
  @Bindable
  public Boolean mShowPhoneLogin;

  /**
   * Each view argument is assigned to its final field exactly once here. _localFieldCount goes to
   * ViewDataBinding as the number of observable fields to track.
   */
  public ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RoundedLinearLayout llSettings, RelativeLayout rlNickName,
      RelativeLayout rlPhone, RelativeLayout rlVipId, RelativeLayout rlWechat,
      TextView tvCloseAccount, TextView tvCopyVipId, PressedAlphaTextView tvLogOut,
      TextView tvNickName, TextView tvPhone, TextView tvTitle, TextView tvWechat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llSettings = llSettings;
    this.rlNickName = rlNickName;
    this.rlPhone = rlPhone;
    this.rlVipId = rlVipId;
    this.rlWechat = rlWechat;
    this.tvCloseAccount = tvCloseAccount;
    this.tvCopyVipId = tvCopyVipId;
    this.tvLogOut = tvLogOut;
    this.tvNickName = tvNickName;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
    this.tvWechat = tvWechat;
  }

  /**
   * The implementation shown stores the value, marks the binding dirty and requests a rebind, so
   * visibility changes on the next binding pass.
   */
  public abstract void setShowPhoneLogin(@Nullable Boolean showPhoneLogin);

  @Nullable
  public Boolean getShowPhoneLogin() {
    return mShowPhoneLogin;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. The four-argument form is marked deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view gets no layout parameters from a container and
    // is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  public static ActivitySettingsBinding bind(@NonNull View view) {
    // Passes the view on with the default component. The layout id used in the next overload tells
    // the lookup which binding to create for view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
