/*
 * Holds the views of activity_custom_page: a back button, a pager, and a loading frame with a
 * progress bar. It also provides static factories that inflate the layout or bind an existing view
 * to it. Inflation passes the layout id to inflateInternal, so the object returned is the concrete
 * subclass whose constructor fills these fields.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;
import com.garsafen.chat.view.CustomNoTouchViewPager;

public abstract class ActivityCustomPageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final CustomNoTouchViewPager viewPage;

  /**
   * The views arrive already cast by the subclass; _localFieldCount passes through to the base
   * class.
   */
  public ActivityCustomPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flLoading, ImageView ivBack, ProgressBar loadingProgress,
      CustomNoTouchViewPager viewPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flLoading = flLoading;
    this.ivBack = ivBack;
    this.loadingProgress = loadingProgress;
    this.viewPage = viewPage;
  }

  @NonNull
  public static ActivityCustomPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which is null unless one was
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCustomPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomPageBinding>inflateInternal(inflater, R.layout.activity_custom_page, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCustomPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root stays detached and gets no layout params from a parent.
    return ViewDataBinding.<ActivityCustomPageBinding>inflateInternal(inflater, R.layout.activity_custom_page, null, false, component);
  }

  public static ActivityCustomPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because this layout id resolves to this binding type.
    return (ActivityCustomPageBinding)bind(component, view, R.layout.activity_custom_page);
  }
}
