/*
 * Exposes the eight id-bearing views of the persona market layout as final fields and offers the
 * usual ways to create them. The inflate overloads build a fresh view tree from
 * fragment_personal_setting, while bind attaches to a tree inflated earlier. Both delegate to
 * ViewDataBinding, which picks the concrete binding for the layout id. Each overload without a
 * component forwards to its deprecated sibling with DataBindingUtil's default component, so each
 * way in has one code path.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garsafen.chat.R;
import com.garsafen.chat.view.AutoVerticalWrapLayout;
import com.garsafen.chat.view.EmptyView;
import com.garsafen.chat.view.RemeasureHorizontalScrollView;

/**
 * Binding for R.layout.fragment_personal_setting: the persona market with its category list,
 * the tab row and the pager of category pages.
 */
public abstract class FragmentPersonalSettingBinding extends ViewDataBinding {
  @NonNull
  public final AutoVerticalWrapLayout autoLayout;

  @NonNull
  public final RemeasureHorizontalScrollView customHorizontalScroll;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCustomSetting;

  @NonNull
  public final TextView tvMyKeyboard;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the concrete
   * binding passes 0. The views arrive in field order, and the subclass must follow that order
   * when casting its bindings array.
   */
  public FragmentPersonalSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoVerticalWrapLayout autoLayout, RemeasureHorizontalScrollView customHorizontalScroll,
      EmptyView emptyView, ImageView ivTopBg, RecyclerView recyclerView, TextView tvCustomSetting,
      TextView tvMyKeyboard, ViewPager2 viewPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoLayout = autoLayout;
    this.customHorizontalScroll = customHorizontalScroll;
    this.emptyView = emptyView;
    this.ivTopBg = ivTopBg;
    this.recyclerView = recyclerView;
    this.tvCustomSetting = tvCustomSetting;
    this.tvMyKeyboard = tvMyKeyboard;
    this.viewPage = viewPage;
  }

  @NonNull
  public static FragmentPersonalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root, and the method still returns this
    // binding rather than root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks which concrete binding ViewDataBinding builds; passing another layout's
    // id makes the generic cast fail.
    return ViewDataBinding.<FragmentPersonalSettingBinding>inflateInternal(inflater, R.layout.fragment_personal_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPersonalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's layout parameters from XML are not applied until the caller
    // adds the view to one.
    return ViewDataBinding.<FragmentPersonalSettingBinding>inflateInternal(inflater, R.layout.fragment_personal_setting, null, false, component);
  }

  public static FragmentPersonalSettingBinding bind(@NonNull View view) {
    // Wraps a tree that is already inflated instead of building a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPersonalSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_personal_setting.
    return (FragmentPersonalSettingBinding)bind(component, view, R.layout.fragment_personal_setting);
  }
}
