/*
 * Declares the view holder for a comment row. Its public final fields keep the avatar, rating bar
 * and two text views that a subclass passes in. mBean holds the comment bean: the subclass's
 * setBean stores it and getBean returns it. The static factories inflate item_subscribe_comment or
 * bind an existing view; the short forms fill in the default binding component and forward to the
 * long forms, which call the library.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;
import com.garsafen.chat.bean.SubscribeCommentBean;
import com.garsafen.chat.view.roundedimageview.RoundedImageView;

public abstract class ItemSubscribeCommentBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final RatingBar ratingbar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  /**
   * Written only through the subclass's setBean; read back with getBean.
   */
  @Bindable
  public SubscribeCommentBean mBean;

  public ItemSubscribeCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivAvatar, RatingBar ratingbar, TextView tvContent, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ratingbar = ratingbar;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  public abstract void setBean(@Nullable SubscribeCommentBean bean);

  @Nullable
  public SubscribeCommentBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemSubscribeCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, adding the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSubscribeCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSubscribeCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSubscribeCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSubscribeCommentBinding>inflateInternal(inflater, R.layout.item_subscribe_comment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSubscribeCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ItemSubscribeCommentBinding>inflateInternal(inflater, R.layout.item_subscribe_comment, null, false, component);
  }

  @Deprecated
  public static ItemSubscribeCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The library matches the view to the layout id and returns a binding; the cast assumes it is
    // this type.
    return (ItemSubscribeCommentBinding)bind(component, view, R.layout.item_subscribe_comment);
  }
}
