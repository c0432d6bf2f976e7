/*
 * Typed holder for the custom history item layout, with four views and no bound variables.
 * Instances come from the static inflate and bind methods, which pass the located views to the
 * constructor.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.base.view.rounded.RoundedTextView;
import com.garsafen.chat.R;
import com.garsafen.chat.view.roundedimageview.RoundedImageView;

@SuppressWarnings("unused")
public abstract class ItemCustomHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final RoundedTextView tvAddStatus;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvPersonalName;

  /**
   * The subclass passes 0 for _localFieldCount because nothing is observed. The views are only
   * stored here.
   */
  public ItemCustomHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivAvatar, RoundedTextView tvAddStatus, TextView tvCreateTime,
      TextView tvPersonalName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvAddStatus = tvAddStatus;
    this.tvCreateTime = tvCreateTime;
    this.tvPersonalName = tvPersonalName;
  }

  /**
   * Inflates with no parent and does not attach, so no layout params from a container are applied.
   */
  @NonNull
  public static ItemCustomHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCustomHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCustomHistoryBinding>inflateInternal(inflater, R.layout.item_custom_history, null, false, component);
  }

  /**
   * root supplies layout params, and attachToRoot true also adds the inflated view to it.
   */
  @NonNull
  public static ItemCustomHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCustomHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCustomHistoryBinding>inflateInternal(inflater, R.layout.item_custom_history, root, attachToRoot, component);
  }

  /**
   * view must be the root of an inflated item_custom_history layout, since the library matches the
   * view against that layout id.
   */
  public static ItemCustomHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCustomHistoryBinding)bind(component, view, R.layout.item_custom_history);
  }
}
