/*
 * Holds references to every view in the debug information layout: a title bar, eight row
 * containers, sixteen text views paired as name and value, and one Android-id text view that has
 * no partner. The generated subclass finds these views by id and hands them to the constructor,
 * which keeps them in final fields for the life of the binding. The static inflate and bind
 * methods are the entry points, and all of them go through ViewDataBinding. The overloads without
 * a component fill in DataBindingUtil's default one.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.base.view.BaseTitleBar;
import com.garsafen.chat.R;

/**
 * Binding for R.layout.activity_back_door: the debug screen's rows of name and value texts.
 */
public abstract class ActivityBackDoorBinding extends ViewDataBinding {
  /**
   * Each row container shares a name stem with one pair of texts, e.g. rlPack goes with tvPackName
   * and tvPackValue. The other seven rl fields follow the same pattern.
   */
  @NonNull
  public final RelativeLayout rlChannelCode;

  @NonNull
  public final RelativeLayout rlJgVersionCode;

  @NonNull
  public final RelativeLayout rlPack;

  @NonNull
  public final RelativeLayout rlSurroundings;

  @NonNull
  public final RelativeLayout rlUserId;

  @NonNull
  public final RelativeLayout rlVersion;

  @NonNull
  public final RelativeLayout rlVersionCode;

  @NonNull
  public final RelativeLayout rlYgVersionCode;

  @NonNull
  public final BaseTitleBar titleBar;

  /**
   * The only text view with no Name/Value partner and no rl row of its own.
   */
  @NonNull
  public final TextView tvAndroidId;

  @NonNull
  public final TextView tvChannelCodeName;

  @NonNull
  public final TextView tvChannelCodeValue;

  @NonNull
  public final TextView tvJgVersionCodeName;

  @NonNull
  public final TextView tvJgVersionCodeValue;

  @NonNull
  public final TextView tvPackName;

  @NonNull
  public final TextView tvPackValue;

  @NonNull
  public final TextView tvSurroundingsName;

  @NonNull
  public final TextView tvSurroundingsValue;

  @NonNull
  public final TextView tvUserIdName;

  @NonNull
  public final TextView tvUserIdValue;

  @NonNull
  public final TextView tvVersionCodeName;

  @NonNull
  public final TextView tvVersionCodeValue;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final TextView tvVersionValue;

  @NonNull
  public final TextView tvYgVersionCodeName;

  @NonNull
  public final TextView tvYgVersionCodeValue;

  /**
   * Takes 26 views in the same alphabetical order as the fields. Eight are RelativeLayouts and
   * seventeen are TextViews, so a subclass that swaps two views of the same type still compiles
   * but puts the wrong view in a field.
   */
  public ActivityBackDoorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlChannelCode, RelativeLayout rlJgVersionCode, RelativeLayout rlPack,
      RelativeLayout rlSurroundings, RelativeLayout rlUserId, RelativeLayout rlVersion,
      RelativeLayout rlVersionCode, RelativeLayout rlYgVersionCode, BaseTitleBar titleBar,
      TextView tvAndroidId, TextView tvChannelCodeName, TextView tvChannelCodeValue,
      TextView tvJgVersionCodeName, TextView tvJgVersionCodeValue, TextView tvPackName,
      TextView tvPackValue, TextView tvSurroundingsName, TextView tvSurroundingsValue,
      TextView tvUserIdName, TextView tvUserIdValue, TextView tvVersionCodeName,
      TextView tvVersionCodeValue, TextView tvVersionName, TextView tvVersionValue,
      TextView tvYgVersionCodeName, TextView tvYgVersionCodeValue) {
    // The local field count is passed through unchanged; ViewDataBinding uses it to size its table
    // of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlChannelCode = rlChannelCode;
    this.rlJgVersionCode = rlJgVersionCode;
    this.rlPack = rlPack;
    this.rlSurroundings = rlSurroundings;
    this.rlUserId = rlUserId;
    this.rlVersion = rlVersion;
    this.rlVersionCode = rlVersionCode;
    this.rlYgVersionCode = rlYgVersionCode;
    this.titleBar = titleBar;
    this.tvAndroidId = tvAndroidId;
    this.tvChannelCodeName = tvChannelCodeName;
    this.tvChannelCodeValue = tvChannelCodeValue;
    this.tvJgVersionCodeName = tvJgVersionCodeName;
    this.tvJgVersionCodeValue = tvJgVersionCodeValue;
    this.tvPackName = tvPackName;
    this.tvPackValue = tvPackValue;
    this.tvSurroundingsName = tvSurroundingsName;
    this.tvSurroundingsValue = tvSurroundingsValue;
    this.tvUserIdName = tvUserIdName;
    this.tvUserIdValue = tvUserIdValue;
    this.tvVersionCodeName = tvVersionCodeName;
    this.tvVersionCodeValue = tvVersionCodeValue;
    this.tvVersionName = tvVersionName;
    this.tvVersionValue = tvVersionValue;
    this.tvYgVersionCodeName = tvYgVersionCodeName;
    this.tvYgVersionCodeValue = tvYgVersionCodeValue;
  }

  @NonNull
  public static ActivityBackDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever DataBindingUtil.setDefaultComponent last stored, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBackDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal passes the layout id to DataBindingUtil.inflate, which inflates the layout
    // and binds it in one step.
    return ViewDataBinding.<ActivityBackDoorBinding>inflateInternal(inflater, R.layout.activity_back_door, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBackDoorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without attaching: there is no parent and attachToRoot is false, so the caller adds
    // the root view itself, e.g. through setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBackDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBackDoorBinding>inflateInternal(inflater, R.layout.activity_back_door, null, false, component);
  }

  /**
   * Use this for a layout inflated elsewhere, such as by setContentView(int); this overload only
   * adds the default component.
   */
  public static ActivityBackDoorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBackDoorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_back_door.
    return (ActivityBackDoorBinding)bind(component, view, R.layout.activity_back_door);
  }
}
