/*
 * Keeps typed references to the six id-bearing views of the birthday guide layout, so callers
 * reach them without searching the view tree. Callers get an instance from an inflate overload,
 * which builds a new view tree, or from bind, which wraps a tree that already exists. Both routes
 * end in ViewDataBinding, which creates the concrete binding for this layout id. The overloads
 * without a component pass DataBindingUtil's default component to their deprecated siblings, so
 * both kinds of overload share one path.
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
import com.garsafen.chat.view.PressedAlphaTextView;

import top.leefeng.datepicker.DatePickerView;

/**
 * Binding for R.layout.fragment_guide_set_birthday, the birthday step of the first-run guide.
 */
public abstract class FragmentGuideSetBirthdayBinding extends ViewDataBinding {
  @NonNull
  public final DatePickerView datePickerView;

  @NonNull
  public final ImageView ivBirthday;

  @NonNull
  public final PressedAlphaTextView tvNext;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvZodiac;

  /**
   * Stores the views the concrete binding hands over; the fields are final, so each reference is
   * set once here and never replaced.
   */
  public FragmentGuideSetBirthdayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DatePickerView datePickerView, ImageView ivBirthday, PressedAlphaTextView tvNext,
      TextView tvSkip, TextView tvTitle, TextView tvZodiac) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datePickerView = datePickerView;
    this.ivBirthday = ivBirthday;
    this.tvNext = tvNext;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
    this.tvZodiac = tvZodiac;
  }

  @NonNull
  public static FragmentGuideSetBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the inflated tree is not added to root, which then only supplies
    // layout parameters for the new root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGuideSetBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGuideSetBirthdayBinding>inflateInternal(inflater, R.layout.fragment_guide_set_birthday, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGuideSetBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGuideSetBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root's layout parameters from XML have no
    // parent to apply to until the caller adds the view somewhere.
    return ViewDataBinding.<FragmentGuideSetBirthdayBinding>inflateInternal(inflater, R.layout.fragment_guide_set_birthday, null, false, component);
  }

  public static FragmentGuideSetBirthdayBinding bind(@NonNull View view) {
    // Wraps a tree that is already inflated instead of building a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGuideSetBirthdayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_guide_set_birthday.
    return (FragmentGuideSetBirthdayBinding)bind(component, view, R.layout.fragment_guide_set_birthday);
  }
}
