/*
 * Declares the binding for the `item_subscribe_option_year` layout. It holds six view fields and
 * two bindable values, a bean and a discount, that a subclass sets through the abstract setters.
 * Its static `inflate` and `bind` helpers all route through `ViewDataBinding` with that layout id
 * and, unless one is passed in, the default binding component.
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

public abstract class ItemSubscribeOptionYearBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivSelectedTick;

  @NonNull
  public final TextView tvOptionTitle;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPrompt;

  /**
   * Backing field for `getBean`. It changes only through the subclass's `setBean`, and the
   * subclass reads it when binding views.
   */
  @Bindable
  public SubscribeVipOptionBean mBean;

  /**
   * Backing field for `getDiscount`, written by the subclass's `setDiscount`.
   */
  @Bindable
  public Integer mDiscount;

  /**
   * Only stores the views the subclass has already pulled from the layout. `_localFieldCount` sets
   * how many observable slots the base class keeps.
   */
  public ItemSubscribeOptionYearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContainer, ImageView ivSelectedTick, TextView tvOptionTitle,
      TextView tvOriginalPrice, TextView tvPrice, TextView tvPrompt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.ivSelectedTick = ivSelectedTick;
    this.tvOptionTitle = tvOptionTitle;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvPrompt = tvPrompt;
  }

  public abstract void setBean(@Nullable SubscribeVipOptionBean bean);

  @Nullable
  public SubscribeVipOptionBean getBean() {
    return mBean;
  }

  public abstract void setDiscount(@Nullable Integer discount);

  @Nullable
  public Integer getDiscount() {
    return mDiscount;
  }

  @NonNull
  public static ItemSubscribeOptionYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSubscribeOptionYearBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, inflates detached, passing a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubscribeOptionYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent means the root's layout params are not resolved against any
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_subscribe_option_year, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemSubscribeOptionYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_subscribe_option_year, root, attachToRoot, component);
  }

  public static ItemSubscribeOptionYearBinding bind(@NonNull View view) {
    // Uses the default component. The view must be the root of this layout for the cast in the
    // two-argument form to succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubscribeOptionYearBinding bind(@NonNull View view, @Nullable Object component) {
    // The base `bind` looks up the binding for this layout id; the cast assumes the result is this
    // type.
    return (ItemSubscribeOptionYearBinding)bind(component, view, R.layout.item_subscribe_option_year);
  }
}
