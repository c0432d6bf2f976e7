/*
 * Gives typed, non-null access to five views of the fragment_write_data layout: an EditText, a
 * plain View and three text views, one of them a RoundedTextView. No bindable variables or setters
 * are declared, so an instance only serves to reach those views. inflate and bind build it from
 * R.layout.fragment_write_data and cast the result to this type.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.base.view.rounded.RoundedTextView;
import com.garsafen.chat.R;

public abstract class FragmentWriteDataBinding extends ViewDataBinding {
  @NonNull
  public final EditText etWrite;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RoundedTextView tvTitleTag;

  @NonNull
  public final View viewLine;

  /**
   * Stores each resolved view in its final field, and the component and field count go to the base
   * class as given.
   */
  public FragmentWriteDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etWrite, TextView tvNext, TextView tvTitle, RoundedTextView tvTitleTag, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etWrite = etWrite;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
    this.tvTitleTag = tvTitleTag;
    this.viewLine = viewLine;
  }

  /**
   * Uses the default binding component and delegates to the four-argument overload; with
   * attachToRoot true the view is added to root.
   */
  @NonNull
  public static FragmentWriteDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, through the two-argument overload.
   */
  @NonNull
  public static FragmentWriteDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Performs the inflation with an explicit component, and the three-argument overload routes
   * here.
   */
  @Deprecated
  @NonNull
  public static FragmentWriteDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_write_data, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentWriteDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_write_data, null, false, component);
  }

  /**
   * Expects the root of a hierarchy inflated from R.layout.fragment_write_data and uses the
   * default component.
   */
  public static FragmentWriteDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWriteDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWriteDataBinding)bind(component, view, R.layout.fragment_write_data);
  }
}
