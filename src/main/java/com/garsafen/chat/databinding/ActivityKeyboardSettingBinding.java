/*
 * Gives the keyboard settings screen typed access to its back button, both setting rows and their
 * value labels, so callers never look these views up by id. Callers create it through an inflate
 * overload, or attach it to an already inflated root through bind. Each short overload fills in
 * DataBindingUtil's default component and forwards to the long one, which names the layout. The
 * subclass ActivityKeyboardSettingBindingImpl finds the views by id and hands them to the
 * constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;

/**
 * Binding for R.layout.activity_keyboard_setting: the gender and age rows of the keyboard settings.
 */
public abstract class ActivityKeyboardSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlAge;

  @NonNull
  public final RelativeLayout rlGender;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvGender;

  /**
   * Parameters follow field name order, not slot order: the Impl subclass passes slot 1 (back
   * button), 4 and 2 (age and gender rows), then 5 and 3 (their labels), so a change here needs
   * the matching casts there. It passes 0 as the local field count because the layout observes no
   * objects.
   */
  public ActivityKeyboardSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RelativeLayout rlAge, RelativeLayout rlGender, TextView tvAge,
      TextView tvGender) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rlAge = rlAge;
    this.rlGender = rlGender;
    this.tvAge = tvAge;
    this.tvGender = tvGender;
  }

  @NonNull
  public static ActivityKeyboardSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKeyboardSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and returns the binding attached to the
    // inflated views, typed as this abstract class.
    return ViewDataBinding.<ActivityKeyboardSettingBinding>inflateInternal(inflater, R.layout.activity_keyboard_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityKeyboardSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKeyboardSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root comes back detached, and the caller
    // must place getRoot() in a window or container itself.
    return ViewDataBinding.<ActivityKeyboardSettingBinding>inflateInternal(inflater, R.layout.activity_keyboard_setting, null, false, component);
  }

  public static ActivityKeyboardSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityKeyboardSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_keyboard_setting.
    return (ActivityKeyboardSettingBinding)bind(component, view, R.layout.activity_keyboard_setting);
  }
}
