/*
 * Wraps the newbie-tip layout in a holder of typed view references. Both `inflate` overloads
 * inflate `R.layout.include_layout_newbie_tip`, add it to the parent only when asked, and pass the
 * root to `bind`. `bind` looks up eight child views by ID in a fixed order, casts the root to
 * `FrameLayout`, and stores them all in final fields. If any of those views is absent, `bind`
 * fails at once with an exception that names the missing ID, so the error shows at bind time
 * rather than at first use.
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

import com.garsafen.base.view.rounded.RoundedTextView;
import com.garsafen.chat.R;

public final class IncludeLayoutNewbieTipBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is the same object that `getRoot` returns.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final ImageView ivArrowLeft;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivNewbieLogoLeft;

  @NonNull
  public final ImageView ivNewbieLogoRight;

  @NonNull
  public final RelativeLayout rlTipContainer;

  @NonNull
  public final RoundedTextView tvKnow;

  @NonNull
  public final TextView tvTip;

  public IncludeLayoutNewbieTipBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivArrowDown,
      @NonNull ImageView ivArrowLeft, @NonNull ImageView ivArrowRight,
      @NonNull ImageView ivNewbieLogoLeft, @NonNull ImageView ivNewbieLogoRight,
      @NonNull RelativeLayout rlTipContainer, @NonNull RoundedTextView tvKnow,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivArrowDown = ivArrowDown;
    this.ivArrowLeft = ivArrowLeft;
    this.ivArrowRight = ivArrowRight;
    this.ivNewbieLogoLeft = ivNewbieLogoLeft;
    this.ivNewbieLogoRight = ivNewbieLogoRight;
    this.rlTipContainer = rlTipContainer;
    this.tvKnow = tvKnow;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutNewbieTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no parent supplies layout params and nothing is added to
    // any view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutNewbieTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the add below is the only attach step; attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.include_layout_newbie_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutNewbieTipBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in `id` before searching, so `break missingId` leaves `id` holding
    // the first absent view's ID. For example, if `tv_know` is missing, the earlier six lookups
    // succeed and `id` ends as `R.id.tv_know`.
    missingId: {
      id = R.id.iv_arrow_down;
      ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.iv_arrow_left;
      ImageView ivArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowLeft == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_newbie_logo_left;
      ImageView ivNewbieLogoLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivNewbieLogoLeft == null) {
        break missingId;
      }

      id = R.id.iv_newbie_logo_right;
      ImageView ivNewbieLogoRight = ViewBindings.findChildViewById(rootView, id);
      if (ivNewbieLogoRight == null) {
        break missingId;
      }

      id = R.id.rl_tip_container;
      RelativeLayout rlTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTipContainer == null) {
        break missingId;
      }

      id = R.id.tv_know;
      RoundedTextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root must itself be a `FrameLayout`, or this cast throws `ClassCastException` even
      // after every child was found.
      return new IncludeLayoutNewbieTipBinding((FrameLayout) rootView, ivArrowDown, ivArrowLeft,
          ivArrowRight, ivNewbieLogoLeft, ivNewbieLogoRight, rlTipContainer, tvKnow, tvTip);
    }
    // Turns the integer ID into its full resource name so the exception message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
