/*
 * Declares the typed view fields for the article detail layout, plus static factories that either
 * inflate that layout or wrap a view that is already inflated. Every factory ends in
 * ViewDataBinding, which builds the concrete subclass. The overloads without a component add
 * DataBindingUtil's default component. The constructor only stores the views it is given, so the
 * subclass must find and cast them first.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;
import com.garsafen.chat.view.EmptyView;
import com.garsafen.chat.view.pagerlayoutmanager.NotInterceptEventRecyclerView;

/**
 * Binding for R.layout.activity_article_detail: a vertical one-article-per-page list with a back
 * button, an empty view and the included loading overlay.
 */
public abstract class ActivityArticleDetailBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyView;

  /**
   * This is the binding of the included loading layout, not a plain view. The subclass builds it
   * with IncludeLoadingProgressBinding.bind and passes null when the included view is not found.
   */
  @NonNull
  public final IncludeLoadingProgressBinding includeLoading;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final NotInterceptEventRecyclerView recyclerView;

  /**
   * Views are passed by position in the same order as the fields, so the subclass call must match
   * this parameter list exactly.
   */
  public ActivityArticleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyView, IncludeLoadingProgressBinding includeLoading, ImageView ivBack,
      NotInterceptEventRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.includeLoading = includeLoading;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For example, inflate(inflater, parent, false) uses parent to build the root's LayoutParams
    // but leaves adding the view to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityArticleDetailBinding>inflateInternal(inflater, R.layout.activity_article_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not attach the view and ignores the layout_ attributes
    // on the layout's root element.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityArticleDetailBinding>inflateInternal(inflater, R.layout.activity_article_detail, null, false, component);
  }

  public static ActivityArticleDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArticleDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_article_detail.
    return (ActivityArticleDetailBinding)bind(component, view, R.layout.activity_article_detail);
  }
}
