/*
 * Holds the nine views of one persona card as final fields and offers factories that inflate
 * item_personal or wrap an existing root. The two- and three-argument inflate overloads add
 * DataBindingUtil's default component and delegate to deprecated overloads. Those pass the layout
 * id to inflateInternal, while bind hands it to ViewDataBinding's bind. The constructor assigns
 * each field once, so later code can only restyle the views, not replace them.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.base.view.rounded.RoundedConstraintLayout;
import com.garsafen.chat.R;
import com.garsafen.chat.view.roundedimageview.RoundedImageView;

/**
 * Binding for item_personal, one persona card of the market: rank, avatar with VIP tag, add
 * state, name, prompt and use count.
 */
public abstract class ItemPersonalBinding extends ViewDataBinding {
  /**
   * Filled from slot 0 by ItemPersonalBindingImpl, so this is the card's root view as well as its
   * container.
   */
  @NonNull
  public final RoundedConstraintLayout clContainer;

  @NonNull
  public final RoundedImageView ivPersonal;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ImageView ivVipTag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvUseCount;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewSpace;

  /**
   * ItemPersonalBindingImpl passes slots 0, 2, 4, 3, 5, 6, 1, 7, 8 in this order. The pairs of
   * ImageViews and the four TextViews would still compile if swapped, but they would land in the
   * wrong fields.
   */
  public ItemPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedConstraintLayout clContainer, RoundedImageView ivPersonal, ImageView ivStatus,
      ImageView ivVipTag, TextView tvName, TextView tvPrompt, TextView tvSort, TextView tvUseCount,
      View viewSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.ivPersonal = ivPersonal;
    this.ivStatus = ivStatus;
    this.ivVipTag = ivVipTag;
    this.tvName = tvName;
    this.tvPrompt = tvPrompt;
    this.tvSort = tvSort;
    this.tvUseCount = tvUseCount;
    this.viewSpace = viewSpace;
  }

  /**
   * attachToRoot decides whether the card is added to root at once or only takes root's layout
   * params. Adapters usually pass false and let the list attach the view.
   */
  @NonNull
  public static ItemPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPersonalBinding>inflateInternal(inflater, R.layout.item_personal, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout_ attributes have no effect until the caller adds the view to
   * a container.
   */
  @NonNull
  public static ItemPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPersonalBinding>inflateInternal(inflater, R.layout.item_personal, null, false, component);
  }

  /**
   * The view must have been inflated from item_personal. Otherwise the cast in the overload below
   * fails.
   */
  public static ItemPersonalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated item_personal layout: the binding is looked up by that
   * layout id and cast to this type.
   */
  @Deprecated
  public static ItemPersonalBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPersonalBinding)bind(component, view, R.layout.item_personal);
  }
}
