/*
 * Holds typed references to the views of the newbie_guide_subject layout: an item container, a
 * hand image, a RelativeLayout, and the layout_subject_item include wrapped as an
 * ItemNewTutorialsBinding. Both inflate overloads build the tree and pass its root to bind. bind
 * looks up each child by id and binds the include through that binding's own bind. A missing
 * required child stops construction with an exception that names its id.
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

public final class NewbieGuideSubjectBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flItemContainer;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final ItemNewTutorialsBinding layoutSubjectItem;

  @NonNull
  public final RelativeLayout rlContainer;

  public NewbieGuideSubjectBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flItemContainer, @NonNull ImageView ivHand,
      @NonNull ItemNewTutorialsBinding layoutSubjectItem, @NonNull RelativeLayout rlContainer) {
    this.rootView = rootView;
    this.flItemContainer = flItemContainer;
    this.ivHand = ivHand;
    this.layoutSubjectItem = layoutSubjectItem;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewbieGuideSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewbieGuideSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, so bind receives the right
    // view. attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.newbie_guide_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewbieGuideSubjectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out leaves id set to the lookup that came back null, and the code after the block
    // reports it. For example, if layout_subject_item is absent but the first two views exist, the
    // message names layout_subject_item.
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

      id = R.id.layout_subject_item;
      View layoutSubjectItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubjectItem == null) {
        break missingId;
      }
      // The nested bind runs the included layout's own lookups now, so a view missing inside the
      // include throws from that call instead.
      ItemNewTutorialsBinding binding_layoutSubjectItem = ItemNewTutorialsBinding.bind(layoutSubjectItem);

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new NewbieGuideSubjectBinding((FrameLayout) rootView, flItemContainer, ivHand,
          binding_layoutSubjectItem, rlContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
