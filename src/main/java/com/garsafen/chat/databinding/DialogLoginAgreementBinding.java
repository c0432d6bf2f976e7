/*
 * Gives typed access to the login agreement dialog's three text views: the agreement text and two
 * buttons. The inflate overloads inflate R.layout.dialog_login_agreement and return the concrete
 * subclass, and bind wraps a view already inflated from it; overloads without a component argument
 * fill in the default one. The layout declares no variables, so these fields are the whole
 * interface and stay fixed after construction.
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

import com.garsafen.chat.R;

/**
 * Binding for R.layout.dialog_login_agreement: the agreement text with its links and the two
 * answer buttons.
 */
public abstract class DialogLoginAgreementBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvBtnNo;

  @NonNull
  public final TextView tvDeal;

  /**
   * The views arrive in field order, not slot order; the subclass picks each one out of its
   * bindings array by slot before calling here.
   */
  public DialogLoginAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBtn, TextView tvBtnNo, TextView tvDeal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBtn = tvBtn;
    this.tvBtnNo = tvBtnNo;
    this.tvDeal = tvDeal;
  }

  @NonNull
  public static DialogLoginAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLoginAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // itself.
    return ViewDataBinding.<DialogLoginAgreementBinding>inflateInternal(inflater, R.layout.dialog_login_agreement, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLoginAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLoginAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLoginAgreementBinding>inflateInternal(inflater, R.layout.dialog_login_agreement, null, false, component);
  }

  public static DialogLoginAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLoginAgreementBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_login_agreement.
    return (DialogLoginAgreementBinding)bind(component, view, R.layout.dialog_login_agreement);
  }
}
