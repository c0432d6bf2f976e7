/*
 * Gives typed access to the views of the article detail item layout and to four nullable Boolean
 * inputs: collect, like, banner visibility and banner shadow visibility. The static inflate and
 * bind methods build an instance through the data binding library, which locates the views and
 * passes them to the constructor. The concrete subclass implements the setters and updates the
 * views when these inputs change. The getters return only what a setter last stored, so they
 * return null until a setter has been called.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.base.view.rounded.RoundedTextView;
import com.garsafen.chat.R;
import com.garsafen.chat.view.PressedAlphaTextView;
import com.youth.banner.Banner;

@SuppressWarnings("unused")
public abstract class ItemArticleDetailBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final LinearLayout frameVipShadow;

  /**
   * The same shadow layout is included at two places, and each place gets its own binding with its
   * own views and its own pending state.
   */
  @NonNull
  public final IncludeArticleBottomVipShadowBinding includeContentVipShadow;

  @NonNull
  public final IncludeArticleBottomVipShadowBinding includeWebVipShadow;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivUp;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RoundedTextView tvBannerIndex;

  @NonNull
  public final TextView tvBottomReadNum;

  @NonNull
  public final TextView tvColsNum;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final RoundedTextView tvNext;

  @NonNull
  public final RoundedTextView tvPre;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopReadNum;

  @NonNull
  public final TextView tvTopicTag;

  @NonNull
  public final PressedAlphaTextView tvVipLock;

  @NonNull
  public final TextView tvVipLockTitle;

  @NonNull
  public final WebView webView;

  /**
   * Writing this public field directly stores the value but marks nothing dirty. Only a call to
   * setIsCollect triggers a view update; the same holds for the other three inputs.
   */
  @Bindable
  public Boolean mIsCollect;

  @Bindable
  public Boolean mIsLike;

  @Bindable
  public Boolean mShowBanner;

  @Bindable
  public Boolean mShowBannerShadow;

  /**
   * _localFieldCount is the number of observed slots the base class reserves; the subclass passes
   * 2, one for each included binding. The views arrive already located, and this constructor only
   * stores them.
   */
  public ItemArticleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, ConstraintLayout clContainer, LinearLayout frameVipShadow,
      IncludeArticleBottomVipShadowBinding includeContentVipShadow,
      IncludeArticleBottomVipShadowBinding includeWebVipShadow, ImageView ivCollect,
      ImageView ivLike, ImageView ivUp, LinearLayout llCollect, LinearLayout llIndicator,
      LinearLayout llLike, NestedScrollView nestedScroll, RelativeLayout rlBottom,
      RoundedTextView tvBannerIndex, TextView tvBottomReadNum, TextView tvColsNum,
      TextView tvLikeNum, RoundedTextView tvNext, RoundedTextView tvPre, TextView tvTitle,
      TextView tvTopReadNum, TextView tvTopicTag, PressedAlphaTextView tvVipLock,
      TextView tvVipLockTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.clContainer = clContainer;
    this.frameVipShadow = frameVipShadow;
    this.includeContentVipShadow = includeContentVipShadow;
    this.includeWebVipShadow = includeWebVipShadow;
    this.ivCollect = ivCollect;
    this.ivLike = ivLike;
    this.ivUp = ivUp;
    this.llCollect = llCollect;
    this.llIndicator = llIndicator;
    this.llLike = llLike;
    this.nestedScroll = nestedScroll;
    this.rlBottom = rlBottom;
    this.tvBannerIndex = tvBannerIndex;
    this.tvBottomReadNum = tvBottomReadNum;
    this.tvColsNum = tvColsNum;
    this.tvLikeNum = tvLikeNum;
    this.tvNext = tvNext;
    this.tvPre = tvPre;
    this.tvTitle = tvTitle;
    this.tvTopReadNum = tvTopReadNum;
    this.tvTopicTag = tvTopicTag;
    this.tvVipLock = tvVipLock;
    this.tvVipLockTitle = tvVipLockTitle;
    this.webView = webView;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind. The views change on the
   * next binding pass, not during this call.
   */
  public abstract void setIsCollect(@Nullable Boolean isCollect);

  /**
   * Returns the last value stored by setIsCollect, or null if it has never been called.
   */
  @Nullable
  public Boolean getIsCollect() {
    return mIsCollect;
  }

  public abstract void setIsLike(@Nullable Boolean isLike);

  @Nullable
  public Boolean getIsLike() {
    return mIsLike;
  }

  public abstract void setShowBanner(@Nullable Boolean showBanner);

  @Nullable
  public Boolean getShowBanner() {
    return mShowBanner;
  }

  public abstract void setShowBannerShadow(@Nullable Boolean showBannerShadow);

  @Nullable
  public Boolean getShowBannerShadow() {
    return mShowBannerShadow;
  }

  /**
   * Uses the default binding component and inflates with no parent, so no layout params from a
   * container are applied to the root.
   */
  @NonNull
  public static ItemArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemArticleDetailBinding>inflateInternal(inflater, R.layout.item_article_detail, null, false, component);
  }

  /**
   * With attachToRoot false, root only supplies layout params. With true, the inflated view is
   * also added to root.
   */
  @NonNull
  public static ItemArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemArticleDetailBinding>inflateInternal(inflater, R.layout.item_article_detail, root, attachToRoot, component);
  }

  /**
   * view must be the root of an inflated item_article_detail layout, because the library matches
   * the view against that layout id.
   */
  public static ItemArticleDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArticleDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed here selects this binding class.
    return (ItemArticleDetailBinding)bind(component, view, R.layout.item_article_detail);
  }
}
