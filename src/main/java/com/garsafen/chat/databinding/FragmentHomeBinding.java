/*
 * Exposes the home layout R.layout.fragment_home as one typed object: final references to its
 * id-bearing views, a nested binding for the tutorials include, and two Boolean variables that
 * drive visibility of the unpaid panel and the floating view. The static inflate and bind
 * factories all delegate to ViewDataBinding, which builds the concrete subclass for this layout
 * and passes every view into the constructor. The variable setters are abstract so the subclass
 * can record which input changed and schedule a rebind. Callers read views through the fields and
 * change state through the setters, not by writing the m-prefixed fields.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import com.garsafen.base.view.rounded.RoundedTextView;
import com.garsafen.chat.R;
import com.garsafen.chat.view.CustomCountdownTimeView;
import com.garsafen.chat.view.PressedAlphaTextView;
import com.garsafen.chat.view.floatview.FloatingViewMagnet;
import com.garsafen.chat.view.roundedimageview.RoundedImageView;

import org.libpag.PAGView;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clUnpaid;

  @NonNull
  public final FloatingViewMagnet floatingMx;

  /**
   * A child binding for the included tutorials layout, not a View; the subclass builds it with
   * IncludeTvTyroTutorialsBinding.bind from the include's root view.
   */
  @NonNull
  public final IncludeTvTyroTutorialsBinding inTutorials;

  @NonNull
  public final ImageView ivBecomeVip;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivGiftDialog;

  @NonNull
  public final ImageView ivHomeTop;

  @NonNull
  public final RoundedImageView ivStreamGuidance;

  @NonNull
  public final ImageView ivTitleLeftBg;

  @NonNull
  public final ImageView ivTitlePink;

  @NonNull
  public final ImageView ivTitleRightBg;

  @NonNull
  public final ImageView ivToPersonalSettings;

  @NonNull
  public final ImageView ivToWechat;

  @NonNull
  public final LinearLayout llSettingContainer;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final PAGView pagView;

  @NonNull
  public final ConstraintLayout rlCustomSetting;

  @NonNull
  public final ConstraintLayout rlPersonalSetting;

  @NonNull
  public final RelativeLayout rlToWechat;

  @NonNull
  public final RecyclerView rvGridKey;

  @NonNull
  public final CustomCountdownTimeView tvCountdown;

  @NonNull
  public final TextView tvCountdownFont;

  @NonNull
  public final PressedAlphaTextView tvExperienceKeyboard;

  @NonNull
  public final TextView tvGiftTitle;

  @NonNull
  public final TextView tvHintLeft;

  @NonNull
  public final TextView tvHintRight;

  @NonNull
  public final TextView tvIntimacy;

  @NonNull
  public final TextView tvIntimacyPercent;

  @NonNull
  public final TextView tvModifyKeyboardSort;

  @NonNull
  public final TextView tvSetIntimacy;

  @NonNull
  public final TextView tvTitleKeyboard;

  @NonNull
  public final CustomCountdownTimeView tvUnpaidCountdown;

  @NonNull
  public final TextView tvUnpaidPrice;

  @NonNull
  public final TextView tvUnpaidTitle;

  @NonNull
  public final RoundedTextView tvUse;

  @NonNull
  public final View viewSpace;

  /**
   * Backing value for isShowFloat; null is treated as false when bound, which hides the floating
   * view. Assigning it directly sets no dirty flag and requests no rebind, so the view keeps its
   * old visibility until something else rebinds.
   */
  @Bindable
  public Boolean mIsShowFloat;

  /**
   * Backing value for isShowUnpaid; null counts as false and hides the unpaid panel. Writing it
   * directly instead of through the setter does not refresh the views.
   */
  @Bindable
  public Boolean mIsShowUnpaid;

  /**
   * Parameter order is a contract with the subclass, which passes views positionally; swapping two
   * parameters of the same type, such as two TextViews, would still compile but attach the wrong
   * view to a field.
   */
  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clUnpaid, FloatingViewMagnet floatingMx,
      IncludeTvTyroTutorialsBinding inTutorials, ImageView ivBecomeVip, ImageView ivGift,
      ImageView ivGiftDialog, ImageView ivHomeTop, RoundedImageView ivStreamGuidance,
      ImageView ivTitleLeftBg, ImageView ivTitlePink, ImageView ivTitleRightBg,
      ImageView ivToPersonalSettings, ImageView ivToWechat, LinearLayout llSettingContainer,
      NestedScrollView nestedScroll, PAGView pagView, ConstraintLayout rlCustomSetting,
      ConstraintLayout rlPersonalSetting, RelativeLayout rlToWechat, RecyclerView rvGridKey,
      CustomCountdownTimeView tvCountdown, TextView tvCountdownFont,
      PressedAlphaTextView tvExperienceKeyboard, TextView tvGiftTitle, TextView tvHintLeft,
      TextView tvHintRight, TextView tvIntimacy, TextView tvIntimacyPercent,
      TextView tvModifyKeyboardSort, TextView tvSetIntimacy, TextView tvTitleKeyboard,
      CustomCountdownTimeView tvUnpaidCountdown, TextView tvUnpaidPrice, TextView tvUnpaidTitle,
      RoundedTextView tvUse, View viewSpace) {
    // The base keeps the component and root that the later rebind and lookup machinery works from.
    super(_bindingComponent, _root, _localFieldCount);
    this.clUnpaid = clUnpaid;
    this.floatingMx = floatingMx;
    this.inTutorials = inTutorials;
    this.ivBecomeVip = ivBecomeVip;
    this.ivGift = ivGift;
    this.ivGiftDialog = ivGiftDialog;
    this.ivHomeTop = ivHomeTop;
    this.ivStreamGuidance = ivStreamGuidance;
    this.ivTitleLeftBg = ivTitleLeftBg;
    this.ivTitlePink = ivTitlePink;
    this.ivTitleRightBg = ivTitleRightBg;
    this.ivToPersonalSettings = ivToPersonalSettings;
    this.ivToWechat = ivToWechat;
    this.llSettingContainer = llSettingContainer;
    this.nestedScroll = nestedScroll;
    this.pagView = pagView;
    this.rlCustomSetting = rlCustomSetting;
    this.rlPersonalSetting = rlPersonalSetting;
    this.rlToWechat = rlToWechat;
    this.rvGridKey = rvGridKey;
    this.tvCountdown = tvCountdown;
    this.tvCountdownFont = tvCountdownFont;
    this.tvExperienceKeyboard = tvExperienceKeyboard;
    this.tvGiftTitle = tvGiftTitle;
    this.tvHintLeft = tvHintLeft;
    this.tvHintRight = tvHintRight;
    this.tvIntimacy = tvIntimacy;
    this.tvIntimacyPercent = tvIntimacyPercent;
    this.tvModifyKeyboardSort = tvModifyKeyboardSort;
    this.tvSetIntimacy = tvSetIntimacy;
    this.tvTitleKeyboard = tvTitleKeyboard;
    this.tvUnpaidCountdown = tvUnpaidCountdown;
    this.tvUnpaidPrice = tvUnpaidPrice;
    this.tvUnpaidTitle = tvUnpaidTitle;
    this.tvUse = tvUse;
    this.viewSpace = viewSpace;
  }

  /**
   * The implementation stores the value, sets its dirty bit, announces the property change and
   * schedules a rebind rather than touching views at once.
   */
  public abstract void setIsShowFloat(@Nullable Boolean isShowFloat);

  @Nullable
  public Boolean getIsShowFloat() {
    // Returns the raw value last set, possibly null; no unboxing happens here.
    return mIsShowFloat;
  }

  public abstract void setIsShowUnpaid(@Nullable Boolean isShowUnpaid);

  @Nullable
  public Boolean getIsShowUnpaid() {
    return mIsShowUnpaid;
  }

  /**
   * Uses the process-wide default component; attachToRoot behaves as in LayoutInflater.inflate, so
   * with true the inflated tree is added to root.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding object created for it, typed by
    // the explicit generic argument.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root view's layout_ attributes get no parent LayoutParams until
    // the caller attaches it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parent-less overload but with a caller-chosen component instead of the default
    // one.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  /**
   * For a view tree already inflated from R.layout.fragment_home; it attaches a binding instead of
   * inflating again.
   */
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because ViewDataBinding.bind returns the binding registered for
    // R.layout.fragment_home.
    return (FragmentHomeBinding)ViewDataBinding.bind(component, view, R.layout.fragment_home);
  }
}
