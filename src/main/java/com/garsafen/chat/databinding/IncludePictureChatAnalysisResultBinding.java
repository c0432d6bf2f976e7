/*
 * Declares the data-binding holder for the picture-chat analysis result layout. It exposes
 * fourteen views, two of them `BlurView`s and two editable `EditText`s, plus a nested
 * `LayoutBalloonTooltipsBinding` for an included tip layout. It also declares three bindable
 * variables, the bean, `resultLock` and `topicLock`, whose setters are abstract and are
 * implemented by a concrete subclass that refreshes the views. The `inflate` and `bind` overloads
 * all route to `ViewDataBinding.inflateInternal` or `ViewDataBinding.bind` with this layout's ID.
 * Overloads without a component argument use the default component.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.base.view.rounded.RoundedTextView;
import com.garsafen.chat.R;
import com.garsafen.chat.ui.picturechat.PictureChatBean;
import com.garsafen.chat.view.blurview.BlurView;

public abstract class IncludePictureChatAnalysisResultBinding extends ViewDataBinding {
  /**
   * Blur view over the result section, paired with the `tvResultUnlock` control.
   */
  @NonNull
  public final BlurView blurResult;

  @NonNull
  public final BlurView blurTopic;

  @NonNull
  public final ConstraintLayout clResult;

  @NonNull
  public final ConstraintLayout clTopic;

  /**
   * A nested binding rather than a view; the tip's own views are reached through its fields.
   */
  @NonNull
  public final LayoutBalloonTooltipsBinding includeTip;

  @NonNull
  public final ImageView ivAnalysisEmoji;

  @NonNull
  public final ImageView ivFinger;

  @NonNull
  public final ImageView ivTopicEmoji;

  /**
   * An `EditText` here, where the example layout's field of the same name is a `TextView`, so
   * users can edit or select this text.
   */
  @NonNull
  public final EditText tvAnalysisContent;

  @NonNull
  public final TextView tvAnalysisFont;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final EditText tvOpenTopic;

  @NonNull
  public final RoundedTextView tvResultUnlock;

  @NonNull
  public final TextView tvTopicFont;

  @NonNull
  public final RoundedTextView tvTopicUnlock;

  /**
   * Last bean passed to `setBean`; null until one is set.
   */
  @Bindable
  public PictureChatBean mBean;

  /**
   * Boxed `Boolean`, so it can be null as well as true or false; the getter returns the raw field
   * without defaulting.
   */
  @Bindable
  public Boolean mResultLock;

  @Bindable
  public Boolean mTopicLock;

  /**
   * The view arguments must arrive in the same order as the fields are listed; `_localFieldCount`
   * is the number of observable locals the base class tracks.
   */
  public IncludePictureChatAnalysisResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BlurView blurResult, BlurView blurTopic, ConstraintLayout clResult,
      ConstraintLayout clTopic, LayoutBalloonTooltipsBinding includeTip, ImageView ivAnalysisEmoji,
      ImageView ivFinger, ImageView ivTopicEmoji, EditText tvAnalysisContent,
      TextView tvAnalysisFont, TextView tvCopy, EditText tvOpenTopic, RoundedTextView tvResultUnlock,
      TextView tvTopicFont, RoundedTextView tvTopicUnlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurResult = blurResult;
    this.blurTopic = blurTopic;
    this.clResult = clResult;
    this.clTopic = clTopic;
    this.includeTip = includeTip;
    this.ivAnalysisEmoji = ivAnalysisEmoji;
    this.ivFinger = ivFinger;
    this.ivTopicEmoji = ivTopicEmoji;
    this.tvAnalysisContent = tvAnalysisContent;
    this.tvAnalysisFont = tvAnalysisFont;
    this.tvCopy = tvCopy;
    this.tvOpenTopic = tvOpenTopic;
    this.tvResultUnlock = tvResultUnlock;
    this.tvTopicFont = tvTopicFont;
    this.tvTopicUnlock = tvTopicUnlock;
  }

  public abstract void setBean(@Nullable PictureChatBean bean);

  @Nullable
  public PictureChatBean getBean() {
    return mBean;
  }

  /**
   * Implementations must store the value in `mResultLock` and schedule a rebind.
   */
  public abstract void setResultLock(@Nullable Boolean resultLock);

  @Nullable
  public Boolean getResultLock() {
    return mResultLock;
  }

  /**
   * Implementations must store the value in `mTopicLock` and schedule a rebind.
   */
  public abstract void setTopicLock(@Nullable Boolean topicLock);

  @Nullable
  public Boolean getTopicLock() {
    return mTopicLock;
  }

  @NonNull
  public static IncludePictureChatAnalysisResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and delegates to the deprecated four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePictureChatAnalysisResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludePictureChatAnalysisResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the result layout and returns the binding the library builds for it, including the
    // nested tip binding.
    return ViewDataBinding.<IncludePictureChatAnalysisResultBinding>inflateInternal(inflater, R.layout.include_picture_chat_analysis_result, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludePictureChatAnalysisResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with no parent, so the layout is not attached and gets no parent layout
    // params.
    return ViewDataBinding.<IncludePictureChatAnalysisResultBinding>inflateInternal(inflater, R.layout.include_picture_chat_analysis_result, null, false, component);
  }

  public static IncludePictureChatAnalysisResultBinding bind(@NonNull View view) {
    // Delegates with the default component; the result carries no non-null annotation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludePictureChatAnalysisResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the library maps this layout ID to this binding class.
    return (IncludePictureChatAnalysisResultBinding)bind(component, view, R.layout.include_picture_chat_analysis_result);
  }
}
