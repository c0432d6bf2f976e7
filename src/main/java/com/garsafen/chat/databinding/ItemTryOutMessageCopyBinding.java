/*
 * Binds item_try_out_message_copy with plain view binding instead of data binding, so there is no
 * component, no dirty state and no rebinding, only four child references plus the root. Both
 * inflate overloads end in bind, which looks up each view under the root and either returns a
 * complete binding or throws naming the first id it could not find.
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

import com.garsafen.base.view.rounded.RoundedLinearLayout;
import com.garsafen.chat.R;

/**
 * View binding for item_try_out_message_copy: one suggested reply in a bubble, with a copy mark
 * under a divider.
 */
public final class ItemTryOutMessageCopyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final RoundedLinearLayout llContainer;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final View viewLine;

  public ItemTryOutMessageCopyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCopy,
      @NonNull RoundedLinearLayout llContainer, @NonNull TextView tvMessage,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.llContainer = llContainer;
    this.tvMessage = tvMessage;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTryOutMessageCopyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root has no parent layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTryOutMessageCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that inflate returns the layout root itself rather than the
    // parent, which bind needs; parent still supplies the layout params, and the view is added by
    // hand below.
    View root = inflater.inflate(R.layout.item_try_out_message_copy, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTryOutMessageCopyBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so a missing view is reported by name.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and reaching the throw with
    // id still holding the view not found; for example, a layout lacking tv_message passes the
    // first two checks, stops at the third, and the message names tv_message.
    missingId: {
      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ll_container;
      RoundedLinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new ItemTryOutMessageCopyBinding((LinearLayout) rootView, ivCopy, llContainer,
          tvMessage, viewLine);
    }
    // getResourceName gives the full package:type/entry name of the id, which is what the
    // exception message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
