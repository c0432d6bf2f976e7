/*
 * Wraps a layout whose root is itself the RecyclerView, so rootView and rv refer to the same
 * object.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garsafen.chat.R;

public final class ItemVpRecyclerviewBinding implements ViewBinding {

  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView rv;

  public ItemVpRecyclerviewBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVpRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVpRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters; with attachToParent true, a null parent causes
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_vp_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVpRecyclerviewBinding bind(@NonNull View rootView) {
    // No child lookup is needed. The only checks are this null test and the cast, which throws
    // ClassCastException when the root is not a RecyclerView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rv = (RecyclerView) rootView;

    return new ItemVpRecyclerviewBinding((RecyclerView) rootView, rv);
  }
}
