/*
 * Gives typed access to the three views of the hot-word page. The binding can be made by inflating
 * the layout or by wrapping a view that is already inflated. The overloads without a component add
 * DataBindingUtil's default component and pass the layout id on to ViewDataBinding.
 * FragmentSearchRecommendBindingImpl calls the constructor with the views it found by id.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garsafen.chat.R;
import com.garsafen.chat.view.AutoWrapLayout;
import com.garsafen.chat.view.EmptyView;

/**
 * Binding for R.layout.fragment_search_recommend: the hot words and the ranked hot list.
 */
public abstract class FragmentSearchRecommendBinding extends ViewDataBinding {
  /**
   * Holds the view with id auto_layout, which is slot 1 in the implementation's id map.
   */
  @NonNull
  public final AutoWrapLayout autoLayout;

  @NonNull
  public final EmptyView emptyView;

  /**
   * Holds the view with id recycle_view, slot 2. emptyView is slot 3 even though it comes before
   * this field in the constructor.
   */
  @NonNull
  public final RecyclerView recycleView;

  public FragmentSearchRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoWrapLayout autoLayout, EmptyView emptyView, RecyclerView recycleView) {
    // Number of observable fields the base class watches for change callbacks. The implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoLayout = autoLayout;
    this.emptyView = emptyView;
    this.recycleView = recycleView;
  }

  /**
   * With attachToRoot true, the new tree is added to root. Otherwise root only supplies layout
   * parameters for the top view, and the caller must add it to a parent.
   */
  @NonNull
  public static FragmentSearchRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchRecommendBinding>inflateInternal(inflater, R.layout.fragment_search_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the top view gets no layout parameters until the caller adds it
    // somewhere.
    return ViewDataBinding.<FragmentSearchRecommendBinding>inflateInternal(inflater, R.layout.fragment_search_recommend, null, false, component);
  }

  /**
   * Finds the views by id in an existing tree instead of inflating a new one.
   */
  public static FragmentSearchRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_search_recommend.
    return (FragmentSearchRecommendBinding)bind(component, view, R.layout.fragment_search_recommend);
  }
}
