/*
 * Declares the binding for a pay-method picker: references to two radio images and two option
 * rows, plus a bindable Boolean that says whether the wx option is selected. The static inflate
 * and bind helpers either pass DataBindingUtil's default component or take one explicitly, and all
 * of them target the include_subscribe_pay_model layout. A subclass supplies setWxSelected and
 * turns the flag into icon drawables.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.base.view.rounded.RoundedLinearLayout;
import com.garsafen.chat.R;

public abstract class IncludeSubscribePayModelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivWxPay;

  @NonNull
  public final RoundedLinearLayout rlAlipayPay;

  @NonNull
  public final RoundedLinearLayout rlWxPay;

  /**
   * Written by the subclass setter and read back by getWxSelected; null is allowed, and the
   * implementation treats it as false.
   */
  @Bindable
  public Boolean mWxSelected;

  /**
   * _localFieldCount tells the base class how many observable listener slots to reserve.
   */
  public IncludeSubscribePayModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAlipay, ImageView ivWxPay, RoundedLinearLayout rlAlipayPay,
      RoundedLinearLayout rlWxPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAlipay = ivAlipay;
    this.ivWxPay = ivWxPay;
    this.rlAlipayPay = rlAlipayPay;
    this.rlWxPay = rlWxPay;
  }

  public abstract void setWxSelected(@Nullable Boolean wxSelected);

  @Nullable
  public Boolean getWxSelected() {
    return mWxSelected;
  }

  /**
   * Uses the default component DataBindingUtil currently holds; the four-argument overload does
   * the actual inflation.
   */
  @NonNull
  public static IncludeSubscribePayModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeSubscribePayModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeSubscribePayModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeSubscribePayModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeSubscribePayModelBinding>inflateInternal(inflater, R.layout.include_subscribe_pay_model, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncludeSubscribePayModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeSubscribePayModelBinding>inflateInternal(inflater, R.layout.include_subscribe_pay_model, null, false, component);
  }

  /**
   * Asks the base class for the binding of this layout on the given view and casts it to this
   * type.
   */
  @Deprecated
  public static IncludeSubscribePayModelBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IncludeSubscribePayModelBinding)bind(component, view, R.layout.include_subscribe_pay_model);
  }
}
