/*
 * Gives typed access to the number image, number text and content text of the item_search_hot_list
 * layout. Unlike the picture chat bindings, it declares no bindable variables or setters. Every
 * inflate and bind overload passes R.layout.item_search_hot_list to ViewDataBinding and uses the
 * default binding component unless one is passed.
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

public abstract class ItemSearchHotListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNum;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNum;

  public ItemSearchHotListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNum, TextView tvContent, TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNum = ivNum;
    this.tvContent = tvContent;
    this.tvNum = tvNum;
  }

  @NonNull
  public static ItemSearchHotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchHotListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchHotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_search_hot_list under root, attaching it when attachToRoot is true, and
    // returns the binding created for it.
    return ViewDataBinding.<ItemSearchHotListBinding>inflateInternal(inflater, R.layout.item_search_hot_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSearchHotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSearchHotListBinding>inflateInternal(inflater, R.layout.item_search_hot_list, null, false, component);
  }

  /**
   * Wraps an existing view of this layout using the default component. The cast to this type
   * assumes the view came from item_search_hot_list.
   */
  public static ItemSearchHotListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchHotListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSearchHotListBinding)bind(component, view, R.layout.item_search_hot_list);
  }
}
