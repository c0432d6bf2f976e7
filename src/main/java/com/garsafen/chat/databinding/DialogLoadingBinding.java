/*
 * Holds typed references to the loading dialog's animation view and description text, plus two
 * Boolean variables whose effect on the views is applied by the concrete subclass. Callers get an
 * instance from inflate, which inflates R.layout.dialog_loading and returns the subclass bound to
 * it, or from bind on a view already inflated from that layout. The getters return the fields
 * exactly as last set, so both give null before any setter has run.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;

import org.libpag.PAGView;

/**
 * Binding for R.layout.dialog_loading: the loading animation on a card whose background shows only
 * with showBgColor, and a description shown only with showDescription.
 */
public abstract class DialogLoadingBinding extends ViewDataBinding {
  @NonNull
  public final PAGView loadingImage;

  @NonNull
  public final TextView tvDescription;

  /**
   * Written by the subclass setter together with a dirty bit and a rebind request; assigning this
   * public field directly sets neither, so the views keep their old state.
   */
  @Bindable
  public Boolean mShowBgColor;

  @Bindable
  public Boolean mShowDescription;

  public DialogLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PAGView loadingImage, TextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingImage = loadingImage;
    this.tvDescription = tvDescription;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a pass; null is treated as false
   * when the pass runs.
   */
  public abstract void setShowBgColor(@Nullable Boolean showBgColor);

  @Nullable
  public Boolean getShowBgColor() {
    return mShowBgColor;
  }

  public abstract void setShowDescription(@Nullable Boolean showDescription);

  @Nullable
  public Boolean getShowDescription() {
    return mShowDescription;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default component, which DataBindingUtil holds as null unless one
    // was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLoadingBinding>inflateInternal(inflater, R.layout.dialog_loading, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root's layout_ attributes have nothing to resolve against until
    // the caller adds the view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLoadingBinding>inflateInternal(inflater, R.layout.dialog_loading, null, false, component);
  }

  public static DialogLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_loading.
    return (DialogLoadingBinding)bind(component, view, R.layout.dialog_loading);
  }
}
