/*
 * Typed holder for the activity_tyro_tutorials layout, exposing six views as final fields that the
 * constructor sets once. Its inflate overloads lead to inflateInternal with that layout, and its
 * bind overloads lead to the base bind call. Calls made without a component use DataBindingUtil's
 * default component. A subclass that finds the views by id supplies them.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.velvinor.kpler.FKerVideoView;
import com.garsafen.base.view.BaseTitleBar;
import com.garsafen.chat.R;

public abstract class ActivityTyroTutorialsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView downLoadImage;

  @NonNull
  public final RelativeLayout flPhoto;

  @NonNull
  public final FKerVideoView playerView;

  @NonNull
  public final BaseTitleBar toolbar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final ViewPager viewPagePhoto;

  /**
   * Fields are assigned in parameter order, and the callers' arguments must match that order. The
   * local field count is handed straight to the base class, which sizes its observed-field table
   * from it.
   */
  public ActivityTyroTutorialsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView downLoadImage, RelativeLayout flPhoto, FKerVideoView playerView,
      BaseTitleBar toolbar, TextView tvCount, ViewPager viewPagePhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downLoadImage = downLoadImage;
    this.flPhoto = flPhoto;
    this.playerView = playerView;
    this.toolbar = toolbar;
    this.tvCount = tvCount;
    this.viewPagePhoto = viewPagePhoto;
  }

  @NonNull
  public static ActivityTyroTutorialsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the two-argument overload passes null and false to
    // inflateInternal.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTyroTutorialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTyroTutorialsBinding>inflateInternal(inflater, R.layout.activity_tyro_tutorials, null, false, component);
  }

  @NonNull
  public static ActivityTyroTutorialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the new tree becomes a child of root; with null,
    // it stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTyroTutorialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTyroTutorialsBinding>inflateInternal(inflater, R.layout.activity_tyro_tutorials, root, attachToRoot, component);
  }

  public static ActivityTyroTutorialsBinding bind(@NonNull View view) {
    // Binds to a view tree that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTyroTutorialsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to come from activity_tyro_tutorials; a binding of another type would
    // fail here.
    return (ActivityTyroTutorialsBinding)bind(component, view, R.layout.activity_tyro_tutorials);
  }
}
