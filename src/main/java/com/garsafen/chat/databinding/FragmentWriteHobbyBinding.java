/*
 * Gives typed, non-null access to ten views of the fragment_write_hobby layout, among them a
 * RecyclerView, a NestedScrollView, an AutoLinearLayout, an EmptyView and several text views. No
 * bindable variables or setters are declared, so the binding only serves to reach those views. An
 * instance comes either from inflate, which builds R.layout.fragment_write_hobby under an optional
 * parent, or from bind on an already inflated hierarchy; both paths end in a cast to this type.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garsafen.base.view.rounded.RoundedTextView;
import com.garsafen.chat.R;
import com.garsafen.chat.view.AutoLinearLayout;
import com.garsafen.chat.view.EmptyView;
import com.garsafen.chat.view.PressedAlphaTextView;

public abstract class FragmentWriteHobbyBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final AutoLinearLayout llSelect;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundedTextView tvAddHobby;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final PressedAlphaTextView tvNext;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RoundedTextView tvTitleTag;

  @NonNull
  public final View viewLine;

  /**
   * Takes every view already resolved from the hierarchy and keeps each in a final field, so the
   * references never change for the life of the binding.
   */
  public FragmentWriteHobbyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyView, AutoLinearLayout llSelect, NestedScrollView nestedScroll,
      RecyclerView recyclerView, RoundedTextView tvAddHobby, TextView tvHint,
      PressedAlphaTextView tvNext, TextView tvTitle, RoundedTextView tvTitleTag, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.llSelect = llSelect;
    this.nestedScroll = nestedScroll;
    this.recyclerView = recyclerView;
    this.tvAddHobby = tvAddHobby;
    this.tvHint = tvHint;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
    this.tvTitleTag = tvTitleTag;
    this.viewLine = viewLine;
  }

  /**
   * Uses the default binding component and delegates to the four-argument overload; with
   * attachToRoot true the inflated view is added to root.
   */
  @NonNull
  public static FragmentWriteHobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, through the two-argument overload.
   */
  @NonNull
  public static FragmentWriteHobbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Performs the inflation with an explicit component, and the three-argument overload routes
   * here.
   */
  @Deprecated
  @NonNull
  public static FragmentWriteHobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_write_hobby, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentWriteHobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_write_hobby, null, false, component);
  }

  /**
   * Expects the root of a hierarchy inflated from R.layout.fragment_write_hobby and uses the
   * default component.
   */
  public static FragmentWriteHobbyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id so the base class can match the view to this layout, then casts the
   * base-class result to this type.
   */
  @Deprecated
  public static FragmentWriteHobbyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWriteHobbyBinding)bind(component, view, R.layout.fragment_write_hobby);
  }
}
