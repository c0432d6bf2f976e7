/*
 * Holds typed handles to the views of the go-custom layout, including a PAG animation view, and
 * static methods that inflate that layout or attach to a view already inflated from it. It
 * declares no bindable values, so it gives access to views only. Each inflate path ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_go_custom, and each bind path ends in
 * ViewDataBinding.bind with the same id. The result is then cast to this type.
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

import com.garsafen.base.view.rounded.RoundedTextView;
import com.garsafen.chat.R;

import org.libpag.PAGView;

public abstract class ActivityGoCustomBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final PAGView pagView;
    @NonNull
    public final TextView tvCustomHistory;
    @NonNull
    public final RoundedTextView tvGoCustom;
    @NonNull
    public final TextView tvTitleOne;
    @NonNull
    public final TextView tvTitleThree;
    @NonNull
    public final TextView tvTitleTwo;

    /**
     * _localFieldCount goes straight to the parent; each view reference is stored once in a final
     * field and never reassigned.
     */
    public ActivityGoCustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ImageView ivBack, PAGView pagView, TextView tvCustomHistory,
                                      RoundedTextView tvGoCustom, TextView tvTitleOne,
                                      TextView tvTitleThree, TextView tvTitleTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.pagView = pagView;
        this.tvCustomHistory = tvCustomHistory;
        this.tvGoCustom = tvGoCustom;
        this.tvTitleOne = tvTitleOne;
        this.tvTitleThree = tvTitleThree;
        this.tvTitleTwo = tvTitleTwo;
    }

    @NonNull
    public static ActivityGoCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component; root may be null, and when attachToRoot is
        // true the inflated tree is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGoCustomBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used and nothing is attached, so the caller must add the returned root to a
        // hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGoCustomBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        return (ActivityGoCustomBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_go_custom, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityGoCustomBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot,
                                                 @Nullable Object component) {
        return (ActivityGoCustomBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_go_custom, root, attachToRoot, component);
    }

    public static ActivityGoCustomBinding bind(@NonNull View view) {
        // For a view already inflated from activity_go_custom, this returns a binding over the
        // existing views instead of inflating new ones.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGoCustomBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityGoCustomBinding)bind(component, view, R.layout.activity_go_custom);
    }
}
