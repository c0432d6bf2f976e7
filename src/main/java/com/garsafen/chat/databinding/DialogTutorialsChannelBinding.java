/*
 * Gives typed access to the nine views of the dialog_tutorials_channel layout, among them a
 * RoundedConstraintLayout, a ConstraintLayout Group, a RecyclerView, an AutoLinearLayout and a
 * PressedAlphaTextView. Static factories inflate that layout or bind an existing view, and all of
 * them go through ViewDataBinding with the layout id. No bindable variables are declared, so the
 * binding offers typed views and nothing to set.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garsafen.base.view.rounded.RoundedConstraintLayout;
import com.garsafen.chat.R;
import com.garsafen.chat.view.AutoLinearLayout;
import com.garsafen.chat.view.PressedAlphaTextView;

public abstract class DialogTutorialsChannelBinding extends ViewDataBinding {
  @NonNull
  public final AutoLinearLayout allRecommendChannel;

  @NonNull
  public final RoundedConstraintLayout clContainer;

  /**
   * Setting this Group's visibility applies it to every view the Group references in its
   * ConstraintLayout.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMineChannel;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvRecommendTitle;

  @NonNull
  public final PressedAlphaTextView tvSave;

  /**
   * The parameter order, alphabetical by field, is the order in which the subclass must pass the
   * resolved views.
   */
  public DialogTutorialsChannelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AutoLinearLayout allRecommendChannel,
      RoundedConstraintLayout clContainer, Group group, ImageView ivClose, RecyclerView recyclerView,
      TextView tvMineChannel, TextView tvPrompt, TextView tvRecommendTitle,
      PressedAlphaTextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allRecommendChannel = allRecommendChannel;
    this.clContainer = clContainer;
    this.group = group;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tvMineChannel = tvMineChannel;
    this.tvPrompt = tvPrompt;
    this.tvRecommendTitle = tvRecommendTitle;
    this.tvSave = tvSave;
  }

  @NonNull
  public static DialogTutorialsChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTutorialsChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, it provides layout params, and attachToRoot true also adds the inflated
    // view to it.
    return ViewDataBinding.<DialogTutorialsChannelBinding>inflateInternal(inflater, R.layout.dialog_tutorials_channel, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTutorialsChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTutorialsChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so nothing is attached and no layout params are taken from a
    // container.
    return ViewDataBinding.<DialogTutorialsChannelBinding>inflateInternal(inflater, R.layout.dialog_tutorials_channel, null, false, component);
  }

  public static DialogTutorialsChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTutorialsChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a dialog_tutorials_channel layout.
    return (DialogTutorialsChannelBinding)bind(component, view, R.layout.dialog_tutorials_channel);
  }
}
