/*
 * Holds the eight views of one price card as final fields and creates the binding by inflating
 * item_kv_vip_price or by wrapping an already inflated root. Every factory goes through
 * ViewDataBinding. The non-deprecated overloads add DataBindingUtil's default component and call
 * the deprecated ones, which pass the layout id to inflateInternal or to bind. The constructor
 * fills the fields once and nothing reassigns them, so callers can change text and visibility but
 * cannot swap the views.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;

/**
 * Binding for item_kv_vip_price, one price card of the keyboard's VIP panel: title, price,
 * struck original price or daily cost, saving tip and the recommendation tag over the card.
 */
public abstract class ItemKvVipPriceBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final FrameLayout frameDaily;

  @NonNull
  public final TextView tvDailyDesc;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTip;

  @NonNull
  public final TextView tvVipNominate;

  @NonNull
  public final TextView tvVipTitle;

  /**
   * Parameter order is fixed by ItemKvVipPriceBindingImpl, which passes its slots in the order 1,
   * 5, 6, 4, 3, 7, 8, 2. Six of the parameters are TextViews, so reordering them here still
   * compiles but sends titles and prices to the wrong fields.
   */
  public ItemKvVipPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContainer, FrameLayout frameDaily, TextView tvDailyDesc,
      TextView tvOriginalPrice, TextView tvPrice, TextView tvPriceTip, TextView tvVipNominate,
      TextView tvVipTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.frameDaily = frameDaily;
    this.tvDailyDesc = tvDailyDesc;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvPriceTip = tvPriceTip;
    this.tvVipNominate = tvVipNominate;
    this.tvVipTitle = tvVipTitle;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root immediately. With false, root only
   * supplies layout params for the card's outer view.
   */
  @NonNull
  public static ItemKvVipPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemKvVipPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemKvVipPriceBinding>inflateInternal(inflater, R.layout.item_kv_vip_price, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller must add the returned root to a container before its layout_
   * attributes take effect.
   */
  @NonNull
  public static ItemKvVipPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemKvVipPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemKvVipPriceBinding>inflateInternal(inflater, R.layout.item_kv_vip_price, null, false, component);
  }

  /**
   * Works only on a view that was inflated from this layout. Any other root fails the cast in the
   * overload below.
   */
  public static ItemKvVipPriceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated item_kv_vip_price layout: the binding is looked up by that
   * layout id and cast to this type.
   */
  @Deprecated
  public static ItemKvVipPriceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemKvVipPriceBinding)bind(component, view, R.layout.item_kv_vip_price);
  }
}
