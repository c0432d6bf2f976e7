/*
 * Binds the tutorial-video item layout to two typed fields: a rounded thumbnail and a play-mark
 * image. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_tutorials_video. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The bind overloads instead return the binding of a root
 * that is already inflated. The layout declares no variables, so callers only read the two views
 * after inflation.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;
import com.garsafen.chat.view.roundedimageview.RoundedImageView;

/**
 * Binding for item_tutorials_video, a tutorial video thumbnail with its play mark.
 */
public abstract class ItemTutorialsVideoBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivThumbnail;

  @NonNull
  public final ImageView ivVideoPlay;

  /**
   * ItemTutorialsVideoBindingImpl passes the views in this parameter order, taking the thumbnail
   * from slot 1 and the play mark from slot 2; the constructor only stores them.
   */
  public ItemTutorialsVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivThumbnail, ImageView ivVideoPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivThumbnail = ivThumbnail;
    this.ivVideoPlay = ivVideoPlay;
  }

  @NonNull
  public static ItemTutorialsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTutorialsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTutorialsVideoBinding>inflateInternal(inflater, R.layout.item_tutorials_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTutorialsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTutorialsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the root comes back detached, and the caller
    // must add it to a container itself.
    return ViewDataBinding.<ItemTutorialsVideoBinding>inflateInternal(inflater, R.layout.item_tutorials_video, null, false, component);
  }

  public static ItemTutorialsVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated item_tutorials_video layout: the binding is looked up by that
   * layout id and cast to this type.
   */
  @Deprecated
  public static ItemTutorialsVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTutorialsVideoBinding)bind(component, view, R.layout.item_tutorials_video);
  }
}
