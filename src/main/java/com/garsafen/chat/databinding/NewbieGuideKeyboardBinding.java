/*
 * Binds the newbie_guide_keyboard layout. inflate builds the view tree, and bind finds fourteen
 * required views below the root by ID, wrapping the three included tip layouts in their own
 * bindings, before passing everything to the constructor. The root is cast to FrameLayout and
 * serves as both rootView and flContainer. A missing ID stops bind with a NullPointerException
 * naming the first absent ID in lookup order, so a returned instance always has every field set.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsafen.base.view.rounded.RoundedLinearLayout;
import com.garsafen.chat.R;

public final class NewbieGuideKeyboardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The same object as rootView, because bind assigns it from the cast root rather than from a
   * lookup.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flPasteContainer;

  @NonNull
  public final FrameLayout flPersonalContainer;

  @NonNull
  public final FrameLayout flSendContainer;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final ImageView ivPaste;

  @NonNull
  public final ImageView ivPersonalHand;

  /**
   * The three tip fields share one binding type, but each wraps a different included view found
   * under its own ID, so they can be changed independently.
   */
  @NonNull
  public final IncludeLayoutNewbieTipBinding layoutPasteTip;

  @NonNull
  public final IncludeLayoutNewbieTipBinding layoutPersonalTip;

  @NonNull
  public final IncludeLayoutNewbieTipBinding layoutSendTip;

  @NonNull
  public final RoundedLinearLayout llPaste;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlLastContainer;

  @NonNull
  public final RelativeLayout rlPersonal;

  @NonNull
  public final TextView tvPasteTip;

  /**
   * Stores references as given, without checks; the non-null guarantee comes only from bind. There
   * are four FrameLayouts, three ImageViews, three tip bindings and three RelativeLayouts among
   * the parameters, so swapping two of the same type still compiles but wires the wrong view.
   */
  public NewbieGuideKeyboardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout flPasteContainer,
      @NonNull FrameLayout flPersonalContainer, @NonNull FrameLayout flSendContainer,
      @NonNull ImageView ivHand, @NonNull ImageView ivPaste, @NonNull ImageView ivPersonalHand,
      @NonNull IncludeLayoutNewbieTipBinding layoutPasteTip,
      @NonNull IncludeLayoutNewbieTipBinding layoutPersonalTip,
      @NonNull IncludeLayoutNewbieTipBinding layoutSendTip, @NonNull RoundedLinearLayout llPaste,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlLastContainer,
      @NonNull RelativeLayout rlPersonal, @NonNull TextView tvPasteTip) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flPasteContainer = flPasteContainer;
    this.flPersonalContainer = flPersonalContainer;
    this.flSendContainer = flSendContainer;
    this.ivHand = ivHand;
    this.ivPaste = ivPaste;
    this.ivPersonalHand = ivPersonalHand;
    this.layoutPasteTip = layoutPasteTip;
    this.layoutPersonalTip = layoutPersonalTip;
    this.layoutSendTip = layoutSendTip;
    this.llPaste = llPaste;
    this.rlContainer = rlContainer;
    this.rlLastContainer = rlLastContainer;
    this.rlPersonal = rlPersonal;
    this.tvPasteTip = tvPasteTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewbieGuideKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewbieGuideKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns this layout's root instead of the parent. The
    // manual addView then attaches it when requested, and a null parent in that case throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.newbie_guide_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewbieGuideKeyboardBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it identifies exactly the view that was not
    // found.
    int id;
    missingId: {
      // Throws ClassCastException at once if the root is not a FrameLayout, before any child
      // lookup.
      FrameLayout flContainer = (FrameLayout) rootView;

      // Lookups run in the order of the constructor parameters. Each searches the views beneath
      // rootView, so the root's own ID is never matched here.
      id = R.id.fl_paste_container;
      FrameLayout flPasteContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPasteContainer == null) {
        break missingId;
      }

      id = R.id.fl_personal_container;
      FrameLayout flPersonalContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPersonalContainer == null) {
        break missingId;
      }

      id = R.id.fl_send_container;
      FrameLayout flSendContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSendContainer == null) {
        break missingId;
      }

      id = R.id.iv_hand;
      ImageView ivHand = ViewBindings.findChildViewById(rootView, id);
      if (ivHand == null) {
        break missingId;
      }

      id = R.id.iv_paste;
      ImageView ivPaste = ViewBindings.findChildViewById(rootView, id);
      if (ivPaste == null) {
        break missingId;
      }

      id = R.id.iv_personal_hand;
      ImageView ivPersonalHand = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalHand == null) {
        break missingId;
      }

      id = R.id.layout_paste_tip;
      View layoutPasteTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutPasteTip == null) {
        break missingId;
      }
      // Created only after the null check, so the nested binding is never given null; the same
      // holds for the other two tips.
      IncludeLayoutNewbieTipBinding binding_layoutPasteTip = IncludeLayoutNewbieTipBinding.bind(layoutPasteTip);

      id = R.id.layout_personal_tip;
      View layoutPersonalTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonalTip == null) {
        break missingId;
      }
      IncludeLayoutNewbieTipBinding binding_layoutPersonalTip = IncludeLayoutNewbieTipBinding.bind(layoutPersonalTip);

      id = R.id.layout_send_tip;
      View layoutSendTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendTip == null) {
        break missingId;
      }
      IncludeLayoutNewbieTipBinding binding_layoutSendTip = IncludeLayoutNewbieTipBinding.bind(layoutSendTip);

      id = R.id.ll_paste;
      RoundedLinearLayout llPaste = ViewBindings.findChildViewById(rootView, id);
      if (llPaste == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_last_container;
      RelativeLayout rlLastContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlLastContainer == null) {
        break missingId;
      }

      id = R.id.rl_personal;
      RelativeLayout rlPersonal = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonal == null) {
        break missingId;
      }

      id = R.id.tv_paste_tip;
      TextView tvPasteTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPasteTip == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly. Several neighbours have the same type,
      // so a reordering here would go unnoticed by the compiler.
      return new NewbieGuideKeyboardBinding((FrameLayout) rootView, flContainer, flPasteContainer,
          flPersonalContainer, flSendContainer, ivHand, ivPaste, ivPersonalHand, binding_layoutPasteTip,
          binding_layoutPersonalTip, binding_layoutSendTip, llPaste, rlContainer, rlLastContainer,
          rlPersonal, tvPasteTip);
    }
    // For example, if ll_paste is absent but every earlier ID is found, id equals R.id.ll_paste.
    // getResourceName then returns its name in package:type/entry form, which is added to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
