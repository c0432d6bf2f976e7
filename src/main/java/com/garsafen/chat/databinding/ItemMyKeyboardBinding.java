/*
 * Binding type for the item_my_keyboard layout, exposing ivCut, ivEmoji, the rounded container,
 * tvPersonalSetting and a spacer view, with no bindable variables. The inflate and bind overloads
 * all resolve to ViewDataBinding.inflateInternal or bind, using the item_my_keyboard layout id and
 * either the default or a given binding component. ItemMyKeyboardBindingImpl maps the actual views
 * into these fields.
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

import com.garsafen.base.view.rounded.RoundedLinearLayout;
import com.garsafen.chat.R;

public abstract class ItemMyKeyboardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCut;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final RoundedLinearLayout rlContainer;

  @NonNull
  public final TextView tvPersonalSetting;

  @NonNull
  public final View viewSpace;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * ItemMyKeyboardBindingImpl passes 0.
   */
  public ItemMyKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCut, ImageView ivEmoji, RoundedLinearLayout rlContainer,
      TextView tvPersonalSetting, View viewSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCut = ivCut;
    this.ivEmoji = ivEmoji;
    this.rlContainer = rlContainer;
    this.tvPersonalSetting = tvPersonalSetting;
    this.viewSpace = viewSpace;
  }

  @NonNull
  public static ItemMyKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and ends at inflateInternal with no parent and attach
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMyKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMyKeyboardBinding>inflateInternal(inflater, R.layout.item_my_keyboard, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemMyKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMyKeyboardBinding>inflateInternal(inflater, R.layout.item_my_keyboard, null, false, component);
  }

  /**
   * Expects a view inflated from item_my_keyboard. The result of the base bind is cast to this
   * type.
   */
  public static ItemMyKeyboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyKeyboardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMyKeyboardBinding)bind(component, view, R.layout.item_my_keyboard);
  }
}
