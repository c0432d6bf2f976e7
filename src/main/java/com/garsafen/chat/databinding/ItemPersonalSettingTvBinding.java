/*
 * Holds typed references to the chip's three views and creates them either by inflating
 * item_personal_setting_tv or by retrieving the binding of a view already inflated from it. Each
 * overload without a component reads DataBindingUtil's default component and forwards to its
 * deprecated twin, which passes the layout id to inflateInternal or bind. The object returned is
 * an ItemPersonalSettingTvBindingImpl, whose constructor casts the views that mapBindings found by
 * id and hands them to this constructor.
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

import com.garsafen.base.view.rounded.RoundedRelativeLayout;
import com.garsafen.chat.R;

/**
 * Binding for item_personal_setting_tv, a persona or trait chip with an optional emoji.
 */
public abstract class ItemPersonalSettingTvBinding extends ViewDataBinding {
  /**
   * Filled from slot 2 of the mapped views, after the container in slot 1.
   */
  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final RoundedRelativeLayout rlContainer;

  @NonNull
  public final TextView tvPersonalSetting;

  /**
   * The implementation subclass passes 0 for the local field count because the layout observes no
   * fields, along with the three views it located by id.
   */
  public ItemPersonalSettingTvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEmoji, RoundedRelativeLayout rlContainer, TextView tvPersonalSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmoji = ivEmoji;
    this.rlContainer = rlContainer;
    this.tvPersonalSetting = tvPersonalSetting;
  }

  @NonNull
  public static ItemPersonalSettingTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root gives the new view no parent layout params; with attachToRoot true the view is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPersonalSettingTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPersonalSettingTvBinding>inflateInternal(inflater, R.layout.item_personal_setting_tv, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPersonalSettingTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPersonalSettingTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPersonalSettingTvBinding>inflateInternal(inflater, R.layout.item_personal_setting_tv, null, false, component);
  }

  public static ItemPersonalSettingTvBinding bind(@NonNull View view) {
    // The default component may be null when none was set, which the deprecated overload accepts.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated item_personal_setting_tv layout: the binding is looked up by that
   * layout id and cast to this type.
   */
  @Deprecated
  public static ItemPersonalSettingTvBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPersonalSettingTvBinding)bind(component, view, R.layout.item_personal_setting_tv);
  }
}
