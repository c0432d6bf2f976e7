/*
 * Gives typed access to the views of the activity_my_keyboard layout and to one nullable Boolean
 * value, isShowEdit, on top of the data binding ViewDataBinding base class. Callers get an
 * instance either from an inflate overload, which inflates the layout, or from bind, which
 * attaches to a view tree already inflated from that layout. Every route ends in a library call
 * keyed by R.layout.activity_my_keyboard. The view fields are final and set once in the
 * constructor, so each one points at the same view for the life of the binding.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garsafen.base.view.rounded.RoundedLinearLayout;
import com.garsafen.base.view.rounded.RoundedTextView;
import com.garsafen.chat.R;
import com.garsafen.chat.view.PressedAlphaTextView;

public abstract class ActivityMyKeyboardBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final FrameLayout frameLoading;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundedLinearLayout rllTip;

  @NonNull
  public final PressedAlphaTextView tvSave;

  @NonNull
  public final RoundedTextView tvToMarketOfEdit;

  /**
   * Holds the last value given to setIsShowEdit; it may be null, and getIsShowEdit returns it
   * unchanged.
   */
  @Bindable
  public Boolean mIsShowEdit;

  /**
   * The views arrive in the order the subclass pulls them out of its mapped views array;
   * _localFieldCount goes straight to the base class.
   */
  public ActivityMyKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBottom, FrameLayout frameLoading, ImageView ivBack, ImageView ivHelp,
      ImageView ivTopBg, LinearLayout llEdit, RecyclerView recyclerView,
      RoundedLinearLayout rllTip, PressedAlphaTextView tvSave, RoundedTextView tvToMarketOfEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBottom = flBottom;
    this.frameLoading = frameLoading;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.ivTopBg = ivTopBg;
    this.llEdit = llEdit;
    this.recyclerView = recyclerView;
    this.rllTip = rllTip;
    this.tvSave = tvSave;
    this.tvToMarketOfEdit = tvToMarketOfEdit;
  }

  /**
   * The subclass implementation stores the value in mIsShowEdit.
   */
  public abstract void setIsShowEdit(@Nullable Boolean isShowEdit);

  @Nullable
  public Boolean getIsShowEdit() {
    return mIsShowEdit;
  }

  @NonNull
  public static ActivityMyKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated four-argument form, called with DataBindingUtil.getDefaultComponent()
    // as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is not attached to any ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the parent for layout parameters and becomes the real parent only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityMyKeyboardBinding>inflateInternal(inflater, R.layout.activity_my_keyboard, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMyKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here is what leaves the one-argument inflate's result detached.
    return ViewDataBinding.<ActivityMyKeyboardBinding>inflateInternal(inflater, R.layout.activity_my_keyboard, null, false, component);
  }

  public static ActivityMyKeyboardBinding bind(@NonNull View view) {
    // Meant for a view tree already inflated from activity_my_keyboard; it uses the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyKeyboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the layout id, so the result is cast to
    // this type.
    return (ActivityMyKeyboardBinding)bind(component, view, R.layout.activity_my_keyboard);
  }
}
