/*
 * Declares the abstract data-binding type for the paste-and-reply keyboard layout, keeping one
 * final reference per named view and a nested binding for the included candidates layout. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * the keyboard_view_paste_reply layout ID. The default component is used when none is given.
 * KeyboardViewPasteReplyBindingImpl in this package extends this type and fills these fields from
 * its bindings array.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.garsafen.base.view.rounded.RoundedRelativeLayout;
import com.garsafen.base.view.rounded.RoundedTextView;
import com.garsafen.chat.R;
import com.garsafen.chat.view.AutoLinearLayout;

public abstract class KeyboardViewPasteReplyBinding extends ViewDataBinding {
  /**
   * A binding of the included candidates layout rather than a plain view; the views inside it are
   * reached through that binding's own fields.
   */
  @NonNull
  public final IncludeCandidatesViewBinding candidatesView;

  /**
   * The layout root; the subclass takes it from slot 0 of its bindings array.
   */
  @NonNull
  public final ConstraintLayout clKeyboardContainer;

  @NonNull
  public final ConstraintLayout clLogin;

  @NonNull
  public final FrameLayout flGuideContainer;

  @NonNull
  public final FrameLayout flViewpager;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivPaste;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final AutoLinearLayout llTopics;

  @NonNull
  public final RoundedRelativeLayout rlPaste;

  @NonNull
  public final RelativeLayout rlPasteContainer;

  @NonNull
  public final ConstraintLayout rlRightContainer;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final RoundedTextView tvLogin;

  @NonNull
  public final TextView tvLoginHint;

  @NonNull
  public final RoundedTextView tvPaste;

  @NonNull
  public final RoundedTextView tvPasteTip;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final RoundedTextView tvToast;

  @NonNull
  public final ViewPager vpReply;

  @NonNull
  public final ViewPager vpTopics;

  /**
   * Stores each view as given; _localFieldCount goes to the superclass as the number of observable
   * fields it must track.
   */
  public KeyboardViewPasteReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeCandidatesViewBinding candidatesView, ConstraintLayout clKeyboardContainer,
      ConstraintLayout clLogin, FrameLayout flGuideContainer, FrameLayout flViewpager,
      ImageView ivDelete, ImageView ivPaste, LinearLayout llIndicator, AutoLinearLayout llTopics,
      RoundedRelativeLayout rlPaste, RelativeLayout rlPasteContainer,
      ConstraintLayout rlRightContainer, HorizontalScrollView scrollView, TextView tvClear,
      RoundedTextView tvLogin, TextView tvLoginHint, RoundedTextView tvPaste,
      RoundedTextView tvPasteTip, TextView tvSend, RoundedTextView tvToast, ViewPager vpReply,
      ViewPager vpTopics) {
    super(_bindingComponent, _root, _localFieldCount);
    this.candidatesView = candidatesView;
    this.clKeyboardContainer = clKeyboardContainer;
    this.clLogin = clLogin;
    this.flGuideContainer = flGuideContainer;
    this.flViewpager = flViewpager;
    this.ivDelete = ivDelete;
    this.ivPaste = ivPaste;
    this.llIndicator = llIndicator;
    this.llTopics = llTopics;
    this.rlPaste = rlPaste;
    this.rlPasteContainer = rlPasteContainer;
    this.rlRightContainer = rlRightContainer;
    this.scrollView = scrollView;
    this.tvClear = tvClear;
    this.tvLogin = tvLogin;
    this.tvLoginHint = tvLoginHint;
    this.tvPaste = tvPaste;
    this.tvPasteTip = tvPasteTip;
    this.tvSend = tvSend;
    this.tvToast = tvToast;
    this.vpReply = vpReply;
    this.vpTopics = vpTopics;
  }

  @NonNull
  public static KeyboardViewPasteReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KeyboardViewPasteReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KeyboardViewPasteReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID is what ties the inflated tree to this binding type; root and attachToRoot are
    // passed through unchanged.
    return ViewDataBinding.<KeyboardViewPasteReplyBinding>inflateInternal(inflater, R.layout.keyboard_view_paste_reply, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static KeyboardViewPasteReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and no attaching.
    return ViewDataBinding.<KeyboardViewPasteReplyBinding>inflateInternal(inflater, R.layout.keyboard_view_paste_reply, null, false, component);
  }

  public static KeyboardViewPasteReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KeyboardViewPasteReplyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree by layout ID; the cast to this type depends on that ID selecting
    // a subclass of it.
    return (KeyboardViewPasteReplyBinding) ViewDataBinding.bind(component, view, R.layout.keyboard_view_paste_reply);
  }
}
