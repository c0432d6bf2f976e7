/*
 * Gives typed access to the seven identified views of dialog_add_to_keyboard and the static
 * factories that produce the binding. Inflation goes through inflateInternal and binding an
 * existing view goes through ViewDataBinding.bind, both keyed on R.layout.dialog_add_to_keyboard.
 * The overloads that take no component fill in DataBindingUtil.getDefaultComponent(). The
 * constructor sets each field once, and the subclass calls it with the views it found by id. The
 * layout's root frame is held by the subclass, not here.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;

/**
 * Binding for R.layout.dialog_add_to_keyboard: a persona card with its picture, name, prompt and
 * the add-to-keyboard button.
 */
public abstract class DialogAddToKeyboardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCharacter;

  @NonNull
  public final ImageView ivInterrupt;

  @NonNull
  public final ImageView ivVipLock;

  @NonNull
  public final LinearLayout llAddToKeyboard;

  @NonNull
  public final TextView tvAddToKeyboard;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters come in field-name order, not slot order: the subclass passes slot 6 for ivVipLock
   * and slot 3 for tvTitle. Reordering these parameters therefore means reordering the casts in
   * DialogAddToKeyboardBindingImpl to match.
   */
  public DialogAddToKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCharacter, ImageView ivInterrupt, ImageView ivVipLock,
      LinearLayout llAddToKeyboard, TextView tvAddToKeyboard, TextView tvHint, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCharacter = ivCharacter;
    this.ivInterrupt = ivInterrupt;
    this.ivVipLock = ivVipLock;
    this.llAddToKeyboard = llAddToKeyboard;
    this.tvAddToKeyboard = tvAddToKeyboard;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogAddToKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddToKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAddToKeyboardBinding>inflateInternal(inflater, R.layout.dialog_add_to_keyboard, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAddToKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddToKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent; the returned root stays detached until the caller adds it.
    return ViewDataBinding.<DialogAddToKeyboardBinding>inflateInternal(inflater, R.layout.dialog_add_to_keyboard, null, false, component);
  }

  public static DialogAddToKeyboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddToKeyboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_add_to_keyboard.
    return (DialogAddToKeyboardBinding)bind(component, view, R.layout.dialog_add_to_keyboard);
  }
}
