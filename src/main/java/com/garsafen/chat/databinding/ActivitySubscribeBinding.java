/*
 * Defines the typed handle for the activity_subscribe layout. It holds one final field per view
 * with an id, plus a nested binding for the included pay-model layout. Two nullable Boolean
 * variables, mWxSelected and mShowComment, are read through plain getters, while their setters are
 * left abstract for a concrete subclass that marks the binding dirty and schedules a rebind. The
 * static inflate and bind methods route through ViewDataBinding with R.layout.activity_subscribe.
 * The overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads that take one explicitly.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garsafen.base.view.rounded.RoundedConstraintLayout;
import com.garsafen.base.view.rounded.RoundedFrameLayout;
import com.garsafen.chat.R;
import com.garsafen.chat.view.AutoScrollVerticalView;
import com.garsafen.chat.view.CustomCountdownTimeView;
import com.garsafen.chat.view.EmptyView;
import com.garsafen.chat.view.roundedimageview.RoundedImageView;

public abstract class ActivitySubscribeBinding extends ViewDataBinding {
  @NonNull
  public final AutoScrollVerticalView asvView;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final RoundedConstraintLayout clUserInfo;

  @NonNull
  public final CustomCountdownTimeView ctView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RoundedFrameLayout flOpenVipUsers;

  /**
   * A child binding object rather than a view; its root view comes from getRoot(), and the
   * subclass forwards wxSelected, the lifecycle owner and invalidation to it.
   */
  @NonNull
  public final IncludeSubscribePayModelBinding inPayModel;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPermissionTitle;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivVipLabel;

  @NonNull
  public final ConstraintLayout llBottomContainer;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView recycleViewPermissions;

  @NonNull
  public final RecyclerView recyclerViewBuyOption;

  @NonNull
  public final RecyclerView recyclerViewComment;

  @NonNull
  public final RelativeLayout rlAgree;

  @NonNull
  public final RelativeLayout rlCountdown;

  @NonNull
  public final TextView tvCountdownFont;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPriceOptionTip;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvUserComment;

  @NonNull
  public final TextView tvVipAgreement;

  @NonNull
  public final TextView tvVipDesc;

  @NonNull
  public final TextView tvVipLabel;

  @NonNull
  public final TextView tvVipTitle;

  @NonNull
  public final View viewAgree;

  @NonNull
  public final View vwAssistsLine1;

  /**
   * Boxed, so it can be null; the getter returns it unchanged, and writes should go through
   * setWxSelected so the change is marked dirty and rebound instead of only stored.
   */
  @Bindable
  public Boolean mWxSelected;

  /**
   * Nullable like mWxSelected; the subclass unboxes it with null treated as false when deciding
   * comment visibility.
   */
  @Bindable
  public Boolean mShowComment;

  /**
   * Stores views the caller has already located and cast, in the fixed parameter order the
   * subclass passes them; _localFieldCount is handed to ViewDataBinding, and the subclass passes 1
   * for the included pay-model binding.
   */
  public ActivitySubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoScrollVerticalView asvView, CheckBox cbAgree, RoundedConstraintLayout clUserInfo,
      CustomCountdownTimeView ctView, EmptyView emptyView, RoundedFrameLayout flOpenVipUsers,
      IncludeSubscribePayModelBinding inPayModel, RoundedImageView ivAvatar, ImageView ivClose,
      ImageView ivPermissionTitle, ImageView ivService, ImageView ivTopBg, ImageView ivVipLabel,
      ConstraintLayout llBottomContainer, NestedScrollView nestedScroll, RecyclerView recycleViewPermissions,
      RecyclerView recyclerViewBuyOption, RecyclerView recyclerViewComment, RelativeLayout rlAgree,
      RelativeLayout rlCountdown, TextView tvCountdownFont, TextView tvNickName,
      TextView tvPriceOptionTip, TextView tvSubscribe, TextView tvUserComment, TextView tvVipAgreement,
      TextView tvVipDesc, TextView tvVipLabel, TextView tvVipTitle, View viewAgree,
      View vwAssistsLine1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.asvView = asvView;
    this.cbAgree = cbAgree;
    this.clUserInfo = clUserInfo;
    this.ctView = ctView;
    this.emptyView = emptyView;
    this.flOpenVipUsers = flOpenVipUsers;
    this.inPayModel = inPayModel;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivPermissionTitle = ivPermissionTitle;
    this.ivService = ivService;
    this.ivTopBg = ivTopBg;
    this.ivVipLabel = ivVipLabel;
    this.llBottomContainer = llBottomContainer;
    this.nestedScroll = nestedScroll;
    this.recycleViewPermissions = recycleViewPermissions;
    this.recyclerViewBuyOption = recyclerViewBuyOption;
    this.recyclerViewComment = recyclerViewComment;
    this.rlAgree = rlAgree;
    this.rlCountdown = rlCountdown;
    this.tvCountdownFont = tvCountdownFont;
    this.tvNickName = tvNickName;
    this.tvPriceOptionTip = tvPriceOptionTip;
    this.tvSubscribe = tvSubscribe;
    this.tvUserComment = tvUserComment;
    this.tvVipAgreement = tvVipAgreement;
    this.tvVipDesc = tvVipDesc;
    this.tvVipLabel = tvVipLabel;
    this.tvVipTitle = tvVipTitle;
    this.viewAgree = viewAgree;
    this.vwAssistsLine1 = vwAssistsLine1;
  }

  /**
   * Implementations store the value, set a dirty bit and request a rebind, so the view update
   * happens on the next binding pass rather than inside this call.
   */
  public abstract void setWxSelected(@Nullable Boolean WxSelected);

  @Nullable
  public Boolean getWxSelected() {
    return mWxSelected;
  }

  /**
   * Same contract as setWxSelected, but drives the visibility of the comment list and its text
   * instead of the included layout.
   */
  public abstract void setShowComment(@Nullable Boolean ShowComment);

  @Nullable
  public Boolean getShowComment() {
    return mShowComment;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller must add the
   * returned binding's root view itself.
   */
  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the root has no parent layout parameters
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view whose hierarchy was inflated from activity_subscribe; the layout id is fixed
   * inside the two-argument overload.
   */
  public static ActivitySubscribeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id through the given inflater and wraps the result in a
    // binding created for the given component.
    return ViewDataBinding.<ActivitySubscribeBinding>inflateInternal(inflater, R.layout.activity_subscribe, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivitySubscribeBinding>inflateInternal(inflater, R.layout.activity_subscribe, null, false, component);
  }

  @Deprecated
  public static ActivitySubscribeBinding bind(@NonNull View view, @Nullable Object component) {
    // The three-argument bind on ViewDataBinding returns the base type, so the cast narrows it to
    // this layout's binding class.
    return (ActivitySubscribeBinding)bind(component, view, R.layout.activity_subscribe);
  }
}
