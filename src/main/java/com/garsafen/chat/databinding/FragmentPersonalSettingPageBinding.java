/*
 * Gives typed access to the one RecyclerView of a persona market page, plus the usual ways to
 * obtain it. inflate creates a new tree from fragment_personal_setting_page, and bind wraps a tree
 * that already exists. The overloads without a component forward to the deprecated ones with
 * DataBindingUtil's default component. Those call into ViewDataBinding, which creates the concrete
 * binding for the layout id.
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

/**
 * Binding for R.layout.fragment_personal_setting_page: one category page of the persona market.
 */
public abstract class FragmentPersonalSettingPageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The RecyclerView is stored in a final field, so it stays the same view for the life of the
   * binding.
   */
  public FragmentPersonalSettingPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentPersonalSettingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalSettingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new tree is added to root as it is inflated.
    return ViewDataBinding.<FragmentPersonalSettingPageBinding>inflateInternal(inflater, R.layout.fragment_personal_setting_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPersonalSettingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalSettingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPersonalSettingPageBinding>inflateInternal(inflater, R.layout.fragment_personal_setting_page, null, false, component);
  }

  public static FragmentPersonalSettingPageBinding bind(@NonNull View view) {
    // Wraps a tree that is already inflated instead of building a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPersonalSettingPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_personal_setting_page.
    return (FragmentPersonalSettingPageBinding)bind(component, view, R.layout.fragment_personal_setting_page);
  }
}
