/*
 * Holds the trait page's list, next button and empty view as final fields. Its factories inflate
 * fragment_select_trait or bind a tree that is already inflated. The short overloads supply
 * DataBindingUtil's default component and delegate to deprecated overloads, which give the layout
 * id to ViewDataBinding. FragmentSelectTraitBindingImpl maps recycler_view, tv_next and empty_view
 * to slots 1, 2 and 3, then passes slots 3, 1 and 2 to this constructor.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garsafen.chat.R;
import com.garsafen.chat.view.EmptyView;
import com.garsafen.chat.view.PressedAlphaTextView;

/**
 * Binding for R.layout.fragment_select_trait: the trait grid of the custom persona pages and its
 * next button.
 */
public abstract class FragmentSelectTraitBinding extends ViewDataBinding {
  /**
   * Slot 3 (empty_view), passed first because the parameters follow field-name order.
   */
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Slot 2 (tv_next), the next button below the trait list.
   */
  @NonNull
  public final PressedAlphaTextView tvNext;

  public FragmentSelectTraitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyView, RecyclerView recyclerView, PressedAlphaTextView tvNext) {
    // The local field count is 0 in the implementation, so no observable fields are watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.tvNext = tvNext;
  }

  @NonNull
  public static FragmentSelectTraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot true, the inflated tree is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectTraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectTraitBinding>inflateInternal(inflater, R.layout.fragment_select_trait, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectTraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectTraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root and the top view gets no
    // layout parameters from a parent.
    return ViewDataBinding.<FragmentSelectTraitBinding>inflateInternal(inflater, R.layout.fragment_select_trait, null, false, component);
  }

  /**
   * Looks up the three views by id in an existing tree rather than inflating new ones.
   */
  public static FragmentSelectTraitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectTraitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_select_trait.
    return (FragmentSelectTraitBinding)bind(component, view, R.layout.fragment_select_trait);
  }
}
