/*
 * Defines the typed handle for the activity_subscribe_cold_boot layout. It holds one final field
 * per view with an id, the included cold-boot pay-model binding, and one nullable bindable
 * Boolean, mWxSelected, whose setter is left abstract for a subclass to implement. The static
 * inflate and bind methods route through ViewDataBinding with
 * R.layout.activity_subscribe_cold_boot. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvinor.kpler.FKerVideoView;
import com.garsafen.chat.R;
import com.garsafen.chat.view.CustomCountdownTimeView;
import com.garsafen.chat.view.EmptyView;

import org.libpag.PAGView;

public abstract class ActivitySubscribeColdBootBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final ConstraintLayout clCountdownTimer;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final FKerVideoView fvPlayer;

  /**
   * A child binding object rather than a view; its root view comes from getRoot().
   */
  @NonNull
  public final IncludeItemColdBootPayModelBinding inPayModelLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivSoundSwitch;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final PAGView pagView;

  @NonNull
  public final RecyclerView recyclerViewBuyOption;

  @NonNull
  public final RelativeLayout rlAgree;

  @NonNull
  public final RelativeLayout rlClose;

  /**
   * Typed as CustomCountdownTimeView, not TextView, despite its name.
   */
  @NonNull
  public final CustomCountdownTimeView tvCountdown;

  @NonNull
  public final TextView tvCountdownFont;

  @NonNull
  public final TextView tvPriceOptionTip;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvVipAgreement;

  @NonNull
  public final View viewAgree;

  /**
   * Boxed, so it can be null; the getter returns it unchanged, and writes should go through
   * setWxSelected so the change is rebound.
   */
  @Bindable
  public Boolean mWxSelected;

  /**
   * Stores views the caller has already located and cast, in this fixed parameter order;
   * _localFieldCount goes straight to ViewDataBinding.
   */
  public ActivitySubscribeColdBootBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbAgree, ConstraintLayout clCountdownTimer,
      EmptyView emptyView, FKerVideoView fvPlayer, IncludeItemColdBootPayModelBinding inPayModelLayout,
      ImageView ivClose, ImageView ivLight, ImageView ivSoundSwitch, LinearLayout llBottomContainer,
      PAGView pagView, RecyclerView recyclerViewBuyOption, RelativeLayout rlAgree,
      RelativeLayout rlClose, CustomCountdownTimeView tvCountdown, TextView tvCountdownFont,
      TextView tvPriceOptionTip, TextView tvSubscribe, TextView tvVipAgreement, View viewAgree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAgree = cbAgree;
    this.clCountdownTimer = clCountdownTimer;
    this.emptyView = emptyView;
    this.fvPlayer = fvPlayer;
    this.inPayModelLayout = inPayModelLayout;
    this.ivClose = ivClose;
    this.ivLight = ivLight;
    this.ivSoundSwitch = ivSoundSwitch;
    this.llBottomContainer = llBottomContainer;
    this.pagView = pagView;
    this.recyclerViewBuyOption = recyclerViewBuyOption;
    this.rlAgree = rlAgree;
    this.rlClose = rlClose;
    this.tvCountdown = tvCountdown;
    this.tvCountdownFont = tvCountdownFont;
    this.tvPriceOptionTip = tvPriceOptionTip;
    this.tvSubscribe = tvSubscribe;
    this.tvVipAgreement = tvVipAgreement;
    this.viewAgree = viewAgree;
  }

  /**
   * Implementations are expected to store the value and schedule a rebind rather than touch views
   * directly.
   */
  public abstract void setWxSelected(@Nullable Boolean WxSelected);

  @Nullable
  public Boolean getWxSelected() {
    return mWxSelected;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * root view itself.
   */
  @NonNull
  public static ActivitySubscribeColdBootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching the result anywhere.
   */
  @NonNull
  public static ActivitySubscribeColdBootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view whose hierarchy was inflated from activity_subscribe_cold_boot; the layout id
   * is fixed inside the two-argument overload.
   */
  public static ActivitySubscribeColdBootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubscribeColdBootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id through the given inflater and wraps it in a
    // binding for the given component.
    return ViewDataBinding.<ActivitySubscribeColdBootBinding>inflateInternal(inflater, R.layout.activity_subscribe_cold_boot, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySubscribeColdBootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivitySubscribeColdBootBinding>inflateInternal(inflater, R.layout.activity_subscribe_cold_boot, null, false, component);
  }

  @Deprecated
  public static ActivitySubscribeColdBootBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The ViewDataBinding helper returns the base type, so the cast narrows it to this layout's
    // binding class.
    return (ActivitySubscribeColdBootBinding)bind(component, view, R.layout.activity_subscribe_cold_boot);
  }
}
