/*
 * Declares the trait guide layout's binding. The empty view, trait list, next and skip texts and
 * title are public fields that a subclass constructor sets once. Inflate helpers that take no
 * component use DataBindingUtil's default and lead into ViewDataBinding.inflateInternal with
 * fragment_guide_set_trait. bind casts the binding built for an existing root view. No bindable
 * variable is declared, so the binding holds views only.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garsafen.chat.R;
import com.garsafen.chat.view.EmptyView;
import com.garsafen.chat.view.PressedAlphaTextView;

public abstract class FragmentGuideSetTraitBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView rvTrait;

  @NonNull
  public final PressedAlphaTextView tvNext;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each view as passed, with no checks. _localFieldCount goes to the base class as the
   * number of observable fields to watch.
   */
  public FragmentGuideSetTraitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyView, RecyclerView rvTrait, PressedAlphaTextView tvNext, TextView tvSkip,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.rvTrait = rvTrait;
    this.tvNext = tvNext;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentGuideSetTraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component. attachToRoot decides whether the result is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGuideSetTraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGuideSetTraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is returned detached.
    return ViewDataBinding.<FragmentGuideSetTraitBinding>inflateInternal(inflater, R.layout.fragment_guide_set_trait, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGuideSetTraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGuideSetTraitBinding>inflateInternal(inflater, R.layout.fragment_guide_set_trait, root, attachToRoot, component);
  }

  public static FragmentGuideSetTraitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGuideSetTraitBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of fragment_guide_set_trait.
    return (FragmentGuideSetTraitBinding)bind(component, view, R.layout.fragment_guide_set_trait);
  }
}
