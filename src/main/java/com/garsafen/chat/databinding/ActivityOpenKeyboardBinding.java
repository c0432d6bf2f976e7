/*
 * Gives typed access to the views of the activity_open_keyboard layout, among them a text field, a
 * list, a video player view and several images, through the data binding ViewDataBinding base
 * class. The layout declares no variables, so the class holds only final view references, which
 * the constructor sets once. Instances come from the inflate overloads, which inflate
 * R.layout.activity_open_keyboard, or from bind, which attaches to a view tree already inflated
 * from it. The overloads without a component argument delegate to the deprecated ones and pass the
 * library's default component.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvinor.kpler.FKerVideoView;
import com.garsafen.base.view.rounded.RoundedTextView;
import com.garsafen.chat.R;

public abstract class ActivityOpenKeyboardBinding extends ViewDataBinding {
  @NonNull
  public final EditText etBottom;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivToWechat;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final FKerVideoView playerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlToWechat;

  @NonNull
  public final RoundedTextView tvLookTutorials;

  @NonNull
  public final TextView tvTitle;

  /**
   * The view arguments follow the order the subclass reads them from its mapped views array; the
   * three leading arguments go straight to the base class.
   */
  public ActivityOpenKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etBottom, FrameLayout flBottom, ImageView ivBack, ImageView ivToWechat,
      ImageView ivTopBg, FKerVideoView playerView, RecyclerView recyclerView,
      RelativeLayout rlToWechat, RoundedTextView tvLookTutorials, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etBottom = etBottom;
    this.flBottom = flBottom;
    this.ivBack = ivBack;
    this.ivToWechat = ivToWechat;
    this.ivTopBg = ivTopBg;
    this.playerView = playerView;
    this.recyclerView = recyclerView;
    this.rlToWechat = rlToWechat;
    this.tvLookTutorials = tvLookTutorials;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityOpenKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated four-argument form, called with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOpenKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOpenKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the parent for layout parameters and becomes the actual parent only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityOpenKeyboardBinding>inflateInternal(inflater, R.layout.activity_open_keyboard, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityOpenKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, which is why the one-argument inflate returns a detached tree.
    return ViewDataBinding.<ActivityOpenKeyboardBinding>inflateInternal(inflater, R.layout.activity_open_keyboard, null, false, component);
  }

  public static ActivityOpenKeyboardBinding bind(@NonNull View view) {
    // For a view already inflated from activity_open_keyboard; it uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOpenKeyboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the layout id, so the result is cast
    // here.
    return (ActivityOpenKeyboardBinding)bind(component, view, R.layout.activity_open_keyboard);
  }
}
