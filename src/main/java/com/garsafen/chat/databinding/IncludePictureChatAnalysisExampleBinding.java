/*
 * Declares the data-binding holder for the picture-chat analysis example layout: seven view
 * references plus one bindable `PictureChatBean`. `setBean` is abstract, and the concrete subclass
 * writes `mBean` and refreshes the views from it. Every `inflate` and `bind` overload funnels into
 * `ViewDataBinding.inflateInternal` or `ViewDataBinding.bind` with this layout's ID. Overloads
 * without a component argument use `DataBindingUtil.getDefaultComponent()`.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;
import com.garsafen.chat.ui.picturechat.PictureChatBean;

public abstract class IncludePictureChatAnalysisExampleBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clResult;

  @NonNull
  public final ImageView ivAnalysisEmoji;

  @NonNull
  public final ImageView ivTopicEmoji;

  @NonNull
  public final TextView tvAnalysisContent;

  @NonNull
  public final TextView tvAnalysisFont;

  @NonNull
  public final TextView tvOpenTopic;

  @NonNull
  public final TextView tvTopicFont;

  /**
   * Holds the bean last passed to `setBean`; it stays null until one is set, and `getBean` returns
   * it unchanged.
   */
  @Bindable
  public PictureChatBean mBean;

  /**
   * `_localFieldCount` tells the base class how many observable locals to track; the concrete
   * subclass passes 1, for the bean.
   */
  public IncludePictureChatAnalysisExampleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clResult, ImageView ivAnalysisEmoji,
      ImageView ivTopicEmoji, TextView tvAnalysisContent, TextView tvAnalysisFont,
      TextView tvOpenTopic, TextView tvTopicFont) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clResult = clResult;
    this.ivAnalysisEmoji = ivAnalysisEmoji;
    this.ivTopicEmoji = ivTopicEmoji;
    this.tvAnalysisContent = tvAnalysisContent;
    this.tvAnalysisFont = tvAnalysisFont;
    this.tvOpenTopic = tvOpenTopic;
    this.tvTopicFont = tvTopicFont;
  }

  /**
   * Implementations must store the bean, watch it for changes and schedule a rebind of the views.
   */
  public abstract void setBean(@Nullable PictureChatBean bean);

  @Nullable
  public PictureChatBean getBean() {
    return mBean;
  }

  @NonNull
  public static IncludePictureChatAnalysisExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePictureChatAnalysisExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludePictureChatAnalysisExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding the data-binding library creates for it, typed
    // by the explicit type argument.
    return ViewDataBinding.<IncludePictureChatAnalysisExampleBinding>inflateInternal(inflater, R.layout.include_picture_chat_analysis_example, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludePictureChatAnalysisExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above but with no parent, so the layout is neither attached nor given parent layout
    // params.
    return ViewDataBinding.<IncludePictureChatAnalysisExampleBinding>inflateInternal(inflater, R.layout.include_picture_chat_analysis_example, null, false, component);
  }

  /**
   * Unlike the `inflate` overloads, this is not annotated non-null.
   */
  public static IncludePictureChatAnalysisExampleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludePictureChatAnalysisExampleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Asks the library for the binding registered for this layout ID; the cast assumes that ID
    // maps to this class.
    return (IncludePictureChatAnalysisExampleBinding)bind(component, view, R.layout.include_picture_chat_analysis_example);
  }
}
