/*
 * Gives typed access to the views of the activity_picture_chat_edit layout through the data
 * binding ViewDataBinding base class, together with one bindable PictureChatBean. Besides plain
 * views it holds inLlAnalysis, a binding of its own for an included layout, so that part's views
 * are reached through a second binding object. Instances come from the inflate overloads, which
 * inflate R.layout.activity_picture_chat_edit, or from bind on a tree already inflated from it.
 * The overloads without a component delegate to the deprecated ones with the library's default
 * component.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.base.view.BaseTitleBar;
import com.garsafen.base.view.rounded.RoundedTextView;
import com.garsafen.chat.R;
import com.garsafen.chat.ui.picturechat.PictureChatBean;
import com.garsafen.chat.view.EmptyView;
import com.garsafen.chat.view.roundedimageview.RoundedImageView;

public abstract class ActivityPictureChatEditBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyView;

  /**
   * A nested binding for an included layout rather than a view; its own fields give access to the
   * views inside that layout.
   */
  @NonNull
  public final IncludePictureChatAnalysisExampleBinding inLlAnalysis;

  @NonNull
  public final RoundedImageView ivImg;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final RoundedTextView tvExample;

  @NonNull
  public final TextView tvPictureChatFont;

  @NonNull
  public final TextView tvSubscribeTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the last bean passed to setBean; it may be null, and getBean returns it unchanged.
   */
  @Bindable
  public PictureChatBean mBean;

  /**
   * The views arrive in the order the subclass reads them from its mapped array; _localFieldCount
   * goes straight to the base class.
   */
  public ActivityPictureChatEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptyView emptyView,
      IncludePictureChatAnalysisExampleBinding inLlAnalysis, RoundedImageView ivImg,
      LinearLayout llRoot, BaseTitleBar titleBar, TextView tvBtn, RoundedTextView tvExample,
      TextView tvPictureChatFont, TextView tvSubscribeTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.inLlAnalysis = inLlAnalysis;
    this.ivImg = ivImg;
    this.llRoot = llRoot;
    this.titleBar = titleBar;
    this.tvBtn = tvBtn;
    this.tvExample = tvExample;
    this.tvPictureChatFont = tvPictureChatFont;
    this.tvSubscribeTitle = tvSubscribeTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the subclass, which decides how the bean reaches the views.
   */
  public abstract void setBean(@Nullable PictureChatBean bean);

  @Nullable
  public PictureChatBean getBean() {
    return mBean;
  }

  @NonNull
  public static ActivityPictureChatEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated four-argument form, called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPictureChatEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root stays detached from any ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPictureChatEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the parent for layout parameters and becomes the actual parent only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityPictureChatEditBinding>inflateInternal(inflater, R.layout.activity_picture_chat_edit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPictureChatEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false here are why the one-argument inflate returns a detached tree.
    return ViewDataBinding.<ActivityPictureChatEditBinding>inflateInternal(inflater, R.layout.activity_picture_chat_edit, null, false, component);
  }

  public static ActivityPictureChatEditBinding bind(@NonNull View view) {
    // For a view already inflated from activity_picture_chat_edit; it uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPictureChatEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the layout id, so the result is cast to
    // this type.
    return (ActivityPictureChatEditBinding)bind(component, view, R.layout.activity_picture_chat_edit);
  }
}
