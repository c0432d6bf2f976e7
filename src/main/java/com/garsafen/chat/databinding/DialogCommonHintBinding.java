/*
 * Declares the binding for dialog_common_hint: five TextView fields plus four bindable strings for
 * the title, the hint and the two button labels. DialogCommonHintBindingImpl implements the
 * abstract setters. Each setter stores the value, marks a dirty bit and requests a rebind.
 * executeBindings then copies the strings into tvTitle, tvHint, tvOkBtn and tvCancelBtn. The
 * getters read the stored fields, and the static factories inflate or bind by
 * R.layout.dialog_common_hint, using the default component when none is given.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;

/**
 * Binding for R.layout.dialog_common_hint: title, description, hint and two buttons. The hint and
 * the cancel button hide while their texts are empty, so a dialog with no cancel text has one
 * button.
 */
public abstract class DialogCommonHintBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancelBtn;

  /**
   * No variable feeds tvDescription, so callers set its text directly.
   */
  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvOkBtn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Write through setTitle rather than this public field: a direct assignment sets no dirty bit,
   * so tvTitle is not refreshed.
   */
  @Bindable
  public String mTitle;

  /**
   * A null or empty value hides tvHint on the next pass: setHint("") gives View.GONE, while
   * setHint("Tip") gives View.VISIBLE.
   */
  @Bindable
  public String mHint;

  @Bindable
  public String mSureBtnText;

  /**
   * setCancelBtnText sets bit 0x8, which passes the 0x18 test in executeBindings. Both the cancel
   * text and its visibility are then rewritten, while the title, hint and OK views are skipped.
   */
  @Bindable
  public String mCancelBtnText;

  public DialogCommonHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancelBtn, TextView tvDescription, TextView tvHint, TextView tvOkBtn,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancelBtn = tvCancelBtn;
    this.tvDescription = tvDescription;
    this.tvHint = tvHint;
    this.tvOkBtn = tvOkBtn;
    this.tvTitle = tvTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setHint(@Nullable String hint);

  @Nullable
  public String getHint() {
    return mHint;
  }

  public abstract void setSureBtnText(@Nullable String sureBtnText);

  @Nullable
  public String getSureBtnText() {
    return mSureBtnText;
  }

  public abstract void setCancelBtnText(@Nullable String cancelBtnText);

  @Nullable
  public String getCancelBtnText() {
    return mCancelBtnText;
  }

  @NonNull
  public static DialogCommonHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommonHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCommonHintBinding>inflateInternal(inflater, R.layout.dialog_common_hint, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommonHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommonHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCommonHintBinding>inflateInternal(inflater, R.layout.dialog_common_hint, null, false, component);
  }

  public static DialogCommonHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_common_hint.
    return (DialogCommonHintBinding)bind(component, view, R.layout.dialog_common_hint);
  }
}
