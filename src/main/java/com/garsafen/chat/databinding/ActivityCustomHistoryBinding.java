/*
 * Holds the four views of the activity_custom_history layout: a title bar, a pull-to-refresh
 * container around a list, and an empty-state view. It also provides static factories that inflate
 * the layout or bind an existing view to it. These factories pass the default component or a given
 * one to inflateInternal or the base bind, which create the concrete subclass that fills the
 * fields.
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

import com.garsafen.base.view.BaseTitleBar;
import com.garsafen.chat.R;
import com.garsafen.chat.view.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityCustomHistoryBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final BaseTitleBar titleBar;

  /**
   * The views arrive from the subclass's slot array; this class only stores them.
   */
  public ActivityCustomHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyView, RecyclerView recycleView, SmartRefreshLayout swipeRefreshLayout,
      BaseTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recycleView = recycleView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityCustomHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which is null unless one was
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCustomHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; the binding is returned
    // either way.
    return ViewDataBinding.<ActivityCustomHistoryBinding>inflateInternal(inflater, R.layout.activity_custom_history, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCustomHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomHistoryBinding>inflateInternal(inflater, R.layout.activity_custom_history, null, false, component);
  }

  public static ActivityCustomHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because this layout id resolves to this binding type.
    return (ActivityCustomHistoryBinding)bind(component, view, R.layout.activity_custom_history);
  }
}
