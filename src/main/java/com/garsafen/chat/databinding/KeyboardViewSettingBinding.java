/*
 * Declares the abstract data-binding type for the keyboard settings layout, holding references to
 * a back button, a title text, the base container and an AutoLinearLayout of settings. Its static
 * inflate and bind overloads all pass the keyboard_view_setting layout ID to ViewDataBinding. They
 * use the default component unless one is supplied. Because the type is abstract, each returned
 * instance is a subclass that fills these fields.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;
import com.garsafen.chat.view.AutoLinearLayout;

public abstract class KeyboardViewSettingBinding extends ViewDataBinding {
  @NonNull
  public final AutoLinearLayout allSetting;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout rlBaseContainer;

  @NonNull
  public final TextView tvKeyboardSettingTitle;

  /**
   * Only assigns the four views; the superclass keeps the root and the count of observable fields.
   */
  public KeyboardViewSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoLinearLayout allSetting, ImageView ivBack, ConstraintLayout rlBaseContainer,
      TextView tvKeyboardSettingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allSetting = allSetting;
    this.ivBack = ivBack;
    this.rlBaseContainer = rlBaseContainer;
    this.tvKeyboardSettingTitle = tvKeyboardSettingTitle;
  }

  @NonNull
  public static KeyboardViewSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, the root only supplies layout parameters for the inflated view.
   */
  @NonNull
  public static KeyboardViewSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KeyboardViewSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All other inflate overloads reach this call or the one below, differing only in root,
    // attaching and component.
    return ViewDataBinding.<KeyboardViewSettingBinding>inflateInternal(inflater, R.layout.keyboard_view_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static KeyboardViewSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<KeyboardViewSettingBinding>inflateInternal(inflater, R.layout.keyboard_view_setting, null, false, component);
  }

  /**
   * Works only on a view tree inflated from keyboard_view_setting, because the layout ID selects
   * the binding class that is then cast to this type.
   */
  public static KeyboardViewSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KeyboardViewSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (KeyboardViewSettingBinding) ViewDataBinding.bind(component, view, R.layout.keyboard_view_setting);
  }
}
