/*
 * Exposes the views of the video screen as final fields: the recycler view, the empty view, the
 * back button, and the guide frame with its two images. The static inflate and bind overloads
 * reach ViewDataBinding with the activity_video layout id, and the short forms add
 * DataBindingUtil's default component. ActivityVideoBindingImpl looks the views up by id in a
 * seven-slot array and passes them in this constructor's order.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garsafen.chat.R;
import com.garsafen.chat.view.EmptyView;

/**
 * Binding for R.layout.activity_video: the vertical video pager, its empty view, the back button
 * and the one-time swipe guide overlay.
 */
public abstract class ActivityVideoBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final FrameLayout flGuideGesture;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGuideBg;

  @NonNull
  public final ImageView ivGuideGesture;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Arguments follow field name order, not slot order: the Impl subclass passes slot 2
   * (emptyView), then 4, 3, 5 and 6, and last slot 1 (recyclerView). A view added to the layout
   * needs a new slot there and a matching argument here.
   */
  public ActivityVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyView, FrameLayout flGuideGesture, ImageView ivBack, ImageView ivGuideBg,
      ImageView ivGuideGesture, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.flGuideGesture = flGuideGesture;
    this.ivBack = ivBack;
    this.ivGuideBg = ivGuideBg;
    this.ivGuideGesture = ivGuideGesture;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding created for the freshly inflated activity_video tree, typed as this
    // abstract class.
    return ViewDataBinding.<ActivityVideoBinding>inflateInternal(inflater, R.layout.activity_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no layout params from a container until the caller adds
    // it.
    return ViewDataBinding.<ActivityVideoBinding>inflateInternal(inflater, R.layout.activity_video, null, false, component);
  }

  public static ActivityVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_video.
    return (ActivityVideoBinding)bind(component, view, R.layout.activity_video);
  }
}
