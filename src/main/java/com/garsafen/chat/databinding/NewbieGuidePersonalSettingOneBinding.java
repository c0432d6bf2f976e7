/*
 * Holds typed references to the views of the newbie_guide_personal_setting_one layout, so callers
 * reach four child views without repeated lookups. Both inflate overloads build the view tree and
 * pass it to bind. bind finds each child by id, wraps the included tip view in its own binding,
 * and builds the instance. If a child is missing, bind throws and names that id. getRoot returns
 * the outer FrameLayout.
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

public final class NewbieGuidePersonalSettingOneBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flItemContainer;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final IncludeLayoutNewbieTipBinding newbieTip;

  @NonNull
  public final RelativeLayout rlContainer;

  public NewbieGuidePersonalSettingOneBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flItemContainer, @NonNull ImageView ivHand,
      @NonNull IncludeLayoutNewbieTipBinding newbieTip, @NonNull RelativeLayout rlContainer) {
    this.rootView = rootView;
    this.flItemContainer = flItemContainer;
    this.ivHand = ivHand;
    this.newbieTip = newbieTip;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewbieGuidePersonalSettingOneBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated view gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewbieGuidePersonalSettingOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, while
    // a non-null parent still supplies layout params. The root is then added by hand, so
    // attachToParent true needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.newbie_guide_personal_setting_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewbieGuidePersonalSettingOneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block to the throw below, with id still holding the id that
    // failed. Lookups run in order, so if fl_item_container and iv_hand are both missing, the
    // message names fl_item_container.
    missingId: {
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

      id = R.id.newbie_tip;
      View newbieTip = ViewBindings.findChildViewById(rootView, id);
      if (newbieTip == null) {
        break missingId;
      }
      // The tip view is wrapped through its own bind, which runs its lookups now and can throw for
      // views inside the included layout.
      IncludeLayoutNewbieTipBinding binding_newbieTip = IncludeLayoutNewbieTipBinding.bind(newbieTip);

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a FrameLayout.
      return new NewbieGuidePersonalSettingOneBinding((FrameLayout) rootView, flItemContainer,
          ivHand, binding_newbieTip, rlContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
