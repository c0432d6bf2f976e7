/*
 * Holds direct references to the views of the item_keyboard_view layout: a RoundedRelativeLayout
 * root containing ivEmoji, llKey, a PAGView and tvKeyName. inflate always inflates without
 * attaching, adds the root to the parent only on request, then hands the root to bind. bind looks
 * up each child by id and throws on the first one that is missing.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsafen.base.view.rounded.RoundedRelativeLayout;
import com.garsafen.chat.R;

import org.libpag.PAGView;

public final class ItemKeyboardViewBinding implements ViewBinding {
  @NonNull
  public final RoundedRelativeLayout rootView;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final LinearLayout llKey;

  @NonNull
  public final PAGView pagView;

  @NonNull
  public final RoundedRelativeLayout rlContainer;

  @NonNull
  public final TextView tvKeyName;

  /**
   * Receives the root twice, as rootView and as rlContainer, so both fields refer to the same
   * layout.
   */
  public ItemKeyboardViewBinding(@NonNull RoundedRelativeLayout rootView,
      @NonNull ImageView ivEmoji, @NonNull LinearLayout llKey, @NonNull PAGView pagView,
      @NonNull RoundedRelativeLayout rlContainer, @NonNull TextView tvKeyName) {
    this.rootView = rootView;
    this.ivEmoji = ivEmoji;
    this.llKey = llKey;
    this.pagView = pagView;
    this.rlContainer = rlContainer;
    this.tvKeyName = tvKeyName;
  }

  @Override
  @NonNull
  public RoundedRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeyboardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is returned unattached and without the parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeyboardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the root view itself is returned rather than the parent.
    // Attaching is done by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_keyboard_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeyboardViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves that id for the error message.
    // For example, a layout lacking pag_view reports that resource name.
    missingId: {
      id = R.id.iv_emoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.ll_key;
      LinearLayout llKey = ViewBindings.findChildViewById(rootView, id);
      if (llKey == null) {
        break missingId;
      }

      id = R.id.pag_view;
      PAGView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      // The root doubles as rlContainer; a root of any other type throws ClassCastException here.
      RoundedRelativeLayout rlContainer = (RoundedRelativeLayout) rootView;

      id = R.id.tv_key_name;
      TextView tvKeyName = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyName == null) {
        break missingId;
      }

      return new ItemKeyboardViewBinding((RoundedRelativeLayout) rootView, ivEmoji, llKey, pagView,
          rlContainer, tvKeyName);
    }
    // Reached only when a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
