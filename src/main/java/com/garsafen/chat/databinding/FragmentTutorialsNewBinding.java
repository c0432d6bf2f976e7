/*
 * Exposes the six views of the courses tab as final fields: search box, hot words, tab strip, more
 * button, pager and empty view. The static factories either inflate fragment_tutorials_new or bind
 * an inflated tree. The short overloads add DataBindingUtil's default component and forward to
 * deprecated ones. FragmentTutorialsNewBindingImpl finds the views by id and passes them in
 * field-name order, which differs from slot order. For example, allHotSearch comes first but is
 * slot 2, and rlSearch is slot 1.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.garsafen.base.view.rounded.RoundedRelativeLayout;
import com.garsafen.chat.R;
import com.garsafen.chat.view.AutoLinearLayout;
import com.garsafen.chat.view.EmptyView;
import com.garsafen.chat.view.TabLayoutWrap;

/**
 * Binding for R.layout.fragment_tutorials_new: the courses tab with its search box, hot words,
 * channel tabs and pager.
 */
public abstract class FragmentTutorialsNewBinding extends ViewDataBinding {
  /**
   * Slot 2 (all_hot_search).
   */
  @NonNull
  public final AutoLinearLayout allHotSearch;

  /**
   * Slot 6 (empty_view), the last id in the implementation's map.
   */
  @NonNull
  public final EmptyView emptyView;

  /**
   * Slot 4 (iv_tab_more).
   */
  @NonNull
  public final ImageView ivTabMore;

  /**
   * Slot 1 (rl_search).
   */
  @NonNull
  public final RoundedRelativeLayout rlSearch;

  /**
   * Slot 3 (tab_layout_wrap).
   */
  @NonNull
  public final TabLayoutWrap tabLayoutWrap;

  /**
   * Slot 5 (view_page).
   */
  @NonNull
  public final ViewPager viewPage;

  public FragmentTutorialsNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoLinearLayout allHotSearch, EmptyView emptyView, ImageView ivTabMore,
      RoundedRelativeLayout rlSearch, TabLayoutWrap tabLayoutWrap, ViewPager viewPage) {
    // The implementation passes 0, so the base class watches no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.allHotSearch = allHotSearch;
    this.emptyView = emptyView;
    this.ivTabMore = ivTabMore;
    this.rlSearch = rlSearch;
    this.tabLayoutWrap = tabLayoutWrap;
    this.viewPage = viewPage;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * view.
   */
  @NonNull
  public static FragmentTutorialsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTutorialsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTutorialsNewBinding>inflateInternal(inflater, R.layout.fragment_tutorials_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTutorialsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTutorialsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the top view is detached and has no parent layout parameters.
    return ViewDataBinding.<FragmentTutorialsNewBinding>inflateInternal(inflater, R.layout.fragment_tutorials_new, null, false, component);
  }

  /**
   * Reuses views that are already inflated and finds each of the six by id.
   */
  public static FragmentTutorialsNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTutorialsNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_tutorials_new.
    return (FragmentTutorialsNewBinding)bind(component, view, R.layout.fragment_tutorials_new);
  }
}
