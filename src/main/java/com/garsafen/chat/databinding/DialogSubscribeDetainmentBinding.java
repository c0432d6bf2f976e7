/*
 * Gives typed access to the sixteen views of the dialog_subscribe_detainment layout and holds one
 * bindable value, the discount. Static factories inflate that layout or bind an existing view, all
 * through ViewDataBinding with the layout id. A caller sets the discount through setDiscount,
 * which the concrete subclass implements. That method stores the value in mDiscount and schedules
 * a rebind that writes it into tvMoney, and getDiscount reads the same field back.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.base.view.rounded.RoundedFrameLayout;
import com.garsafen.base.view.rounded.RoundedTextView;
import com.garsafen.chat.R;
import com.garsafen.chat.view.AutoLinearLayout;

public abstract class DialogSubscribeDetainmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBtn;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCouponBg;

  @NonNull
  public final AutoLinearLayout llDesc;

  @NonNull
  public final RoundedFrameLayout llDiscountDesc;

  @NonNull
  public final RoundedTextView tvCountdown;

  @NonNull
  public final TextView tvCouponDesc;

  @NonNull
  public final TextView tvDiscountCountdown;

  @NonNull
  public final TextView tvDiscountCountdownFont;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvResidue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final View vwAssistTime;

  @NonNull
  public final View vwAssistsLine1;

  @NonNull
  public final View vwAssistsLine2;

  /**
   * Holds the last value passed to setDiscount, or null. Assigning this public field directly sets
   * no dirty flag, so tvMoney keeps its old text.
   */
  @Bindable
  public Integer mDiscount;

  /**
   * Views arrive already resolved from the inflated tree. The subclass must pass them in this
   * parameter order, which is not their slot order.
   */
  public DialogSubscribeDetainmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBtn, ImageView ivClose, ImageView ivCouponBg,
      AutoLinearLayout llDesc, RoundedFrameLayout llDiscountDesc, RoundedTextView tvCountdown,
      TextView tvCouponDesc, TextView tvDiscountCountdown, TextView tvDiscountCountdownFont,
      TextView tvMoney, TextView tvResidue, TextView tvTitle, TextView tvUnit, View vwAssistTime,
      View vwAssistsLine1, View vwAssistsLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBtn = ivBtn;
    this.ivClose = ivClose;
    this.ivCouponBg = ivCouponBg;
    this.llDesc = llDesc;
    this.llDiscountDesc = llDiscountDesc;
    this.tvCountdown = tvCountdown;
    this.tvCouponDesc = tvCouponDesc;
    this.tvDiscountCountdown = tvDiscountCountdown;
    this.tvDiscountCountdownFont = tvDiscountCountdownFont;
    this.tvMoney = tvMoney;
    this.tvResidue = tvResidue;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.vwAssistTime = vwAssistTime;
    this.vwAssistsLine1 = vwAssistsLine1;
    this.vwAssistsLine2 = vwAssistsLine2;
  }

  @NonNull
  public static DialogSubscribeDetainmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSubscribeDetainmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated dialog is added to root; otherwise
    // a non-null root only supplies layout params.
    return ViewDataBinding.<DialogSubscribeDetainmentBinding>inflateInternal(inflater, R.layout.dialog_subscribe_detainment, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSubscribeDetainmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSubscribeDetainmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, which leaves placement to the caller.
    return ViewDataBinding.<DialogSubscribeDetainmentBinding>inflateInternal(inflater, R.layout.dialog_subscribe_detainment, null, false, component);
  }

  public static DialogSubscribeDetainmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSubscribeDetainmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a dialog_subscribe_detainment layout for the cast to hold.
    return (DialogSubscribeDetainmentBinding)bind(component, view, R.layout.dialog_subscribe_detainment);
  }

  /**
   * Null until setDiscount is called with a value.
   */
  @Nullable
  public Integer getDiscount() {
    return mDiscount;
  }

  /**
   * Implementations store the value in mDiscount and request a rebind rather than setting tvMoney
   * directly.
   */
  public abstract void setDiscount(@Nullable Integer discount);
}
