/*
 * Wraps the loading-progress layout, whose root `FrameLayout` is exposed both as `rootView` and as
 * `frameLoading`. `inflate` inflates `R.layout.include_loading_progress` unattached, adds it to
 * the parent only on request, and hands it to `bind`. `bind` checks only one child, the
 * `ProgressBar`, and throws an exception naming its ID if it is absent.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsafen.chat.R;

public final class IncludeLoadingProgressBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Always the same object as `rootView`, because `bind` takes it from the root cast rather than
   * from a child lookup.
   */
  @NonNull
  public final FrameLayout frameLoading;

  @NonNull
  public final ProgressBar loadingProgress;

  public IncludeLoadingProgressBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLoading, @NonNull ProgressBar loadingProgress) {
    this.rootView = rootView;
    this.frameLoading = frameLoading;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the explicit `addView` is the single attach path; attaching
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.include_loading_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLoadingProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup happens here, so the root itself serves as the loading frame and cannot be
      // reported missing.
      FrameLayout frameLoading = (FrameLayout) rootView;

      // The ID is stored before the search so the failure path can name the missing view.
      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      return new IncludeLoadingProgressBinding((FrameLayout) rootView, frameLoading,
          loadingProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
