/*
 * Gives typed access to the item_kv_setting layout, a RoundedConstraintLayout holding ivSetting
 * and tvMineSettingNum. inflate creates the view unattached, adds it to the parent on request and
 * passes it to bind. bind casts the root and finds the two children by id, throwing a
 * NullPointerException that names the first missing one.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsafen.base.view.rounded.RoundedConstraintLayout;
import com.garsafen.chat.R;

public final class ItemKvSettingBinding implements ViewBinding {
  @NonNull
  public final RoundedConstraintLayout rootView;

  /**
   * The same object as rootView, exposed under the container's name.
   */
  @NonNull
  public final RoundedConstraintLayout clContainer;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final TextView tvMineSettingNum;

  public ItemKvSettingBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull RoundedConstraintLayout clContainer, @NonNull ImageView ivSetting,
      @NonNull TextView tvMineSettingNum) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivSetting = ivSetting;
    this.tvMineSettingNum = tvMineSettingNum;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKvSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKvSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the inflated root is returned. A true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_kv_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKvSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first and outside any null check, so a root of the wrong type fails with
      // ClassCastException rather than with the missing-view message.
      RoundedConstraintLayout clContainer = (RoundedConstraintLayout) rootView;

      // id is set before each lookup so the message after the block names the view that was not
      // found.
      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.tv_mine_setting_num;
      TextView tvMineSettingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMineSettingNum == null) {
        break missingId;
      }

      return new ItemKvSettingBinding((RoundedConstraintLayout) rootView, clContainer, ivSetting,
          tvMineSettingNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
