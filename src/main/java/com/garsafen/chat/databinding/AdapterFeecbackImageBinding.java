/*
 * Holds the two views of one feedback picture cell, the rounded picture and the delete mark, for
 * an adapter to fill. inflate builds a new cell from adapter_feecback_image, and bind wraps a cell
 * view inflated earlier. Short overloads pass DataBindingUtil's default component to the long
 * ones. The Impl subclass finds the picture in slot 1 and the delete mark in slot 2 under a
 * FrameLayout root, and its executeBindings only clears the dirty flag.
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
 * Binding for adapter_feecback_image, one picked feedback picture with its delete mark in the
 * top corner.
 */
public abstract class AdapterFeecbackImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RoundedImageView ivImg;

  /**
   * The parameter order is ivDelete then ivImg, the reverse of the slot order, so the Impl
   * subclass passes bindings[2] before bindings[1].
   */
  public AdapterFeecbackImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete, RoundedImageView ivImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivImg = ivImg;
  }

  @NonNull
  public static AdapterFeecbackImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For list cells, pass the RecyclerView as root with attachToRoot false. The cell then takes
    // its layout params from the list, and the RecyclerView adds the cell itself later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterFeecbackImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterFeecbackImageBinding>inflateInternal(inflater, R.layout.adapter_feecback_image, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterFeecbackImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterFeecbackImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's width and height from the layout are not turned into layout
    // params, so the cell can size differently from one inflated with a parent.
    return ViewDataBinding.<AdapterFeecbackImageBinding>inflateInternal(inflater, R.layout.adapter_feecback_image, null, false, component);
  }

  public static AdapterFeecbackImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated adapter_feecback_image layout: the binding is looked up by that
   * layout id and cast to this type.
   */
  @Deprecated
  public static AdapterFeecbackImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterFeecbackImageBinding)bind(component, view, R.layout.adapter_feecback_image);
  }
}
