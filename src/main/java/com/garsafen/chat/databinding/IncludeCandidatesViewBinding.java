/*
 * View binding for a RelativeLayout bar of six ImageViews, a rounded container and three text
 * views. inflate builds the layout detached, optionally adds it to the given parent, and then
 * calls bind. bind resolves each child by id in a fixed order and stops at the first one missing.
 * It then throws NullPointerException with that id's resource name, so a returned binding has
 * every field non-null.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsafen.base.view.rounded.RoundedLinearLayout;
import com.garsafen.base.view.rounded.RoundedTextView;
import com.garsafen.chat.R;

public final class IncludeCandidatesViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSwitchInputMethod;

  @NonNull
  public final ImageView ivSwitchKeyboard;

  @NonNull
  public final ImageView ivSwitchPasteReply;

  @NonNull
  public final ImageView ivSwitchSetting;

  @NonNull
  public final ImageView ivSwitchTopics;

  @NonNull
  public final ImageView ivToPersonalSetting;

  @NonNull
  public final RoundedLinearLayout llHelpReply;

  /**
   * Holds the same RelativeLayout object as rootView, because bind fills it from the root itself
   * rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RoundedTextView tvPolish;

  @NonNull
  public final RoundedTextView tvReply;

  @NonNull
  public final TextView tvToIntimacy;

  /**
   * Only stores the references. The non-null guarantee comes from bind, which checks each child
   * before calling this.
   */
  public IncludeCandidatesViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSwitchInputMethod, @NonNull ImageView ivSwitchKeyboard,
      @NonNull ImageView ivSwitchPasteReply, @NonNull ImageView ivSwitchSetting,
      @NonNull ImageView ivSwitchTopics, @NonNull ImageView ivToPersonalSetting,
      @NonNull RoundedLinearLayout llHelpReply, @NonNull RelativeLayout rlContainer,
      @NonNull RoundedTextView tvPolish, @NonNull RoundedTextView tvReply,
      @NonNull TextView tvToIntimacy) {
    this.rootView = rootView;
    this.ivSwitchInputMethod = ivSwitchInputMethod;
    this.ivSwitchKeyboard = ivSwitchKeyboard;
    this.ivSwitchPasteReply = ivSwitchPasteReply;
    this.ivSwitchSetting = ivSwitchSetting;
    this.ivSwitchTopics = ivSwitchTopics;
    this.ivToPersonalSetting = ivToPersonalSetting;
    this.llHelpReply = llHelpReply;
    this.rlContainer = rlContainer;
    this.tvPolish = tvPolish;
    this.tvReply = tvReply;
    this.tvToIntimacy = tvToIntimacy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCandidatesViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, and the
    // caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCandidatesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent so LayoutParams are generated from it. Passing false leaves attachment to
    // the addView call below.
    View root = inflater.inflate(R.layout.include_candidates_view, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCandidatesViewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the first missing view. For
    // example, if iv_switch_keyboard is absent, the input-method lookup has already succeeded and
    // the exception reports iv_switch_keyboard.
    missingId: {
      id = R.id.iv_switch_input_method;
      ImageView ivSwitchInputMethod = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchInputMethod == null) {
        break missingId;
      }

      id = R.id.iv_switch_keyboard;
      ImageView ivSwitchKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchKeyboard == null) {
        break missingId;
      }

      id = R.id.iv_switch_paste_reply;
      ImageView ivSwitchPasteReply = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchPasteReply == null) {
        break missingId;
      }

      id = R.id.iv_switch_setting;
      ImageView ivSwitchSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchSetting == null) {
        break missingId;
      }

      id = R.id.iv_switch_topics;
      ImageView ivSwitchTopics = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchTopics == null) {
        break missingId;
      }

      id = R.id.iv_to_personal_setting;
      ImageView ivToPersonalSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivToPersonalSetting == null) {
        break missingId;
      }

      id = R.id.ll_help_reply;
      RoundedLinearLayout llHelpReply = ViewBindings.findChildViewById(rootView, id);
      if (llHelpReply == null) {
        break missingId;
      }

      // The container is the root itself, so there is no lookup and no failure path for it.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tv_polish;
      RoundedTextView tvPolish = ViewBindings.findChildViewById(rootView, id);
      if (tvPolish == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      RoundedTextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_to_intimacy;
      // This is the last lookup. Passing it means all nine children were found.
      TextView tvToIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (tvToIntimacy == null) {
        break missingId;
      }

      // The root is cast twice, once for rootView and once as rlContainer, so both fields point to
      // one view.
      return new IncludeCandidatesViewBinding((RelativeLayout) rootView, ivSwitchInputMethod,
          ivSwitchKeyboard, ivSwitchPasteReply, ivSwitchSetting, ivSwitchTopics,
          ivToPersonalSetting, llHelpReply, rlContainer, tvPolish, tvReply, tvToIntimacy);
    }
    // Reached only through a break, with id holding the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
