/*
 * Holds typed references to the three id-bearing views of the picture chat tab and offers the
 * usual ways to create them. inflate builds a new tree from fragment_picture_chat, while bind
 * wraps one that already exists. Overloads without a component pass DataBindingUtil's default
 * component to their deprecated siblings, which hand the layout id to ViewDataBinding so it can
 * build the concrete binding.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garsafen.chat.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_picture_chat: the picture chat tab with its refreshable scene list
 * and the link to the user's results.
 */
public abstract class FragmentPictureChatBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvMineResult;

  /**
   * Each field is set once here, in parameter order; the concrete binding must pass its views in
   * the same order: recyclerView, swipeRefreshLayout, tvMineResult.
   */
  public FragmentPictureChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout swipeRefreshLayout, TextView tvMineResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvMineResult = tvMineResult;
  }

  @NonNull
  public static FragmentPictureChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPictureChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the tree is left for the
    // caller to add.
    return ViewDataBinding.<FragmentPictureChatBinding>inflateInternal(inflater, R.layout.fragment_picture_chat, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPictureChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPictureChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's XML layout parameters wait until the caller adds the view to one.
    return ViewDataBinding.<FragmentPictureChatBinding>inflateInternal(inflater, R.layout.fragment_picture_chat, null, false, component);
  }

  public static FragmentPictureChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPictureChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_picture_chat.
    return (FragmentPictureChatBinding)bind(component, view, R.layout.fragment_picture_chat);
  }
}
