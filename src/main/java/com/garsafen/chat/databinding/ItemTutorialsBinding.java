/*
 * Holds the title, hint and two AutoLinearLayout rows of a tutorial step and creates them by
 * inflating item_tutorials or by retrieving the binding of a view already inflated from it.
 * Overloads without a component read DataBindingUtil's default component and forward to the
 * deprecated ones, which pass the layout id to inflateInternal or bind. ItemTutorialsBindingImpl
 * provides the views: mapBindings fills slots 1 to 4 by id, and its constructor casts them into
 * this constructor's order, rows first.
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

import com.garsafen.chat.R;
import com.garsafen.chat.view.AutoLinearLayout;

/**
 * Binding for item_tutorials, one keyboard tutorial step: title, text and the rows of pictures
 * and videos.
 */
public abstract class ItemTutorialsBinding extends ViewDataBinding {
  /**
   * Both rows come from slots 3 and 4 as AutoLinearLayout; the layout must declare them with that
   * type or the Impl's casts throw.
   */
  @NonNull
  public final AutoLinearLayout llImages;

  @NonNull
  public final AutoLinearLayout llVideos;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow field-name order, so the Impl passes slots 3, 4, 2 and 1 in that sequence;
   * its local field count is 0.
   */
  public ItemTutorialsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoLinearLayout llImages, AutoLinearLayout llVideos, TextView tvHint, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llImages = llImages;
    this.llVideos = llVideos;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemTutorialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root gives the new view no parent layout params; attachToRoot true also adds it to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTutorialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTutorialsBinding>inflateInternal(inflater, R.layout.item_tutorials, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTutorialsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTutorialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTutorialsBinding>inflateInternal(inflater, R.layout.item_tutorials, null, false, component);
  }

  public static ItemTutorialsBinding bind(@NonNull View view) {
    // Forwards with the default component, which may be null when none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated item_tutorials layout: the binding is looked up by that
   * layout id and cast to this type.
   */
  @Deprecated
  public static ItemTutorialsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTutorialsBinding)bind(component, view, R.layout.item_tutorials);
  }
}
