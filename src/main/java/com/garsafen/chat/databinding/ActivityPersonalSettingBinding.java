/*
 * Holds the two views of the personal settings screen, the fragment container and the back button,
 * as fields set once in the constructor. The inflate overloads build the view tree from
 * activity_personal_setting and return its binding. The bind overloads recover the binding of a
 * view already inflated from that layout. Overloads without a component argument pass
 * DataBindingUtil's default component on to the deprecated overloads that take one.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;

/**
 * Binding for R.layout.activity_personal_setting: a container for the persona market fragment and
 * a back button.
 */
public abstract class ActivityPersonalSettingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBack;

  /**
   * _localFieldCount is the number of observable objects the binding tracks and goes straight to
   * ViewDataBinding; both views are marked NonNull, so the layout must contain them.
   */
  public ActivityPersonalSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.ivBack = ivBack;
  }

  @NonNull
  public static ActivityPersonalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root at once; with false, root only
    // supplies layout params for the layout's top view, and root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPersonalSettingBinding>inflateInternal(inflater, R.layout.activity_personal_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the same as the overload above with no parent, so the top view gets no layout params
    // from a container until the caller adds it to one.
    return ViewDataBinding.<ActivityPersonalSettingBinding>inflateInternal(inflater, R.layout.activity_personal_setting, null, false, component);
  }

  public static ActivityPersonalSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_personal_setting.
    return (ActivityPersonalSettingBinding)bind(component, view, R.layout.activity_personal_setting);
  }
}
