/*
 * Binds the newbie_guide_home layout. inflate builds the view tree, and bind then finds five
 * required views below the root, one of them an included tip layout wrapped in its own binding,
 * before calling the constructor. If any ID is missing, bind throws a NullPointerException naming
 * that ID, so every field of a returned object is non-null. The root itself is cast to FrameLayout
 * and returned by getRoot.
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

import com.garsafen.chat.R;

public final class NewbieGuideHomeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flTvContainer;

  @NonNull
  public final IncludeLayoutNewbieTipBinding includeTip;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvExperience;

  public NewbieGuideHomeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flTvContainer, @NonNull IncludeLayoutNewbieTipBinding includeTip,
      @NonNull ImageView ivHand, @NonNull RelativeLayout rlContainer,
      @NonNull TextView tvExperience) {
    this.rootView = rootView;
    this.flTvContainer = flTvContainer;
    this.includeTip = includeTip;
    this.ivHand = ivHand;
    this.rlContainer = rlContainer;
    this.tvExperience = tvExperience;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewbieGuideHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewbieGuideHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as this layout's root. Attaching happens
    // afterwards and only on request; then a null parent causes a NullPointerException.
    View root = inflater.inflate(R.layout.newbie_guide_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewbieGuideHomeBinding bind(@NonNull View rootView) {
    // Always holds the ID last attempted, which is the one the exception reports when a lookup
    // fails.
    int id;
    missingId: {
      // Unlike the other views, the root is not looked up here. Each lookup searches the views
      // beneath rootView, not rootView itself.
      id = R.id.fl_tv_container;
      FrameLayout flTvContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTvContainer == null) {
        break missingId;
      }

      id = R.id.include_tip;
      View includeTip = ViewBindings.findChildViewById(rootView, id);
      if (includeTip == null) {
        break missingId;
      }
      // Wraps the found include view; because this follows the null check, the nested binding
      // never receives null.
      IncludeLayoutNewbieTipBinding binding_includeTip = IncludeLayoutNewbieTipBinding.bind(includeTip);

      id = R.id.iv_hand;
      ImageView ivHand = ViewBindings.findChildViewById(rootView, id);
      if (ivHand == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_experience;
      TextView tvExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvExperience == null) {
        break missingId;
      }

      // Because the cast happens here, a root that is not a FrameLayout throws ClassCastException,
      // but only after all five lookups have succeeded.
      return new NewbieGuideHomeBinding((FrameLayout) rootView, flTvContainer, binding_includeTip,
          ivHand, rlContainer, tvExperience);
    }
    // For example, if include_tip is absent but fl_tv_container was found, id still equals
    // R.id.include_tip and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
