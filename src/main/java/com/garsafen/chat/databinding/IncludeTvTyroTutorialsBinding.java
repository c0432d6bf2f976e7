/*
 * Gives typed access to a layout whose root is itself the tutorial text view, so rootView and
 * tvTyroTutorials hold the same object. inflate creates the view and hands it to bind, which wraps
 * it.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsafen.base.view.rounded.RoundedTextView;
import com.garsafen.chat.R;

public final class IncludeTvTyroTutorialsBinding implements ViewBinding {
  @NonNull
  public final RoundedTextView rootView;

  @NonNull
  public final RoundedTextView tvTyroTutorials;

  public IncludeTvTyroTutorialsBinding(@NonNull RoundedTextView rootView,
      @NonNull RoundedTextView tvTyroTutorials) {
    this.rootView = rootView;
    this.tvTyroTutorials = tvTyroTutorials;
  }

  @Override
  @NonNull
  public RoundedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTvTyroTutorialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTvTyroTutorialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only so the root gets matching layout params, then adds the view by hand
    // when asked; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.include_tv_tyro_tutorials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTvTyroTutorialsBinding bind(@NonNull View rootView) {
    // A null root throws here; a root that is not a RoundedTextView fails at the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RoundedTextView tvTyroTutorials = (RoundedTextView) rootView;

    return new IncludeTvTyroTutorialsBinding((RoundedTextView) rootView, tvTyroTutorials);
  }
}
