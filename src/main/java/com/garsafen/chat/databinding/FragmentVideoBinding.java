/*
 * Gives typed, non-null access to the views of the fragment_video layout and holds three nullable
 * Boolean inputs that drive it: the VIP frame flag, the like state and the collect state. Callers
 * get an instance through inflate or bind, which build it from R.layout.fragment_video and cast
 * the result to this type. FragmentVideoBindingImpl supplies the setters and the rebinding logic
 * that turns the three Booleans into view state. The view references are fixed at construction,
 * while the inputs change through their setters and are read back through the getters.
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

import com.velvinor.kpler.FKerVideoView;
import com.garsafen.chat.R;
import com.garsafen.chat.view.EmptyView;
import com.garsafen.chat.view.PressedAlphaTextView;

public abstract class FragmentVideoBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyView;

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
   * Holds the last value passed to setVipFrameShow; it stays null until the first set and
   * getVipFrameShow returns it unchanged.
   */
  @Bindable
  public Boolean mVipFrameShow;

  /**
   * Holds the last value passed to setIsLike; it stays null until set, and the implementation
   * treats null as false.
   */
  @Bindable
  public Boolean mIsLike;

  /**
   * Holds the last value passed to setIsCollect; it stays null until set, and the implementation
   * treats null as false.
   */
  @Bindable
  public Boolean mIsCollect;

  /**
   * Receives every view already resolved from the inflated hierarchy and keeps each in a final
   * field, so the references never change for the life of the binding; _localFieldCount goes to
   * the base class as given.
   */
  public FragmentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyView, FrameLayout flShadow, FrameLayout flVideo, ImageView ivCollect,
      ImageView ivDislike, ImageView ivLike, ImageView ivReport, ImageView ivShare,
      ImageView ivVideoPlay, LinearLayout llCollect, LinearLayout llLike, LinearLayout llShare,
      SeekBar seekBar, TextView tvArticleContent, TextView tvArticleTitle, TextView tvCollect,
      TextView tvLike, TextView tvShare, TextView tvTopic, PressedAlphaTextView tvVipLock,
      FKerVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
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
   * The implementation stores the value, marks it dirty and schedules a rebind, so the view change
   * appears only once pending bindings run, not inside this call.
   */
  public abstract void setVipFrameShow(@Nullable Boolean vipFrameShow);

  @Nullable
  public Boolean getVipFrameShow() {
    return mVipFrameShow;
  }

  public abstract void setIsLike(@Nullable Boolean isLike);

  @Nullable
  public Boolean getIsLike() {
    return mIsLike;
  }

  public abstract void setIsCollect(@Nullable Boolean isCollect);

  @Nullable
  public Boolean getIsCollect() {
    return mIsCollect;
  }

  /**
   * Uses the default binding component and delegates to the four-argument overload; with
   * attachToRoot true the inflated view is added to root.
   */
  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent container and no attachment, through the two-argument overload.
   */
  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Performs the inflation of R.layout.fragment_video with an explicit component, and the
   * three-argument overload routes here.
   */
  @Deprecated
  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_video, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_video, null, false, component);
  }

  /**
   * Binds an existing hierarchy with the default component; the view is expected to be the root
   * inflated from R.layout.fragment_video.
   */
  public static FragmentVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id so the base class can match the view to this layout, then casts the
   * base-class result to this type.
   */
  @Deprecated
  public static FragmentVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVideoBinding)bind(component, view, R.layout.fragment_video);
  }
}
