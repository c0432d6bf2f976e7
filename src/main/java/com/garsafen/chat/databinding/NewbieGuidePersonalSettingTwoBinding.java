/*
 * Holds typed references to the views of the newbie_guide_personal_setting_two layout: a text
 * container, a hand image, a RelativeLayout and a RoundedTextView. Both inflate overloads create
 * the tree and pass its root to bind. bind looks up the four children by id in a fixed order and
 * builds the instance. If any child is absent, it throws a NullPointerException whose message
 * carries that id's resource name.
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

import com.garsafen.base.view.rounded.RoundedTextView;
import com.garsafen.chat.R;

public final class NewbieGuidePersonalSettingTwoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flTvContainer;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RoundedTextView tvCustomSetting;

  public NewbieGuidePersonalSettingTwoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flTvContainer, @NonNull ImageView ivHand,
      @NonNull RelativeLayout rlContainer, @NonNull RoundedTextView tvCustomSetting) {
    this.rootView = rootView;
    this.flTvContainer = flTvContainer;
    this.ivHand = ivHand;
    this.rlContainer = rlContainer;
    this.tvCustomSetting = tvCustomSetting;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewbieGuidePersonalSettingTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the new root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewbieGuidePersonalSettingTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root instead of the parent, while the
    // parent can still shape its layout params. Attaching is done afterwards, so attachToParent
    // true requires parent to be non-null.
    View root = inflater.inflate(R.layout.newbie_guide_personal_setting_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewbieGuidePersonalSettingTwoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup jumps past the return to the code after this block, with id left at that
    // lookup. For example, if only tv_custom_setting is absent, the three earlier lookups pass and
    // the message names tv_custom_setting.
    missingId: {
      id = R.id.fl_tv_container;
      FrameLayout flTvContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTvContainer == null) {
        break missingId;
      }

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

      id = R.id.tv_custom_setting;
      RoundedTextView tvCustomSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomSetting == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view of another type throws
      // ClassCastException here.
      return new NewbieGuidePersonalSettingTwoBinding((FrameLayout) rootView, flTvContainer, ivHand,
          rlContainer, tvCustomSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
