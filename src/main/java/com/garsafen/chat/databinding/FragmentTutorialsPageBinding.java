/*
 * Holds a channel page's empty view, list and refresh layout as final fields. Its factories
 * inflate fragment_tutorials_page or bind a tree that is already inflated. Each overload without a
 * component uses DataBindingUtil's default component and forwards to a deprecated overload, which
 * gives the layout id to ViewDataBinding. The constructor only stores the views it is given.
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
import com.garsafen.chat.view.EmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_tutorials_page: one channel's refreshable article list.
 */
public abstract class FragmentTutorialsPageBinding extends ViewDataBinding {
  /**
   * Final, so assigned only in the constructor and kept for the binding's whole life.
   */
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The refresh layout that wraps the list. Like the other two fields, it is set once in the
   * constructor.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  public FragmentTutorialsPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyView, RecyclerView recyclerView, SmartRefreshLayout swipeRefreshLayout) {
    // The local field count tells the base class how many observable fields to watch for changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * If attachToRoot is true, the tree is added to root. If false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentTutorialsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTutorialsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTutorialsPageBinding>inflateInternal(inflater, R.layout.fragment_tutorials_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTutorialsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTutorialsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the top view has no parent layout parameters until the caller
    // adds it.
    return ViewDataBinding.<FragmentTutorialsPageBinding>inflateInternal(inflater, R.layout.fragment_tutorials_page, null, false, component);
  }

  /**
   * Finds the views by id in an existing tree instead of inflating again.
   */
  public static FragmentTutorialsPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTutorialsPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_tutorials_page.
    return (FragmentTutorialsPageBinding)bind(component, view, R.layout.fragment_tutorials_page);
  }
}
