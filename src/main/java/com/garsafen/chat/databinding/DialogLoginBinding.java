/*
 * Typed handle for the login dialog layout: it holds references to the layout's views plus three
 * nullable Boolean settings, namely checked, phone-login visibility and WeChat-login visibility.
 * The static inflate and bind methods produce an instance through the data binding library, which
 * builds the concrete subclass. Callers read the view fields directly. They change the three
 * settings only through the abstract setters, so the subclass can record which setting changed and
 * schedule a view update on its next binding pass.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.base.view.rounded.RoundedFrameLayout;
import com.garsafen.base.view.rounded.RoundedTextView;
import com.garsafen.chat.R;

public abstract class DialogLoginBinding extends ViewDataBinding {
  @NonNull
  public final RoundedFrameLayout flPhoneLogin;

  @NonNull
  public final FrameLayout flWxLogin;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlDeal;

  @NonNull
  public final TextView tvDeal;

  @NonNull
  public final RoundedTextView tvPhoneLogin;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vwDeal;

  /**
   * Last value passed to setChecked, returned by getChecked. Null is allowed and is treated as
   * false when the views are updated.
   */
  @Bindable
  public Boolean mChecked;

  @Bindable
  public Boolean mShowPhoneLogin;

  @Bindable
  public Boolean mShowWXLogin;

  /**
   * Only stores the view references and passes the component, root and observable field count to
   * the library base class. The caller must supply views already found in an inflated dialog_login
   * layout.
   */
  public DialogLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedFrameLayout flPhoneLogin, FrameLayout flWxLogin, ImageView ivCheckbox,
      ImageView ivClose, RelativeLayout rlDeal, TextView tvDeal, RoundedTextView tvPhoneLogin,
      TextView tvTitle, View vwDeal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flPhoneLogin = flPhoneLogin;
    this.flWxLogin = flWxLogin;
    this.ivCheckbox = ivCheckbox;
    this.ivClose = ivClose;
    this.rlDeal = rlDeal;
    this.tvDeal = tvDeal;
    this.tvPhoneLogin = tvPhoneLogin;
    this.tvTitle = tvTitle;
    this.vwDeal = vwDeal;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind. Assigning mChecked
   * directly skips that step and leaves the checkbox image unchanged.
   */
  public abstract void setChecked(@Nullable Boolean checked);

  @Nullable
  public Boolean getChecked() {
    return mChecked;
  }

  public abstract void setShowPhoneLogin(@Nullable Boolean showPhoneLogin);

  @Nullable
  public Boolean getShowPhoneLogin() {
    return mShowPhoneLogin;
  }

  public abstract void setShowWXLogin(@Nullable Boolean showWXLogin);

  @Nullable
  public Boolean getShowWXLogin() {
    return mShowWXLogin;
  }

  /**
   * Uses the library's default binding component. With attachToRoot false the root is only used
   * for layout parameters.
   */
  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned root view is not attached to anything.
   */
  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that was already inflated from dialog_login instead of inflating a new one.
   */
  public static DialogLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The path every inflate overload ends in: it inflates R.layout.dialog_login through the library
   * and returns its binding for that layout.
   */
  @NonNull
  @Deprecated
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLoginBinding>inflateInternal(inflater, R.layout.dialog_login, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLoginBinding>inflateInternal(inflater, R.layout.dialog_login, null, false, component);
  }

  /**
   * Hands the view and the dialog_login layout id to the library binder and casts the result to
   * this type.
   */
  @Deprecated
  public static DialogLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLoginBinding)bind(component, view, R.layout.dialog_login);
  }
}
