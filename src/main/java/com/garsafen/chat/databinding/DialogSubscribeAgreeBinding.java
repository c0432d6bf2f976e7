/*
 * Exposes the five views of the dialog_subscribe_agree layout as final fields and offers static
 * factories that inflate that layout or bind a view already inflated from it. Every factory ends
 * in ViewDataBinding.inflateInternal or bind with that layout id, and the concrete subclass fills
 * the fields from the scanned tree. No bindable variables are declared, so the binding gives only
 * typed view access.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.base.view.rounded.RoundedLinearLayout;
import com.garsafen.chat.R;

public abstract class DialogSubscribeAgreeBinding extends ViewDataBinding {
  @NonNull
  public final RoundedLinearLayout contentLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses pass views already found in the tree under _root; _localFieldCount is how many
   * observable fields the binding tracks.
   */
  public DialogSubscribeAgreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedLinearLayout contentLayout, ImageView ivClose, TextView tvAgree, TextView tvOk,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.ivClose = ivClose;
    this.tvAgree = tvAgree;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogSubscribeAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSubscribeAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root lends its layout params, and attachToRoot then decides whether the new view
    // is added to it.
    return ViewDataBinding.<DialogSubscribeAgreeBinding>inflateInternal(inflater, R.layout.dialog_subscribe_agree, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSubscribeAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSubscribeAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<DialogSubscribeAgreeBinding>inflateInternal(inflater, R.layout.dialog_subscribe_agree, null, false, component);
  }

  public static DialogSubscribeAgreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSubscribeAgreeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a dialog_subscribe_agree layout.
    return (DialogSubscribeAgreeBinding)bind(component, view, R.layout.dialog_subscribe_agree);
  }
}
