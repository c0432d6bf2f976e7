/*
 * Gives typed access to the balloon tip's arrow, container and text inside a FrameLayout root.
 * inflate always inflates detached and adds the root by hand when asked. It then goes through
 * bind, which finds each child by id. bind either returns a complete binding or throws, so a
 * binding is never built with a null field.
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

/**
 * View binding for layout_balloon_tooltips: a speech-balloon tip whose arrow can point down at
 * the view it explains.
 */
public final class LayoutBalloonTooltipsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvTips;

  public LayoutBalloonTooltipsBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivArrowDown,
      @NonNull RelativeLayout rlContainer, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivArrowDown = ivArrowDown;
    this.rlContainer = rlContainer;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBalloonTooltipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBalloonTooltipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters even though attach is false here; the attachment is
    // done explicitly below.
    View root = inflater.inflate(R.layout.layout_balloon_tooltips, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; the two-argument inflate above passes false,
      // so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBalloonTooltipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.iv_arrow_down;
      ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, or this cast fails even when all three children are
      // found.
      return new LayoutBalloonTooltipsBinding((FrameLayout) rootView, ivArrowDown, rlContainer,
          tvTips);
    }
    // id still holds the last id tried. For example, if rl_container is absent, the arrow lookup
    // succeeded and the exception names rl_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
