/*
 * Holds the five views of a one-row persona entry as final fields and offers factories that
 * inflate item_personal_page_item or wrap a view already inflated from it. Each overload without a
 * component adds DataBindingUtil's default component and calls a deprecated overload. That
 * overload passes the layout id to inflateInternal or to ViewDataBinding's bind. The constructor
 * sets every field once, so callers restyle the views but never replace them.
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
import com.garsafen.chat.view.roundedimageview.RoundedImageView;

/**
 * Binding for item_personal_page_item, a one-row persona entry: avatar, name, prompt and add
 * state.
 */
public abstract class ItemPersonalPageItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivPersonal;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final RoundedLinearLayout llContainer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrompt;

  /**
   * tvName and tvPrompt are both TextViews, so a caller that swaps them compiles and runs, but the
   * name and prompt appear in each other's view.
   */
  public ItemPersonalPageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivPersonal, ImageView ivStatus, RoundedLinearLayout llContainer,
      TextView tvName, TextView tvPrompt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPersonal = ivPersonal;
    this.ivStatus = ivStatus;
    this.llContainer = llContainer;
    this.tvName = tvName;
    this.tvPrompt = tvPrompt;
  }

  /**
   * attachToRoot chooses between adding the row to root now and only borrowing root's layout
   * params. An adapter leaves attaching to the list.
   */
  @NonNull
  public static ItemPersonalPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPersonalPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPersonalPageItemBinding>inflateInternal(inflater, R.layout.item_personal_page_item, root, attachToRoot, component);
  }

  /**
   * With no parent, the row's root layout_ attributes do nothing until a container adds it.
   */
  @NonNull
  public static ItemPersonalPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPersonalPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPersonalPageItemBinding>inflateInternal(inflater, R.layout.item_personal_page_item, null, false, component);
  }

  /**
   * Works only on a root inflated from item_personal_page_item. Any other view fails the cast in
   * the overload below.
   */
  public static ItemPersonalPageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated item_personal_page_item layout: the binding is looked up by that
   * layout id and cast to this type.
   */
  @Deprecated
  public static ItemPersonalPageItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPersonalPageItemBinding)bind(component, view, R.layout.item_personal_page_item);
  }
}
