/*
 * Declares the binding for the `item_subscribe_permission` layout. It holds a logo image, a title
 * and a description view, plus a bindable `SubscribePermissionBean` that a subclass sets through
 * `setBean`. Its static `inflate` and `bind` helpers go through `ViewDataBinding` with that layout
 * id and, unless one is passed in, the default component.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;
import com.garsafen.chat.bean.SubscribePermissionBean;

public abstract class ItemSubscribePermissionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Backing field returned by `getBean`; it changes only through the subclass's `setBean`.
   */
  @Bindable
  public SubscribePermissionBean mBean;

  /**
   * Stores views the subclass has already mapped from the layout; `_localFieldCount` gives the
   * number of observable slots.
   */
  public ItemSubscribePermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLogo, TextView tvDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  public abstract void setBean(@Nullable SubscribePermissionBean bean);

  @Nullable
  public SubscribePermissionBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemSubscribePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSubscribePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubscribePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout params are not resolved against any container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_subscribe_permission, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemSubscribePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_subscribe_permission, root, attachToRoot, component);
  }

  public static ItemSubscribePermissionBinding bind(@NonNull View view) {
    // The view passed must be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubscribePermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base `bind` returns a binding for this layout id.
    return (ItemSubscribePermissionBinding)bind(component, view, R.layout.item_subscribe_permission);
  }
}
