/*
 * Declares the typed holder for the search screen layout: six final view references set once by
 * the constructor, plus the bindable showRecommend value, whose setter a subclass supplies. The
 * static inflate and bind overloads pass the activity_search layout id to ViewDataBinding. When no
 * component is given, they use DataBindingUtil's default component.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.base.view.rounded.RoundedLinearLayout;
import com.garsafen.chat.R;

public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flSearchCommendContainer;

  @NonNull
  public final FrameLayout flSearchResultContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RoundedLinearLayout llSearch;

  /**
   * Holds the last value given to setShowRecommend. It may be null, and getShowRecommend returns
   * it without unboxing.
   */
  @Bindable
  public Boolean mShowRecommend;

  /**
   * _localFieldCount is forwarded to ViewDataBinding as the number of observable fields the
   * concrete class tracks. The view arguments are the instances found in activity_search.
   */
  public ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, FrameLayout flSearchCommendContainer,
      FrameLayout flSearchResultContainer, ImageView ivBack, ImageView ivSearch,
      RoundedLinearLayout llSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.flSearchCommendContainer = flSearchCommendContainer;
    this.flSearchResultContainer = flSearchResultContainer;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.llSearch = llSearch;
  }

  /**
   * The implementation shown stores the value and schedules a rebind, so the views change on the
   * next binding pass rather than inside this call.
   */
  public abstract void setShowRecommend(@Nullable Boolean showRecommend);

  @Nullable
  public Boolean getShowRecommend() {
    return mShowRecommend;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the result gets no parent layout parameters and is not attached
    // anywhere.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding to build for view. The cast expects that view
    // was inflated from activity_search.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
