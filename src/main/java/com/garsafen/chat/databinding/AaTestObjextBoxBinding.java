/*
 * A data binding for the aa_test_objext_box layout that exposes its one text view as tvContent.
 * Each inflate overload ends in ViewDataBinding.inflateInternal with the layout id, and the forms
 * without a component fill in DataBindingUtil's default one. bind reaches the same binding from a
 * view that is already inflated. AaTestObjextBoxBindingImpl passes the found text view into the
 * constructor.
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
 * Binding for aa_test_objext_box, a padded box holding one text view.
 */
public abstract class AaTestObjextBoxBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  /**
   * The subclass passes 0 for _localFieldCount because the layout observes nothing; tvContent is
   * set once here and never changes.
   */
  public AaTestObjextBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  @NonNull
  public static AaTestObjextBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with DataBindingUtil's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AaTestObjextBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AaTestObjextBoxBinding>inflateInternal(inflater, R.layout.aa_test_objext_box, root, attachToRoot, component);
  }

  @NonNull
  public static AaTestObjextBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AaTestObjextBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_* attributes are not resolved against a container and the
    // view is not attached.
    return ViewDataBinding.<AaTestObjextBoxBinding>inflateInternal(inflater, R.layout.aa_test_objext_box, null, false, component);
  }

  /**
   * Wraps an already inflated view, using the default component.
   */
  public static AaTestObjextBoxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated aa_test_objext_box layout: the binding is looked up by that
   * layout id and cast to this type.
   */
  @Deprecated
  public static AaTestObjextBoxBinding bind(@NonNull View view, @Nullable Object component) {
    return (AaTestObjextBoxBinding)bind(component, view, R.layout.aa_test_objext_box);
  }
}
