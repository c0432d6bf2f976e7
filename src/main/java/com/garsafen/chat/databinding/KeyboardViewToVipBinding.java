/*
 * Binds the keyboard membership panel to seven typed views: title, close icon, two countdown
 * texts, the price-card container, the unlock button and the agreement hint. The panel has no
 * bindable variables, so the only state is these fixed view references. The inflate overloads all
 * reach inflateInternal with R.layout.keyboard_view_to_vip. The overloads without a component pass
 * the default one. The bind overloads look up the binding of an already inflated root.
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

import com.garsafen.chat.R;
import com.garsafen.chat.view.AutoLinearLayout;

/**
 * Binding for keyboard_view_to_vip, the keyboard panel that offers membership: price cards,
 * discount countdown, unlock button and the agreement line.
 */
public abstract class KeyboardViewToVipBinding extends ViewDataBinding {
  @NonNull
  public final AutoLinearLayout allVipPrice;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvCountdownFont;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnlockNow;

  @NonNull
  public final TextView tvVipAgreementHint;

  /**
   * The parameters follow alphabetical field order. tvCountdown and tvCountdownFont are adjacent
   * TextViews, so the subclass must pass them in this order. KeyboardViewToVipBindingImpl passes
   * bindings[4] (tv_countdown) before bindings[3] (tv_countdown_font).
   */
  public KeyboardViewToVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoLinearLayout allVipPrice, ImageView ivClose, TextView tvCountdown,
      TextView tvCountdownFont, TextView tvTitle, TextView tvUnlockNow,
      TextView tvVipAgreementHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allVipPrice = allVipPrice;
    this.ivClose = ivClose;
    this.tvCountdown = tvCountdown;
    this.tvCountdownFont = tvCountdownFont;
    this.tvTitle = tvTitle;
    this.tvUnlockNow = tvUnlockNow;
    this.tvVipAgreementHint = tvVipAgreementHint;
  }

  @NonNull
  public static KeyboardViewToVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KeyboardViewToVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the returned root is detached, and the keyboard code must add it to
    // its own container.
    return ViewDataBinding.<KeyboardViewToVipBinding>inflateInternal(inflater, R.layout.keyboard_view_to_vip, root, attachToRoot, component);
  }

  @NonNull
  public static KeyboardViewToVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KeyboardViewToVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<KeyboardViewToVipBinding>inflateInternal(inflater, R.layout.keyboard_view_to_vip, null, false, component);
  }

  /**
   * The view passed in must be a keyboard_view_to_vip root, since the overload below casts the
   * looked-up binding to this type.
   */
  public static KeyboardViewToVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated keyboard_view_to_vip layout: the binding is looked up by that
   * layout id and cast to this type.
   */
  @Deprecated
  public static KeyboardViewToVipBinding bind(@NonNull View view, @Nullable Object component) {
    return (KeyboardViewToVipBinding)bind(component, view, R.layout.keyboard_view_to_vip);
  }
}
