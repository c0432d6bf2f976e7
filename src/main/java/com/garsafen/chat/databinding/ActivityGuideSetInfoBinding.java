/*
 * Exposes the five views of the guide info layout as final fields and provides static factories
 * that inflate the layout or bind an existing view. All factories end in ViewDataBinding, and the
 * overloads without a component pass DataBindingUtil's default one. The constructor stores only
 * what the generated subclass has already found and cast.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.garsafen.chat.R;

/**
 * Binding for R.layout.activity_guide_set_info: the first-run profile pager with its step
 * indicator, back button, login link and loading cover.
 */
public abstract class ActivityGuideSetInfoBinding extends ViewDataBinding {
  /**
   * These fields are set once in the constructor and never reassigned. Adding a view means
   * changing the layout and the subclass's id table together.
   */
  @NonNull
  public final FrameLayout frameLoading;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final TextView tvToLogin;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Views arrive by position in field order; the subclass passes bindings[5] (frame_loading)
   * first. This list and the subclass call must stay in step.
   */
  public ActivityGuideSetInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLoading, ImageView ivBack, LinearLayout llIndicator, TextView tvToLogin,
      ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLoading = frameLoading;
    this.ivBack = ivBack;
    this.llIndicator = llIndicator;
    this.tvToLogin = tvToLogin;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityGuideSetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideSetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGuideSetInfoBinding>inflateInternal(inflater, R.layout.activity_guide_set_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGuideSetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without attaching: with a null parent the view gets no layout params and is not
    // added anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideSetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGuideSetInfoBinding>inflateInternal(inflater, R.layout.activity_guide_set_info, null, false, component);
  }

  public static ActivityGuideSetInfoBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, e.g. by setContentView(int).
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuideSetInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_guide_set_info.
    return (ActivityGuideSetInfoBinding)bind(component, view, R.layout.activity_guide_set_info);
  }
}
