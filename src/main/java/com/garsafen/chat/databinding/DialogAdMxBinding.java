/*
 * Exposes the three views of dialog_ad_mx as final fields, along with static factories that
 * inflate that layout or bind an existing view of it. Each overload narrows to inflateInternal or
 * ViewDataBinding.bind with R.layout.dialog_ad_mx. When no component is passed,
 * DataBindingUtil.getDefaultComponent() is supplied. The binding itself writes nothing to the
 * views, so callers set the image, the countdown text and the click handling.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.base.view.rounded.RoundedTextView;
import com.garsafen.chat.R;

/**
 * Binding for R.layout.dialog_ad_mx: the mentor picture, which is the tap target, with a close
 * button that a countdown may replace at first.
 */
public abstract class DialogAdMxBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundedTextView tvCountdown;

  /**
   * DialogAdMxBindingImpl fills these from mapped slots 1, 3 and 2, so ivClose arrives second
   * although its id holds slot 3.
   */
  public DialogAdMxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBg, ImageView ivClose, RoundedTextView tvCountdown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.tvCountdown = tvCountdown;
  }

  @NonNull
  public static DialogAdMxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAdMxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAdMxBinding>inflateInternal(inflater, R.layout.dialog_ad_mx, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAdMxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAdMxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller adds getRoot() to a window or view itself.
    return ViewDataBinding.<DialogAdMxBinding>inflateInternal(inflater, R.layout.dialog_ad_mx, null, false, component);
  }

  public static DialogAdMxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAdMxBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_ad_mx.
    return (DialogAdMxBinding)bind(component, view, R.layout.dialog_ad_mx);
  }
}
