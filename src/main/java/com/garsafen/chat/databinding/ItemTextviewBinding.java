/*
 * View binding for the `item_textview` layout, whose root is itself a `TextView`. The `inflate`
 * methods build that root and wrap it through `bind`.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsafen.chat.R;

public final class ItemTextviewBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ItemTextviewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. With `attachToParent`
    // true, the view is then added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextviewBinding bind(@NonNull View rootView) {
    // A null view throws `NullPointerException` naming "rootView". A root that is not a `TextView`
    // fails the cast with `ClassCastException`.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTextviewBinding((TextView) rootView);
  }
}
