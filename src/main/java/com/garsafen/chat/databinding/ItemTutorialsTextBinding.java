/*
 * Holds the title and content text views of a text-only tutorial step and creates them by
 * inflating item_tutorials_text or by retrieving the binding of a view already inflated from it.
 * Each overload without a component reads DataBindingUtil's default component and forwards to its
 * deprecated twin, which passes the layout id to inflateInternal or bind, so both paths return the
 * binding that data binding registered for that layout. The two views are set once in the
 * constructor and are final.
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

/**
 * Binding for item_tutorials_text, a tutorial step made of text only.
 */
public abstract class ItemTutorialsTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * A subclass supplies the two text views and the local field count; tvContent comes before
   * tvTitle, following field-name order.
   */
  public ItemTutorialsTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemTutorialsTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root gives the new view no parent layout params; attachToRoot true also adds it to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTutorialsTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTutorialsTextBinding>inflateInternal(inflater, R.layout.item_tutorials_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTutorialsTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTutorialsTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTutorialsTextBinding>inflateInternal(inflater, R.layout.item_tutorials_text, null, false, component);
  }

  public static ItemTutorialsTextBinding bind(@NonNull View view) {
    // Forwards with the default component, which may be null when none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated item_tutorials_text layout: the binding is looked up by that
   * layout id and cast to this type.
   */
  @Deprecated
  public static ItemTutorialsTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTutorialsTextBinding)bind(component, view, R.layout.item_tutorials_text);
  }
}
