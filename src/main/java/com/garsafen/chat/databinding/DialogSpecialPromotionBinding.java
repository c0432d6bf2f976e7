/*
 * Typed handle for the special promotion dialog layout, holding thirteen view references and no
 * bindable variables. Its static inflate and bind methods go through the data binding library,
 * which builds the concrete subclass. Callers set the views' content through these fields, because
 * no binding expression updates them.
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
import androidx.recyclerview.widget.RecyclerView;

import com.garsafen.base.view.rounded.RoundedTextView;
import com.garsafen.chat.R;

public abstract class DialogSpecialPromotionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLovers;

  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBtnOk;

  @NonNull
  public final RoundedTextView tvCountdown;

  @NonNull
  public final TextView tvDiscountDollar;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvDiscountType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipHint;

  /**
   * Only stores the view references, which the caller must take from an inflated
   * dialog_special_promotion layout. The remaining arguments go to the library base class.
   */
  public DialogSpecialPromotionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBg, ImageView ivClose, ImageView ivLovers,
      ImageView ivTitleBg, ImageView ivTop, RecyclerView recyclerView, TextView tvBtnOk,
      RoundedTextView tvCountdown, TextView tvDiscountDollar, TextView tvDiscountPrice,
      TextView tvDiscountType, TextView tvTitle, TextView tvVipHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivLovers = ivLovers;
    this.ivTitleBg = ivTitleBg;
    this.ivTop = ivTop;
    this.recyclerView = recyclerView;
    this.tvBtnOk = tvBtnOk;
    this.tvCountdown = tvCountdown;
    this.tvDiscountDollar = tvDiscountDollar;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvDiscountType = tvDiscountType;
    this.tvTitle = tvTitle;
    this.tvVipHint = tvVipHint;
  }

  /**
   * Uses the library's default component. With attachToRoot false, the root only supplies layout
   * parameters.
   */
  @NonNull
  public static DialogSpecialPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view is returned unattached.
   */
  @NonNull
  public static DialogSpecialPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from dialog_special_promotion instead of creating new views.
   */
  public static DialogSpecialPromotionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The path all inflate overloads end in: it inflates R.layout.dialog_special_promotion through
   * the library.
   */
  @NonNull
  @Deprecated
  public static DialogSpecialPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSpecialPromotionBinding>inflateInternal(inflater, R.layout.dialog_special_promotion, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static DialogSpecialPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSpecialPromotionBinding>inflateInternal(inflater, R.layout.dialog_special_promotion, null, false, component);
  }

  /**
   * Passes the view and the dialog_special_promotion layout id to the library binder and casts the
   * result.
   */
  @Deprecated
  public static DialogSpecialPromotionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSpecialPromotionBinding)bind(component, view, R.layout.dialog_special_promotion);
  }
}
