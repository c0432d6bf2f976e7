/*
 * Holds the two views of a persona category chip as final fields and offers factories that inflate
 * item_personal_category or wrap an existing root. The overloads without a component add
 * DataBindingUtil's default component and delegate to deprecated ones. Those pass the layout id to
 * inflateInternal or to ViewDataBinding's bind. The constructor assigns both fields once.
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

import com.garsafen.chat.R;

/**
 * Binding for item_personal_category, one persona category chip.
 */
public abstract class ItemPersonalCategoryBinding extends ViewDataBinding {
  /**
   * ItemPersonalCategoryBindingImpl fills this from slot 0, so it is the chip's root frame.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TextView tvName;

  /**
   * The subclass passes slot 0 and then slot 1 in this order. Swapping the parameters would fail
   * the casts, since the types differ.
   */
  public ItemPersonalCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.tvName = tvName;
  }

  /**
   * With attachToRoot false, root only supplies layout params. The caller or the list adds the
   * chip.
   */
  @NonNull
  public static ItemPersonalCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPersonalCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPersonalCategoryBinding>inflateInternal(inflater, R.layout.item_personal_category, root, attachToRoot, component);
  }

  /**
   * Inflated with no parent, so the chip's root layout_ attributes apply only once it is added to
   * a container.
   */
  @NonNull
  public static ItemPersonalCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPersonalCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPersonalCategoryBinding>inflateInternal(inflater, R.layout.item_personal_category, null, false, component);
  }

  /**
   * The view must be an inflated item_personal_category root. Otherwise the cast below fails.
   */
  public static ItemPersonalCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated item_personal_category layout: the binding is looked up by that
   * layout id and cast to this type.
   */
  @Deprecated
  public static ItemPersonalCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPersonalCategoryBinding)bind(component, view, R.layout.item_personal_category);
  }
}
