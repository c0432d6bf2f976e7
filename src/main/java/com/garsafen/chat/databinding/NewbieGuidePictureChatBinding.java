/*
 * Declares the typed view fields for the newbie_guide_picture_chat layout on top of
 * ViewDataBinding, including two nested bindings for its included layouts. The static inflate and
 * bind methods hold no view logic of their own. They pass the layout id and a binding component to
 * ViewDataBinding's inflateInternal or bind, which create the instance and fill these fields
 * through the superclass constructor. The overloads without a component use DataBindingUtil's
 * default component.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;

public abstract class NewbieGuidePictureChatBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flItemContainer;

  @NonNull
  public final ItemPictureChatBinding includePictureChat;

  @NonNull
  public final IncludeLayoutNewbieTipBinding includeTip;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final RelativeLayout rlContainer;

  public NewbieGuidePictureChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flItemContainer, ItemPictureChatBinding includePictureChat,
      IncludeLayoutNewbieTipBinding includeTip, ImageView ivHand, RelativeLayout rlContainer) {
    // The local field count tells the superclass how many observable slots to reserve for change
    // tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.flItemContainer = flItemContainer;
    this.includePictureChat = includePictureChat;
    this.includeTip = includeTip;
    this.ivHand = ivHand;
    this.rlContainer = rlContainer;
  }

  @NonNull
  public static NewbieGuidePictureChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewbieGuidePictureChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewbieGuidePictureChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal is keyed by this layout id; the result is cast to this type, and
    // attachToParent is handled by the inflater rather than by hand.
    return ViewDataBinding.<NewbieGuidePictureChatBinding>inflateInternal(inflater, R.layout.newbie_guide_picture_chat, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static NewbieGuidePictureChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument path with no parent and no attaching, so the view gets no
    // container layout params.
    return ViewDataBinding.<NewbieGuidePictureChatBinding>inflateInternal(inflater, R.layout.newbie_guide_picture_chat, null, false, component);
  }

  public static NewbieGuidePictureChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewbieGuidePictureChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from newbie_guide_picture_chat, since the layout id
    // passed here selects the binding that is built.
    return (NewbieGuidePictureChatBinding)bind(component, view, R.layout.newbie_guide_picture_chat);
  }
}
