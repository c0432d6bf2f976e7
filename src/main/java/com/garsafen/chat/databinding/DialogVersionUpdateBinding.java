/*
 * Gives typed access to the version update dialog's views: the progress frame with its horizontal
 * bar and text, the new-version text and the two buttons. It also carries one bean variable, an
 * AppUpdateBean. The field keeps the bean last set, while setBean is abstract, so how the bean
 * reaches the views is decided by the subclass. Instances come from the inflate overloads, which
 * inflate R.layout.dialog_version_update, or from bind on a view inflated from that layout.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;
import com.garsafen.chat.bean.AppUpdateBean;

/**
 * Binding for R.layout.dialog_version_update: the new version, the download progress (shown once
 * the update starts) and the later and update buttons; bean drives the texts and the progress.
 */
public abstract class DialogVersionUpdateBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flUpdateProgress;

  @NonNull
  public final ProgressBar progressBarH;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvBtnNo;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvProgress;

  /**
   * Set through setBean; getBean returns it as it stands, which is null until a bean is set.
   */
  @Bindable
  public AppUpdateBean mBean;

  /**
   * Stores the six views as given; the bean is not a parameter and stays unset until setBean runs.
   */
  public DialogVersionUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flUpdateProgress, ProgressBar progressBarH, TextView tvBtn, TextView tvBtnNo,
      TextView tvNewVersion, TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flUpdateProgress = flUpdateProgress;
    this.progressBarH = progressBarH;
    this.tvBtn = tvBtn;
    this.tvBtnNo = tvBtnNo;
    this.tvNewVersion = tvNewVersion;
    this.tvProgress = tvProgress;
  }

  /**
   * Accepts null, so a caller can clear the bean as well as set one.
   */
  public abstract void setBean(@Nullable AppUpdateBean bean);

  @Nullable
  public AppUpdateBean getBean() {
    return mBean;
  }

  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogVersionUpdateBinding>inflateInternal(inflater, R.layout.dialog_version_update, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component, which DataBindingUtil holds as null unless the app registered
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogVersionUpdateBinding>inflateInternal(inflater, R.layout.dialog_version_update, null, false, component);
  }

  public static DialogVersionUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from dialog_version_update; the one-argument bind
   * supplies the default component instead.
   */
  @Deprecated
  public static DialogVersionUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_version_update.
    return (DialogVersionUpdateBinding)bind(component, view, R.layout.dialog_version_update);
  }
}
