/*
 * Holds the views of the item_picture_chat_result layout and two variables, a
 * PictureChatResultBean and a selected flag. The views are the blur view, the container, the radio
 * image, the analysis, date, title and topic texts, and the rounded unlock text. The inflate and
 * bind factories pass R.layout.item_picture_chat_result to ViewDataBinding and use the default
 * binding component when none is given. setBean and setSelected are abstract, so the concrete
 * binding applies both values to the views.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.base.view.rounded.RoundedConstraintLayout;
import com.garsafen.base.view.rounded.RoundedTextView;
import com.garsafen.chat.R;
import com.garsafen.chat.ui.picturechat.PictureChatResultBean;
import com.garsafen.chat.view.blurview.BlurView;

public abstract class ItemPictureChatResultBinding extends ViewDataBinding {
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final RoundedConstraintLayout clContainer;

  @NonNull
  public final ImageView ivRadioNew;

  @NonNull
  public final TextView tvAnalysis;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final RoundedTextView tvTopicUnlock;

  @Bindable
  public PictureChatResultBean mBean;

  /**
   * Boxed so it can be null before setSelected is called. getSelected returns it unchanged, null
   * included.
   */
  @Bindable
  public Boolean mSelected;

  public ItemPictureChatResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurView blurView, RoundedConstraintLayout clContainer, ImageView ivRadioNew,
      TextView tvAnalysis, TextView tvDate, TextView tvTitle, TextView tvTopic,
      RoundedTextView tvTopicUnlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.clContainer = clContainer;
    this.ivRadioNew = ivRadioNew;
    this.tvAnalysis = tvAnalysis;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.tvTopic = tvTopic;
    this.tvTopicUnlock = tvTopicUnlock;
  }

  public abstract void setBean(@Nullable PictureChatResultBean bean);

  @Nullable
  public PictureChatResultBean getBean() {
    return mBean;
  }

  /**
   * Implementations decide how the flag is shown. getSelected reports the stored value, not the
   * state of any view.
   */
  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  @NonNull
  public static ItemPictureChatResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPictureChatResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component. The three-argument overload delegates here with the
   * default component.
   */
  @Deprecated
  @NonNull
  public static ItemPictureChatResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPictureChatResultBinding>inflateInternal(inflater, R.layout.item_picture_chat_result, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPictureChatResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPictureChatResultBinding>inflateInternal(inflater, R.layout.item_picture_chat_result, null, false, component);
  }

  /**
   * Binds a view that already holds this layout and casts the result to this type.
   */
  public static ItemPictureChatResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPictureChatResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPictureChatResultBinding)bind(component, view, R.layout.item_picture_chat_result);
  }
}
