/*
 * Holds typed references to the six views of a left-hand try-out message and creates them by
 * inflating item_try_out_left_message or by retrieving the binding of a view already inflated from
 * it. Calls without a component fetch DataBindingUtil's default component and pass through to the
 * deprecated overloads, which hand the layout id to inflateInternal or bind.
 * ItemTryOutLeftMessageBindingImpl supplies the views: mapBindings fills slots by id, and its
 * constructor casts them into this constructor's parameter order, which follows the field names
 * rather than the slot numbers.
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
 * Binding for item_try_out_left_message, the other side of the try-out chat: a single bubble,
 * or a titled bubble whose tips are added to llTips.
 */
public abstract class ItemTryOutLeftMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAiAvatar;

  @NonNull
  public final LinearLayout llMoreMessage;

  /**
   * Found at slot 6; this class adds no children to it, so anything inside is put there by its
   * users.
   */
  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final TextView tvMessagePrompt;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final TextView tvOneMessage;

  /**
   * Parameters follow the field names, not the id slots: ivAiAvatar comes from slot 1,
   * llMoreMessage from slot 3 and tvOneMessage from slot 2. A new view must therefore be added to
   * both this list and the Impl's casts in matching positions.
   */
  public ItemTryOutLeftMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAiAvatar, LinearLayout llMoreMessage, LinearLayout llTips,
      TextView tvMessagePrompt, TextView tvMessageTitle, TextView tvOneMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAiAvatar = ivAiAvatar;
    this.llMoreMessage = llMoreMessage;
    this.llTips = llTips;
    this.tvMessagePrompt = tvMessagePrompt;
    this.tvMessageTitle = tvMessageTitle;
    this.tvOneMessage = tvOneMessage;
  }

  @NonNull
  public static ItemTryOutLeftMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root gives the inflated view no parent layout params; attachToRoot true also adds it
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTryOutLeftMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTryOutLeftMessageBinding>inflateInternal(inflater, R.layout.item_try_out_left_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTryOutLeftMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTryOutLeftMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to place the root view.
    return ViewDataBinding.<ItemTryOutLeftMessageBinding>inflateInternal(inflater, R.layout.item_try_out_left_message, null, false, component);
  }

  public static ItemTryOutLeftMessageBinding bind(@NonNull View view) {
    // Forwards with the default component, which may be null when none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated item_try_out_left_message layout: the binding is looked up by that
   * layout id and cast to this type.
   */
  @Deprecated
  public static ItemTryOutLeftMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTryOutLeftMessageBinding)bind(component, view, R.layout.item_try_out_left_message);
  }
}
