/*
 * Gives typed access to the four views of activity_mine_like_collect: the root container, a
 * TabLayoutWrap, a BaseTitleBar and a ViewPager2. Each static entry point routes to
 * ViewDataBinding.bind or inflateInternal with that layout id, supplying
 * DataBindingUtil.getDefaultComponent() when no component is given. The constructor fixes each
 * view into a final field.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garsafen.base.view.BaseTitleBar;
import com.garsafen.chat.R;
import com.garsafen.chat.view.TabLayoutWrap;

public abstract class ActivityMineLikeCollectBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clContainer;
    @NonNull
    public final TabLayoutWrap tabLayoutWrap;
    @NonNull
    public final BaseTitleBar titleBar;
    @NonNull
    public final ViewPager2 viewPage;

    /**
     * Takes views already found by a subclass. The field count goes to ViewDataBinding unchanged.
     */
    public ActivityMineLikeCollectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clContainer, TabLayoutWrap tabLayoutWrap, BaseTitleBar titleBar
        , ViewPager2 viewPage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContainer = clContainer;
        this.tabLayoutWrap = tabLayoutWrap;
        this.titleBar = titleBar;
        this.viewPage = viewPage;
    }

    public static ActivityMineLikeCollectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMineLikeCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The default component is looked up on each call, so a component set later through
        // DataBindingUtil applies to later inflations.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMineLikeCollectBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMineLikeCollectBinding) ViewDataBinding.bind(component, view, R.layout.activity_mine_like_collect);
    }

    @Deprecated
    @NonNull
    public static ActivityMineLikeCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated tree is added to root at once.
        return ViewDataBinding.<ActivityMineLikeCollectBinding>inflateInternal(inflater, R.layout.activity_mine_like_collect, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMineLikeCollectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMineLikeCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // to a container.
        return ViewDataBinding.<ActivityMineLikeCollectBinding>inflateInternal(inflater, R.layout.activity_mine_like_collect, null, false, component);
    }
}
