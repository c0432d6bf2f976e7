/*
 * Binding type for the item_new_tutorials layout. It exposes eleven views, among them the
 * container, a RoundedImageView, ivVideo and ivReadCount, and both plain and recommend-prefixed
 * title and read-count labels. It also holds two bindable Boolean values, mIsRecommend and
 * mIsVideo, whose setters are abstract and whose getters return the stored values directly. The
 * inflate and bind overloads all end in ViewDataBinding.inflateInternal or bind with the
 * item_new_tutorials layout id.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.base.view.rounded.RoundedConstraintLayout;
import com.garsafen.base.view.rounded.RoundedRelativeLayout;
import com.garsafen.chat.R;
import com.garsafen.chat.view.roundedimageview.RoundedImageView;

public abstract class ItemNewTutorialsBinding extends ViewDataBinding {
  @NonNull
  public final RoundedConstraintLayout clContainer;

  @NonNull
  public final FrameLayout flReadCount;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ImageView ivReadCount;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final RoundedRelativeLayout llShadow;

  @NonNull
  public final TextView tvReadCount;

  @NonNull
  public final TextView tvRecommendContent;

  @NonNull
  public final TextView tvRecommendReadCount;

  @NonNull
  public final TextView tvRecommendTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Boxed Boolean, so it can be null as well as true or false; it stays null until it is assigned.
   */
  @Bindable
  public Boolean mIsRecommend;

  @Bindable
  public Boolean mIsVideo;

  /**
   * Views arrive in the same alphabetical order as the fields. A caller must match this order, and
   * because several parameters are TextViews, a swap between them still compiles.
   */
  public ItemNewTutorialsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedConstraintLayout clContainer, FrameLayout flReadCount, RoundedImageView image,
      ImageView ivReadCount, ImageView ivVideo, RoundedRelativeLayout llShadow,
      TextView tvReadCount, TextView tvRecommendContent, TextView tvRecommendReadCount,
      TextView tvRecommendTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.flReadCount = flReadCount;
    this.image = image;
    this.ivReadCount = ivReadCount;
    this.ivVideo = ivVideo;
    this.llShadow = llShadow;
    this.tvReadCount = tvReadCount;
    this.tvRecommendContent = tvRecommendContent;
    this.tvRecommendReadCount = tvRecommendReadCount;
    this.tvRecommendTitle = tvRecommendTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Declared abstract; the concrete subclass decides how the new value is stored and applied.
   */
  public abstract void setIsRecommend(@Nullable Boolean isRecommend);

  @Nullable
  public Boolean getIsRecommend() {
    return mIsRecommend;
  }

  public abstract void setIsVideo(@Nullable Boolean isVideo);

  /**
   * Returns the stored Boolean as is, null included. Unboxing it straight into a boolean throws
   * when it is null.
   */
  @Nullable
  public Boolean getIsVideo() {
    return mIsVideo;
  }

  @NonNull
  public static ItemNewTutorialsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNewTutorialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewTutorialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNewTutorialsBinding>inflateInternal(inflater, R.layout.item_new_tutorials, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemNewTutorialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNewTutorialsBinding>inflateInternal(inflater, R.layout.item_new_tutorials, null, false, component);
  }

  /**
   * Expects a view inflated from item_new_tutorials and casts the result of the base bind.
   */
  public static ItemNewTutorialsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewTutorialsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNewTutorialsBinding)bind(component, view, R.layout.item_new_tutorials);
  }
}
