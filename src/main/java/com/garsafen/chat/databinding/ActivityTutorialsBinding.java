/*
 * Typed holder for the activity_tutorials layout: ten final view fields set once by the
 * constructor, and static factories. Each inflate overload leads to
 * ViewDataBinding.inflateInternal with that layout, and each bind overload leads to the base bind
 * call. Overloads without a component argument use DataBindingUtil's default component, and the
 * deprecated ones pass one explicitly. A concrete subclass finds the views and calls the
 * constructor with them.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garsafen.chat.R;
import com.garsafen.chat.view.EmptyView;
import com.garsafen.chat.view.TabLayoutWrap;

public abstract class ActivityTutorialsBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBgBottom;

  @NonNull
  public final ImageView ivBgTop;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final TabLayoutWrap tabLayoutWrap;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * The base class uses _localFieldCount to size its table of observed fields. Views are assigned
   * in parameter order, and five of them are ImageViews or share a supertype. Passing two in the
   * wrong order would still compile but wire the wrong view to a field.
   */
  public ActivityTutorialsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyView, ImageView ivBack, ImageView ivBgBottom, ImageView ivBgTop,
      ImageView ivTitle, LinearLayout llContent, NestedScrollView nestedScroll,
      TabLayoutWrap tabLayoutWrap, TextView tvTitle, ViewPager2 viewPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.ivBack = ivBack;
    this.ivBgBottom = ivBgBottom;
    this.ivBgTop = ivBgTop;
    this.ivTitle = ivTitle;
    this.llContent = llContent;
    this.nestedScroll = nestedScroll;
    this.tabLayoutWrap = tabLayoutWrap;
    this.tvTitle = tvTitle;
    this.viewPage = viewPage;
  }

  @NonNull
  public static ActivityTutorialsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, by way of the two-argument overload, which
    // passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTutorialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout params from the layout file have no parent to resolve
    // against.
    return ViewDataBinding.<ActivityTutorialsBinding>inflateInternal(inflater, R.layout.activity_tutorials, null, false, component);
  }

  @NonNull
  public static ActivityTutorialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; when it is not null and attachToRoot is true, the inflated tree is added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTutorialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTutorialsBinding>inflateInternal(inflater, R.layout.activity_tutorials, root, attachToRoot, component);
  }

  public static ActivityTutorialsBinding bind(@NonNull View view) {
    // Wraps a view tree that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTutorialsBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view is expected to be the root of an activity_tutorials
    // layout.
    return (ActivityTutorialsBinding)bind(component, view, R.layout.activity_tutorials);
  }
}
