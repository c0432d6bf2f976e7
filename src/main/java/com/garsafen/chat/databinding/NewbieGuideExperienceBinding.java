/*
 * Wraps the inflated newbie_guide_experience layout and holds a final, non-null reference to each
 * view that callers use. Both inflate methods build the view tree and pass it to bind. bind finds
 * every required view below the root by resource ID and wraps the two included sub-layouts in
 * their own binding objects. It constructs an instance only after all lookups succeed, so callers
 * get either a complete binding or an exception, never a partial object.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsafen.chat.R;

public final class NewbieGuideExperienceBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds the same view object as rootView, because bind takes it from the cast root instead of
   * from a child lookup.
   */
  @NonNull
  public final FrameLayout flGuideContainer;

  @NonNull
  public final FrameLayout flItemContainer;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final ItemTryOutMessageCopyBinding layoutMessage;

  @NonNull
  public final IncludeLayoutNewbieTipBinding layoutNewbieTip;

  @NonNull
  public final RelativeLayout rlContainer;

  public NewbieGuideExperienceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flGuideContainer, @NonNull FrameLayout flItemContainer,
      @NonNull ImageView ivHand, @NonNull ItemTryOutMessageCopyBinding layoutMessage,
      @NonNull IncludeLayoutNewbieTipBinding layoutNewbieTip, @NonNull RelativeLayout rlContainer) {
    this.rootView = rootView;
    this.flGuideContainer = flGuideContainer;
    this.flItemContainer = flItemContainer;
    this.ivHand = ivHand;
    this.layoutMessage = layoutMessage;
    this.layoutNewbieTip = layoutNewbieTip;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewbieGuideExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is passed false, so it returns this layout's own root rather than the parent,
   * while the parent still supplies layout parameters. The root is then added by hand only when
   * attachToParent is true, and in that case a null parent makes addView throw
   * NullPointerException.
   */
  @NonNull
  public static NewbieGuideExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.newbie_guide_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewbieGuideExperienceBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a failed lookup the exception names the
    // first missing view in check order.
    int id;
    missingId: {
      // Throws ClassCastException at once if the given root is not a FrameLayout, before any child
      // lookup runs.
      FrameLayout flGuideContainer = (FrameLayout) rootView;

      id = R.id.fl_item_container;
      FrameLayout flItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (flItemContainer == null) {
        break missingId;
      }

      id = R.id.iv_hand;
      ImageView ivHand = ViewBindings.findChildViewById(rootView, id);
      if (ivHand == null) {
        break missingId;
      }

      id = R.id.layout_message;
      View layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested binding is never given null.
      ItemTryOutMessageCopyBinding binding_layoutMessage = ItemTryOutMessageCopyBinding.bind(layoutMessage);

      id = R.id.layout_newbie_tip;
      View layoutNewbieTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewbieTip == null) {
        break missingId;
      }
      IncludeLayoutNewbieTipBinding binding_layoutNewbieTip = IncludeLayoutNewbieTipBinding.bind(layoutNewbieTip);

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      return new NewbieGuideExperienceBinding((FrameLayout) rootView, flGuideContainer, flItemContainer,
          ivHand, binding_layoutMessage, binding_layoutNewbieTip, rlContainer);
    }
    // Reached only by breaking out of the labeled block, and turns the last assigned ID into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
