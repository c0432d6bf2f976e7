/*
 * Binds the course-video page layout to twenty typed view fields and three nullable Boolean
 * variables: collected, liked and members-only cover shown. The view fields are fixed at
 * construction. The Boolean state changes only through the abstract setters, which a subclass
 * implements. Each getter returns its backing field directly. Every inflate overload ends in
 * inflateInternal with R.layout.item_video. The bind overloads fetch the binding already attached
 * to an inflated root and cast it to this type.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;
import com.garsafen.chat.view.PressedAlphaTextView;
import com.velvinor.kpler.FKerVideoView;

/**
 * Binding for item_video, one page of the course video feed: the player, the like, collect and
 * share column, the texts, the progress bar and the members-only cover.
 */
public abstract class ItemVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flShadow;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivDislike;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvArticleContent;

  @NonNull
  public final TextView tvArticleTitle;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final PressedAlphaTextView tvVipLock;

  @NonNull
  public final FKerVideoView videoView;

  /**
   * Null until set; the binding unboxes null as false, so an unset value shows the
   * uncollected icon.
   */
  @Bindable
  public Boolean mIsCollect;

  /**
   * Like mIsCollect, this field starts as null, because no initializer is given, and getIsLike
   * reports null until a value is assigned.
   */
  @Bindable
  public Boolean mIsLike;

  /**
   * True shows the members-only cover over the video.
   */
  @Bindable
  public Boolean mVipFrameShow;

  /**
   * The view parameters are in alphabetical order, not layout order. Several neighbours share a
   * type, such as the six plain TextViews from tvArticleContent to tvTopic, so a subclass that
   * swaps two of them still compiles but binds the wrong view.
   */
  public ItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flShadow, FrameLayout flVideo, ImageView ivCollect, ImageView ivDislike,
      ImageView ivLike, ImageView ivReport, ImageView ivShare, ImageView ivVideoPlay,
      LinearLayout llCollect, LinearLayout llLike, LinearLayout llShare, SeekBar seekBar,
      TextView tvArticleContent, TextView tvArticleTitle, TextView tvCollect, TextView tvLike,
      TextView tvShare, TextView tvTopic, PressedAlphaTextView tvVipLock, FKerVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flShadow = flShadow;
    this.flVideo = flVideo;
    this.ivCollect = ivCollect;
    this.ivDislike = ivDislike;
    this.ivLike = ivLike;
    this.ivReport = ivReport;
    this.ivShare = ivShare;
    this.ivVideoPlay = ivVideoPlay;
    this.llCollect = llCollect;
    this.llLike = llLike;
    this.llShare = llShare;
    this.seekBar = seekBar;
    this.tvArticleContent = tvArticleContent;
    this.tvArticleTitle = tvArticleTitle;
    this.tvCollect = tvCollect;
    this.tvLike = tvLike;
    this.tvShare = tvShare;
    this.tvTopic = tvTopic;
    this.tvVipLock = tvVipLock;
    this.videoView = videoView;
  }

  /**
   * The setters are abstract, and the public fields can also be written directly. A direct
   * assignment skips the setter, so only the setter's implementation can react to the new value.
   */
  public abstract void setIsCollect(@Nullable Boolean isCollect);

  @Nullable
  public Boolean getIsCollect() {
    return mIsCollect;
  }

  public abstract void setIsLike(@Nullable Boolean isLike);

  @Nullable
  public Boolean getIsLike() {
    return mIsLike;
  }

  /**
   * Passing true shows the members-only cover over the player; the getter below returns whatever
   * was last stored, including null.
   */
  public abstract void setVipFrameShow(@Nullable Boolean vipFrameShow);

  @Nullable
  public Boolean getVipFrameShow() {
    return mVipFrameShow;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload passes the caller's parent and attach flag straight through, so attachToRoot
    // true adds the page to root during inflation.
    return ViewDataBinding.<ItemVideoBinding>inflateInternal(inflater, R.layout.item_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVideoBinding>inflateInternal(inflater, R.layout.item_video, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_video layout, or the cast in the overload below
   * fails.
   */
  public static ItemVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated item_video layout: the binding is looked up by that
   * layout id and cast to this type.
   */
  @Deprecated
  public static ItemVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVideoBinding)bind(component, view, R.layout.item_video);
  }
}
