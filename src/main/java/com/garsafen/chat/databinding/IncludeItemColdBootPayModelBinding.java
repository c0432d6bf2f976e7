/*
 * Abstract data-binding base for a payment-choice layout with two option rows, a radio-style image
 * in each, and one bindable Boolean, mWxSelected. The generated subclass implements setWxSelected
 * and turns the value into backgrounds. Every static inflate and bind overload ends in
 * ViewDataBinding with this layout's id. Unless a component is given, they use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class IncludeItemColdBootPayModelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivWxPay;

  @NonNull
  public final RoundedLinearLayout rlAlipayPay;

  @NonNull
  public final RoundedLinearLayout rlWxPay;

  /**
   * May be null. The implementation unboxes null as false, so null shows the second option
   * (rlAlipayPay) as selected.
   */
  @Bindable
  public Boolean mWxSelected;

  public IncludeItemColdBootPayModelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAlipay, ImageView ivWxPay,
      RoundedLinearLayout rlAlipayPay, RoundedLinearLayout rlWxPay) {
    // _localFieldCount is the number of observable fields the subclass tracks. The implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAlipay = ivAlipay;
    this.ivWxPay = ivWxPay;
    this.rlAlipayPay = rlAlipayPay;
    this.rlWxPay = rlWxPay;
  }

  /**
   * Implementations store the value, flag it dirty and request a rebind. The getter below reads
   * the field directly, so the stored value is visible at once even before views update.
   */
  public abstract void setWxSelected(@Nullable Boolean wxSelected);

  @Nullable
  public Boolean getWxSelected() {
    return mWxSelected;
  }

  @NonNull
  public static IncludeItemColdBootPayModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller places the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeItemColdBootPayModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeItemColdBootPayModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the concrete binding for it, attached to
    // root only when attachToRoot is true.
    return ViewDataBinding.<IncludeItemColdBootPayModelBinding>inflateInternal(inflater, R.layout.include_item_cold_boot_pay_model, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeItemColdBootPayModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeItemColdBootPayModelBinding>inflateInternal(inflater, R.layout.include_item_cold_boot_pay_model, null, false, component);
  }

  public static IncludeItemColdBootPayModelBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, such as an included one, the binding is built
    // around the existing views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeItemColdBootPayModelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which generated binding is created for the view.
    return (IncludeItemColdBootPayModelBinding)bind(component, view, R.layout.include_item_cold_boot_pay_model);
  }
}
