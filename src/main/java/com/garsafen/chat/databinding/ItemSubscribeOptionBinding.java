/*
 * Declares the view holder for a subscription option row. Its public final fields keep the
 * container, the selection icon and four text views supplied by a subclass. mDiscount and mBean
 * hold the two bindable inputs, which the subclass setters store. Static factories inflate
 * item_subscribe_option or bind an existing view; the shorter overloads add DataBindingUtil's
 * default component and forward to the longer ones, which call the library's inflateInternal or
 * bind.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;
import com.garsafen.chat.bean.SubscribeVipOptionBean;

public abstract class ItemSubscribeOptionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvOnSale;

  @NonNull
  public final TextView tvOptionTitle;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  /**
   * A boxed Integer, so it stays null until setDiscount runs; getDiscount returns it as is.
   */
  @Bindable
  public Integer mDiscount;

  /**
   * Holds the option bean; the subclass's setBean also registers it for change callbacks.
   */
  @Bindable
  public SubscribeVipOptionBean mBean;

  public ItemSubscribeOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContainer, ImageView ivSelect, TextView tvOnSale, TextView tvOptionTitle,
      TextView tvOriginalPrice, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.ivSelect = ivSelect;
    this.tvOnSale = tvOnSale;
    this.tvOptionTitle = tvOptionTitle;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
  }

  public abstract void setDiscount(@Nullable Integer discount);

  @Nullable
  public Integer getDiscount() {
    return mDiscount;
  }

  public abstract void setBean(@Nullable SubscribeVipOptionBean bean);

  @Nullable
  public SubscribeVipOptionBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemSubscribeOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSubscribeOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSubscribeOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSubscribeOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; when it is false, root still
    // supplies the layout parameters.
    return ViewDataBinding.<ItemSubscribeOptionBinding>inflateInternal(inflater, R.layout.item_subscribe_option, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSubscribeOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSubscribeOptionBinding>inflateInternal(inflater, R.layout.item_subscribe_option, null, false, component);
  }

  @Deprecated
  public static ItemSubscribeOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result, which is matched against item_subscribe_option.
    return (ItemSubscribeOptionBinding)bind(component, view, R.layout.item_subscribe_option);
  }
}
