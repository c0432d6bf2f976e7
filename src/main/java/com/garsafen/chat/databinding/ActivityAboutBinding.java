/*
 * Holds typed references to the five id'd views of activity_about, filled once through the
 * constructor by a subclass. A screen creates it with an inflate overload, which passes the layout
 * id and a binding component to ViewDataBinding.inflateInternal, or reaches it from an existing
 * view with bind. The overloads without a component use DataBindingUtil's default one.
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

import com.garsafen.base.view.BaseTitleBar;
import com.garsafen.chat.R;

/**
 * Binding for R.layout.activity_about: app name and version under a title bar; the whole
 * container takes the taps that open the debug screen.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final TextView appVersionView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvAppName;

  /**
   * The arguments come in the same order as the fields, sorted by name; appVersionView and
   * tvAppName are both TextViews, so a subclass that swapped them would bind the wrong views
   * without any error.
   */
  public ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appVersionView, ConstraintLayout clContainer, ImageView imageLogo,
      BaseTitleBar titleBar, TextView tvAppName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appVersionView = appVersionView;
    this.clContainer = clContainer;
    this.imageLogo = imageLogo;
    this.titleBar = titleBar;
    this.tvAppName = tvAppName;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the root view's layout_* attributes are not resolved against a parent and
    // the view is not attached.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_about.
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
