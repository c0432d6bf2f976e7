/*
 * Exposes the eight views of the pending-order dialog as typed final fields. The layout declares
 * no variables and this class has no setters, so callers write texts, prices and listeners
 * straight onto these fields after creating the binding. Each inflate overload inflates
 * R.layout.dialog_unpaid and returns the concrete subclass; bind wraps an existing view of that
 * layout. Overloads without a component argument pass the process-wide default from
 * DataBindingUtil.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.base.view.rounded.RoundedTextView;
import com.garsafen.chat.R;
import com.garsafen.chat.view.ObliqueStrikeTextView;

/**
 * Binding for R.layout.dialog_unpaid: the pending-order offer with its prices, the running
 * countdown and the take-offer and close buttons.
 */
public abstract class DialogUnpaidBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCountDownPrice;

  /**
   * Held as RoundedTextView, and tvPrice below as ObliqueStrikeTextView; if the layout changes
   * either view's class, the subclass's cast fails when the binding is built.
   */
  @NonNull
  public final RoundedTextView tvCountdown;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvGetDiscounts;

  @NonNull
  public final ObliqueStrikeTextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipType;

  /**
   * Parameters follow the field order, not slot order; the subclass maps each slot to its
   * parameter, so adding a view means changing both this list and that mapping.
   */
  public DialogUnpaidBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, TextView tvCountDownPrice, RoundedTextView tvCountdown,
      TextView tvDiscountPrice, TextView tvGetDiscounts, ObliqueStrikeTextView tvPrice,
      TextView tvTitle, TextView tvVipType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvCountDownPrice = tvCountDownPrice;
    this.tvCountdown = tvCountdown;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvGetDiscounts = tvGetDiscounts;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvVipType = tvVipType;
  }

  @NonNull
  public static DialogUnpaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUnpaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal picks the subclass matched to the layout id, which is why the result can be
    // typed as DialogUnpaidBinding.
    return ViewDataBinding.<DialogUnpaidBinding>inflateInternal(inflater, R.layout.dialog_unpaid, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUnpaidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUnpaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogUnpaidBinding>inflateInternal(inflater, R.layout.dialog_unpaid, null, false, component);
  }

  public static DialogUnpaidBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUnpaidBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_unpaid.
    return (DialogUnpaidBinding)bind(component, view, R.layout.dialog_unpaid);
  }
}
