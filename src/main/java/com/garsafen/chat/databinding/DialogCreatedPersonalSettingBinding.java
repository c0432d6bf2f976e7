/*
 * Binds dialog_created_personal_setting, exposing only its tvAddKeyboard view plus the static
 * factories that build the binding. Inflate overloads go to inflateInternal and bind overloads go
 * to ViewDataBinding.bind, both with this layout id. DataBindingUtil.getDefaultComponent() is used
 * when no component is supplied.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;

/**
 * Binding for R.layout.dialog_created_personal_setting: the "persona created" card and its button.
 */
public abstract class DialogCreatedPersonalSettingBinding extends ViewDataBinding {
  /**
   * The only view this binding exposes; other views of the layout have no field here.
   */
  @NonNull
  public final TextView tvAddKeyboard;

  /**
   * Stores the view once; the final field cannot be replaced after construction.
   */
  public DialogCreatedPersonalSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAddKeyboard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddKeyboard = tvAddKeyboard;
  }

  @NonNull
  public static DialogCreatedPersonalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreatedPersonalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards the parent and attach flag unchanged; with attachToRoot true, the inflated root is
    // added to that parent.
    return ViewDataBinding.<DialogCreatedPersonalSettingBinding>inflateInternal(inflater, R.layout.dialog_created_personal_setting, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCreatedPersonalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreatedPersonalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root that the caller must add itself.
    return ViewDataBinding.<DialogCreatedPersonalSettingBinding>inflateInternal(inflater, R.layout.dialog_created_personal_setting, null, false, component);
  }

  public static DialogCreatedPersonalSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCreatedPersonalSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_created_personal_setting.
    return (DialogCreatedPersonalSettingBinding)bind(component, view, R.layout.dialog_created_personal_setting);
  }
}
