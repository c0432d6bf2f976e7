/*
 * Declares the three views of the members-only cover as final fields and offers static factories
 * that produce a binding for them. Each overload without a component adds DataBindingUtil's
 * default component and delegates to a deprecated overload. Those overloads pass the layout id to
 * inflateInternal, which inflates a new tree, or to bind, which wraps a tree that already exists.
 * The constructor fills the fields once, and subclasses call it with the views they found in the
 * tree.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;
import com.garsafen.chat.view.PressedAlphaTextView;

/**
 * Binding for include_article_bottom_vip_shadow, the fading cover with an unlock button laid over
 * the end of a members-only article.
 */
public abstract class IncludeArticleBottomVipShadowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llShadow;

  @NonNull
  public final PressedAlphaTextView tvVipLockShadow;

  @NonNull
  public final TextView tvVipLockTitleShadow;

  /**
   * _localFieldCount is handed to ViewDataBinding, which sizes its listener array for observed
   * fields by it.
   */
  public IncludeArticleBottomVipShadowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llShadow, PressedAlphaTextView tvVipLockShadow,
      TextView tvVipLockTitleShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llShadow = llShadow;
    this.tvVipLockShadow = tvVipLockShadow;
    this.tvVipLockTitleShadow = tvVipLockTitleShadow;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the new view is not added to it.
   * The caller must then add the view itself.
   */
  @NonNull
  public static IncludeArticleBottomVipShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeArticleBottomVipShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeArticleBottomVipShadowBinding>inflateInternal(inflater, R.layout.include_article_bottom_vip_shadow, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no params until the caller adds
   * the view to a container.
   */
  @NonNull
  public static IncludeArticleBottomVipShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeArticleBottomVipShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeArticleBottomVipShadowBinding>inflateInternal(inflater, R.layout.include_article_bottom_vip_shadow, null, false, component);
  }

  /**
   * The default component may be null when the app never set one. The binding then uses no custom
   * adapters.
   */
  public static IncludeArticleBottomVipShadowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated include_article_bottom_vip_shadow layout: the binding is looked up by that
   * layout id and cast to this type.
   */
  @Deprecated
  public static IncludeArticleBottomVipShadowBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeArticleBottomVipShadowBinding)bind(component, view, R.layout.include_article_bottom_vip_shadow);
  }
}
