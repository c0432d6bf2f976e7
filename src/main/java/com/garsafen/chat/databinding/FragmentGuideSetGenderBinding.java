/*
 * Declares the gender guide layout's binding: public view fields that a subclass constructor hands
 * in, a bindable nullable mIsMale, and static inflate and bind helpers. Helpers that take no
 * component use DataBindingUtil's default one. They delegate to the deprecated overloads, which
 * pass fragment_guide_set_gender to ViewDataBinding so that the matching implementation subclass
 * is built. setIsMale is left to that subclass, which stores the value and schedules a rebind.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;
import com.garsafen.chat.view.PressedAlphaTextView;

public abstract class FragmentGuideSetGenderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGenderFemaleRadio;

  @NonNull
  public final ImageView ivGenderMaleRadio;

  @NonNull
  public final ImageView ivGenderMan;

  @NonNull
  public final ImageView ivGenderWoman;

  @NonNull
  public final RelativeLayout llGenderMan;

  @NonNull
  public final RelativeLayout llGenderWoman;

  @NonNull
  public final TextView tvGenderMan;

  @NonNull
  public final TextView tvGenderWoman;

  @NonNull
  public final PressedAlphaTextView tvNext;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read through getIsMale. When bound, a null value is shown as not male, because the subclass
   * unboxes it with false as the default.
   */
  @Bindable
  public Boolean mIsMale;

  /**
   * Stores each view as given, without checks, so callers must pass the views in the declared
   * order. _localFieldCount tells the base class how many observable fields to track.
   */
  public FragmentGuideSetGenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGenderFemaleRadio, ImageView ivGenderMaleRadio, ImageView ivGenderMan,
      ImageView ivGenderWoman, RelativeLayout llGenderMan, RelativeLayout llGenderWoman,
      TextView tvGenderMan, TextView tvGenderWoman, PressedAlphaTextView tvNext, TextView tvSkip,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGenderFemaleRadio = ivGenderFemaleRadio;
    this.ivGenderMaleRadio = ivGenderMaleRadio;
    this.ivGenderMan = ivGenderMan;
    this.ivGenderWoman = ivGenderWoman;
    this.llGenderMan = llGenderMan;
    this.llGenderWoman = llGenderWoman;
    this.tvGenderMan = tvGenderMan;
    this.tvGenderWoman = tvGenderWoman;
    this.tvNext = tvNext;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  public abstract void setIsMale(@Nullable Boolean isMale);

  @Nullable
  public Boolean getIsMale() {
    return mIsMale;
  }

  @NonNull
  public static FragmentGuideSetGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component. attachToRoot decides whether the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGuideSetGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated view is returned without being attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGuideSetGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGuideSetGenderBinding>inflateInternal(inflater, R.layout.fragment_guide_set_gender, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGuideSetGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGuideSetGenderBinding>inflateInternal(inflater, R.layout.fragment_guide_set_gender, root, attachToRoot, component);
  }

  public static FragmentGuideSetGenderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGuideSetGenderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of fragment_guide_set_gender, because the layout
    // id selects which binding class is built.
    return (FragmentGuideSetGenderBinding)bind(component, view, R.layout.fragment_guide_set_gender);
  }
}
