/*
 * Declares the view holder for the cold-boot variant of the subscription option row. Its public
 * final fields keep the container and five text views handed in by a subclass. mDiscount and mBean
 * hold the bindable discount and option bean; the subclass setters store them and the getters
 * return them. The static factories inflate item_subscribe_option_cold_boot or bind an existing
 * view; the short forms add DataBindingUtil's default component and forward to the long forms.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;
import com.garsafen.chat.bean.SubscribeVipOptionBean;

public abstract class ItemSubscribeOptionColdBootBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final TextView tvOnSale;

  @NonNull
  public final TextView tvOptionTitle;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  /**
   * Compared with the plain option row, this layout adds a prompt text view and has no selection
   * icon.
   */
  @NonNull
  public final TextView tvPrompt;

  @Bindable
  public Integer mDiscount;

  @Bindable
  public SubscribeVipOptionBean mBean;

  public ItemSubscribeOptionColdBootBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clContainer, TextView tvOnSale, TextView tvOptionTitle,
      TextView tvOriginalPrice, TextView tvPrice, TextView tvPrompt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.tvOnSale = tvOnSale;
    this.tvOptionTitle = tvOptionTitle;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvPrompt = tvPrompt;
  }

  /**
   * Abstract: the implementing class decides how the value is stored and when the row is rebound.
   */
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
  public static ItemSubscribeOptionColdBootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSubscribeOptionColdBootBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller places the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSubscribeOptionColdBootBinding bind(@NonNull View view) {
    // Meant for a view inflated from item_subscribe_option_cold_boot; the library's result is cast
    // to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSubscribeOptionColdBootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSubscribeOptionColdBootBinding>inflateInternal(inflater, R.layout.item_subscribe_option_cold_boot, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSubscribeOptionColdBootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSubscribeOptionColdBootBinding>inflateInternal(inflater, R.layout.item_subscribe_option_cold_boot, null, false, component);
  }

  @Deprecated
  public static ItemSubscribeOptionColdBootBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemSubscribeOptionColdBootBinding)bind(component, view, R.layout.item_subscribe_option_cold_boot);
  }
}
