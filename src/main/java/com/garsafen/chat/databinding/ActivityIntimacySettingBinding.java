/*
 * Lists the six views of the intimacy setting layout as final fields, one of them an animation
 * view from libpag, and gives static ways to obtain the binding. The inflate overloads create the
 * views from R.layout.activity_intimacy_setting; the bind overloads wrap views created elsewhere.
 * Each path ends in ViewDataBinding, and the overloads without a component use DataBindingUtil's
 * default component.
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

import com.garsafen.base.view.BaseTitleBar;
import com.garsafen.chat.R;
import com.garsafen.chat.view.CalibratedScaleView;
import com.garsafen.chat.view.PressedAlphaTextView;

import org.libpag.PAGView;

/**
 * Binding for R.layout.activity_intimacy_setting: the intimacy animation, value and stage texts,
 * the 0 to 100 ruler and the save button.
 */
public abstract class ActivityIntimacySettingBinding extends ViewDataBinding {
  @NonNull
  public final PAGView pagView;

  @NonNull
  public final CalibratedScaleView rulerView;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final PressedAlphaTextView tvExperienceKeyboard;

  @NonNull
  public final TextView tvIntimacyDesc;

  @NonNull
  public final TextView tvIntimacyPercent;

  /**
   * Takes six views in field order. tvIntimacyDesc and tvIntimacyPercent are both TextViews, so
   * swapping them in the subclass would still compile but show each text in the other's place.
   */
  public ActivityIntimacySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PAGView pagView, CalibratedScaleView rulerView, BaseTitleBar titleBar,
      PressedAlphaTextView tvExperienceKeyboard, TextView tvIntimacyDesc,
      TextView tvIntimacyPercent) {
    // The subclass passes 0 here, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.pagView = pagView;
    this.rulerView = rulerView;
    this.titleBar = titleBar;
    this.tvExperienceKeyboard = tvExperienceKeyboard;
    this.tvIntimacyDesc = tvIntimacyDesc;
    this.tvIntimacyPercent = tvIntimacyPercent;
  }

  @NonNull
  public static ActivityIntimacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntimacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIntimacySettingBinding>inflateInternal(inflater, R.layout.activity_intimacy_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntimacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false) with the default component, so nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntimacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityIntimacySettingBinding>inflateInternal(inflater, R.layout.activity_intimacy_setting, null, false, component);
  }

  public static ActivityIntimacySettingBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout; use it when the activity set the layout by
    // id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntimacySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_intimacy_setting.
    return (ActivityIntimacySettingBinding)bind(component, view, R.layout.activity_intimacy_setting);
  }
}
