/*
 * Typed holder for the activity_video2 layout: a frame, three images, a title text and a
 * ViewPager2, all set once by the constructor. Its inflate and bind factories lead to
 * inflateInternal or the base bind call with that layout. Calls without a component use the
 * default component from DataBindingUtil.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garsafen.chat.R;

public abstract class ActivityVideo2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flGuideGesture;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGuideBg;

  @NonNull
  public final ImageView ivGuideGesture;

  @NonNull
  public final TextView tvGuideTitle;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * The constructor stores the views in parameter order; three ImageView parameters sit next to
   * each other, so their order must match the caller's.
   */
  public ActivityVideo2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flGuideGesture, ImageView ivBack, ImageView ivGuideBg, ImageView ivGuideGesture,
      TextView tvGuideTitle, ViewPager2 viewPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flGuideGesture = flGuideGesture;
    this.ivBack = ivBack;
    this.ivGuideBg = ivGuideBg;
    this.ivGuideGesture = ivGuideGesture;
    this.tvGuideTitle = tvGuideTitle;
    this.viewPage = viewPage;
  }

  @NonNull
  public static ActivityVideo2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideo2Binding>inflateInternal(inflater, R.layout.activity_video2, null, false, component);
  }

  @NonNull
  public static ActivityVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is not null and attachToRoot is true, the tree is added under root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideo2Binding>inflateInternal(inflater, R.layout.activity_video2, root, attachToRoot, component);
  }

  public static ActivityVideo2Binding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated, without inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideo2Binding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view should be the root of an activity_video2 layout.
    return (ActivityVideo2Binding)bind(component, view, R.layout.activity_video2);
  }
}
