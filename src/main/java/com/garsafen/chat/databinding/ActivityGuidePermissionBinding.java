/*
 * Holds typed handles to the permission-guide layout's thirteen views, among them a video player,
 * two scanning containers, a gradient text and a rounded button. It also has static methods that
 * create a binding for R.layout.activity_guide_permission. The class declares no bindable values,
 * so the binding gives view access only. The plain inflate and bind overloads fill in
 * DataBindingUtil's default component and forward to the deprecated overloads that take a
 * component. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast the
 * result.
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

import com.velvinor.kpler.FKerVideoView;
import com.garsafen.base.view.rounded.RoundedTextView;
import com.garsafen.chat.R;
import com.garsafen.chat.view.GradientTextView;
import com.garsafen.chat.view.ScanningRelativeLayout;

public abstract class ActivityGuidePermissionBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivFirstToPermission;
    @NonNull
    public final ImageView ivSecondToPermission;
    @NonNull
    public final ImageView ivTopBg;
    @NonNull
    public final FKerVideoView playerView;
    @NonNull
    public final ScanningRelativeLayout rlFirst;
    @NonNull
    public final ScanningRelativeLayout rlSecond;
    @NonNull
    public final TextView tvFirst;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final RoundedTextView tvLookTutorials;
    @NonNull
    public final GradientTextView tvOpenInput;
    @NonNull
    public final TextView tvSecond;
    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters arrive in the same order as the fields they fill; each is stored as given, and
     * since the fields are final, the set of views stays fixed for the life of the binding.
     */
    public ActivityGuidePermissionBinding(Object _bindingComponent, View _root,
                                             int _localFieldCount, ImageView ivBack,
                                             ImageView ivFirstToPermission, ImageView ivSecondToPermission,
                                             ImageView ivTopBg, FKerVideoView playerView,
                                             ScanningRelativeLayout rlFirst, ScanningRelativeLayout rlSecond,
                                             TextView tvFirst, TextView tvHint, RoundedTextView tvLookTutorials,
                                             GradientTextView tvOpenInput, TextView tvSecond, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivFirstToPermission = ivFirstToPermission;
        this.ivSecondToPermission = ivSecondToPermission;
        this.ivTopBg = ivTopBg;
        this.playerView = playerView;
        this.rlFirst = rlFirst;
        this.rlSecond = rlSecond;
        this.tvFirst = tvFirst;
        this.tvHint = tvHint;
        this.tvLookTutorials = tvLookTutorials;
        this.tvOpenInput = tvOpenInput;
        this.tvSecond = tvSecond;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivityGuidePermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the new tree is added to root; with false, root can still supply
        // layout parameters, but the caller attaches the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGuidePermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the returned root is not yet part of
        // any hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGuidePermissionBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object component) {
        return (ActivityGuidePermissionBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_guide_permission, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityGuidePermissionBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot,
                                                        @Nullable Object component) {
        // Every inflate path ends here or in the overload above, so the layout id appears only in
        // these two calls and in bind.
        return (ActivityGuidePermissionBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_guide_permission, root, attachToRoot, component);
    }

    public static ActivityGuidePermissionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGuidePermissionBinding bind(@NonNull View view, @Nullable Object component) {
        // The returned binding wraps the existing views of a tree inflated from
        // activity_guide_permission rather than creating new ones.
        return (ActivityGuidePermissionBinding)bind(component, view, R.layout.activity_guide_permission);
    }
}
