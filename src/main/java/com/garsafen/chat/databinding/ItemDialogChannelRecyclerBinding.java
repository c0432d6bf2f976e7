/*
 * Declares the binding type for the item_dialog_channel_recycler layout, holding ivDeleteAdd,
 * rlTag and tvName plus a bindable name string. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout id. The concrete subclass,
 * ItemDialogChannelRecyclerBindingImpl, supplies setName, which is the path by which a new name
 * reaches tvName.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;

public abstract class ItemDialogChannelRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDeleteAdd;

  @NonNull
  public final LinearLayout rlTag;

  @NonNull
  public final TextView tvName;

  /**
   * Holds the last value passed to setName and may be null. The subclass reads it when it copies
   * the name into tvName.
   */
  @Bindable
  public String mName;

  public ItemDialogChannelRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDeleteAdd, LinearLayout rlTag, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDeleteAdd = ivDeleteAdd;
    this.rlTag = rlTag;
    this.tvName = tvName;
  }

  /**
   * Implementations store the value in mName and schedule a rebind. Assigning mName directly sets
   * no dirty bit, so tvName is not refreshed.
   */
  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  /**
   * Uses the default component and no parent, so the row comes back unattached.
   */
  @NonNull
  public static ItemDialogChannelRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDialogChannelRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that lets the caller choose the binding component. It passes the parent
   * and attach choice straight to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ItemDialogChannelRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDialogChannelRecyclerBinding>inflateInternal(inflater, R.layout.item_dialog_channel_recycler, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemDialogChannelRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDialogChannelRecyclerBinding>inflateInternal(inflater, R.layout.item_dialog_channel_recycler, null, false, component);
  }

  /**
   * Binds a view that is already inflated. The cast assumes the view came from
   * item_dialog_channel_recycler.
   */
  public static ItemDialogChannelRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDialogChannelRecyclerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemDialogChannelRecyclerBinding)bind(component, view, R.layout.item_dialog_channel_recycler);
  }
}
