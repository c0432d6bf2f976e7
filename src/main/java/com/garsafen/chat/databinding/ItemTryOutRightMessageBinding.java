/*
 * Holds the avatar and message text views of a right-hand try-out message and creates them by
 * inflating item_try_out_right_message or by retrieving the binding of a view already inflated
 * from it. Overloads without a component look up DataBindingUtil's default component and forward
 * to the deprecated ones, which pass the layout id to inflateInternal or bind.
 * ItemTryOutRightMessageBindingImpl is the concrete binding: it finds tv_user_message in slot 1
 * and iv_user_avatar in slot 2 and passes them here avatar first.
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

/**
 * Binding for item_try_out_right_message, the user's side of the try-out chat.
 */
public abstract class ItemTryOutRightMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final TextView tvUserMessage;

  /**
   * Parameters follow field-name order, so the Impl passes slot 2 before slot 1; the local field
   * count it gives is 0 since nothing is observed.
   */
  public ItemTryOutRightMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivUserAvatar, TextView tvUserMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserAvatar = ivUserAvatar;
    this.tvUserMessage = tvUserMessage;
  }

  @NonNull
  public static ItemTryOutRightMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root gives the new view no parent layout params; attachToRoot true also adds it to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTryOutRightMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTryOutRightMessageBinding>inflateInternal(inflater, R.layout.item_try_out_right_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTryOutRightMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTryOutRightMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTryOutRightMessageBinding>inflateInternal(inflater, R.layout.item_try_out_right_message, null, false, component);
  }

  public static ItemTryOutRightMessageBinding bind(@NonNull View view) {
    // Forwards with the default component, which may be null when none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated item_try_out_right_message layout: the binding is looked up by that
   * layout id and cast to this type.
   */
  @Deprecated
  public static ItemTryOutRightMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTryOutRightMessageBinding)bind(component, view, R.layout.item_try_out_right_message);
  }
}
