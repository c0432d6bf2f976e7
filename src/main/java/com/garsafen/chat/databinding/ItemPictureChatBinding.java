/*
 * Gives typed access to the rounded image view and the title and subtitle text views of the
 * item_picture_chat layout, plus the PictureChatBean they display. Every static inflate and bind
 * method passes R.layout.item_picture_chat to ViewDataBinding, and uses DataBindingUtil's default
 * binding component when the caller gives none. setBean is abstract, so the concrete binding
 * decides how a new bean reaches the views.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;
import com.garsafen.chat.ui.picturechat.PictureChatBean;
import com.garsafen.chat.view.roundedimageview.RoundedImageView;

public abstract class ItemPictureChatBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivImg;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the last bean passed to setBean. It stays null until one is set, and getBean returns it
   * unchanged.
   */
  @Bindable
  public PictureChatBean mBean;

  public ItemPictureChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivImg, TextView tvSubtitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  public abstract void setBean(@Nullable PictureChatBean bean);

  @Nullable
  public PictureChatBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemPictureChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not supply one. root and
    // attachToRoot go unchanged to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPictureChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPictureChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPictureChatBinding>inflateInternal(inflater, R.layout.item_picture_chat, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPictureChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPictureChatBinding>inflateInternal(inflater, R.layout.item_picture_chat, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one. The result is cast to
   * this type, so the view must come from item_picture_chat.
   */
  public static ItemPictureChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPictureChatBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPictureChatBinding)bind(component, view, R.layout.item_picture_chat);
  }
}
