/*
 * Binds the newbie_guide_my_keyboard_two layout. inflate builds the view tree, and bind finds
 * eight required views below the root by ID, wrapping the included tip layout in its own binding,
 * before calling the constructor. If any lookup fails, bind throws a NullPointerException naming
 * the first missing ID, so every field of a returned instance is non-null. The root is cast to
 * FrameLayout and returned by getRoot.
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

public final class NewbieGuideMyKeyboardTwoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flItemContainer;

  @NonNull
  public final ImageView ivCut;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final IncludeLayoutNewbieTipBinding layoutNewbieTip;

  @NonNull
  public final RelativeLayout rlGuideContainer;

  @NonNull
  public final RoundedLinearLayout rllItemContainer;

  @NonNull
  public final TextView tvName;

  /**
   * Stores the references without checks, so the non-null guarantee holds only for instances built
   * by bind. Three ImageView parameters sit next to each other, so swapping them would still
   * compile.
   */
  public NewbieGuideMyKeyboardTwoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flItemContainer, @NonNull ImageView ivCut, @NonNull ImageView ivEmoji,
      @NonNull ImageView ivHand, @NonNull IncludeLayoutNewbieTipBinding layoutNewbieTip,
      @NonNull RelativeLayout rlGuideContainer, @NonNull RoundedLinearLayout rllItemContainer,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flItemContainer = flItemContainer;
    this.ivCut = ivCut;
    this.ivEmoji = ivEmoji;
    this.ivHand = ivHand;
    this.layoutNewbieTip = layoutNewbieTip;
    this.rlGuideContainer = rlGuideContainer;
    this.rllItemContainer = rllItemContainer;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewbieGuideMyKeyboardTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewbieGuideMyKeyboardTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root. Attachment is then
    // done by hand when asked, and a null parent in that case throws NullPointerException.
    View root = inflater.inflate(R.layout.newbie_guide_my_keyboard_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewbieGuideMyKeyboardTwoBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup just attempted, so the exception below reports the view
    // that failed.
    int id;
    missingId: {
      // Lookups run in constructor-parameter order and search only the views beneath rootView. A
      // layout missing several views reports only the earliest missing one.
      id = R.id.fl_item_container;
      FrameLayout flItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (flItemContainer == null) {
        break missingId;
      }

      id = R.id.iv_cut;
      ImageView ivCut = ViewBindings.findChildViewById(rootView, id);
      if (ivCut == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.iv_hand;
      ImageView ivHand = ViewBindings.findChildViewById(rootView, id);
      if (ivHand == null) {
        break missingId;
      }

      id = R.id.layout_newbie_tip;
      View layoutNewbieTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewbieTip == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested binding is never handed null.
      IncludeLayoutNewbieTipBinding binding_layoutNewbieTip = IncludeLayoutNewbieTipBinding.bind(layoutNewbieTip);

      id = R.id.rl_guide_container;
      RelativeLayout rlGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlGuideContainer == null) {
        break missingId;
      }

      id = R.id.rll_item_container;
      RoundedLinearLayout rllItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (rllItemContainer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed, and throws ClassCastException if
      // the root is not a FrameLayout.
      return new NewbieGuideMyKeyboardTwoBinding((FrameLayout) rootView, flItemContainer, ivCut,
          ivEmoji, ivHand, binding_layoutNewbieTip, rlGuideContainer, rllItemContainer, tvName);
    }
    // For example, if rl_guide_container is missing but every earlier ID was found, id equals
    // R.id.rl_guide_container and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
