/*
 * Holds typed references to the four views of common_loading_layout and the static factories that
 * create them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.common_loading_layout. The bind overloads look up the binding of an existing view by
 * that same layout id. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The concrete subclass maps the views by id and passes
 * them to the constructor, which stores each once in a final field.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.base.view.rounded.RoundedLinearLayout;
import com.garsafen.chat.R;
import org.libpag.PAGView;

/**
 * Binding for common_loading_layout: the loading frame with its PAG animation and description,
 * which EmptyView also inflates directly.
 */
public abstract class CommonLoadingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final RoundedLinearLayout llLoading;

  /**
   * Plays the loading animation; this binding sets nothing on it, so callers load and start the
   * file themselves.
   */
  @NonNull
  public final PAGView loadingImage;

  @NonNull
  public final TextView tvLoadingDescription;

  /**
   * Stores the views as given; the subclass passes 0 for _localFieldCount because the layout
   * observes no fields.
   */
  public CommonLoadingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flLoading, RoundedLinearLayout llLoading, PAGView loadingImage,
      TextView tvLoadingDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flLoading = flLoading;
    this.llLoading = llLoading;
    this.loadingImage = loadingImage;
    this.tvLoadingDescription = tvLoadingDescription;
  }

  @NonNull
  public static CommonLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; when attachToRoot is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<CommonLoadingLayoutBinding>inflateInternal(inflater, R.layout.common_loading_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CommonLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root stays detached until the caller adds it.
    return ViewDataBinding.<CommonLoadingLayoutBinding>inflateInternal(inflater, R.layout.common_loading_layout, null, false, component);
  }

  public static CommonLoadingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated common_loading_layout layout: the binding is looked up by that
   * layout id and cast to this type.
   */
  @Deprecated
  public static CommonLoadingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonLoadingLayoutBinding)bind(component, view, R.layout.common_loading_layout);
  }
}
