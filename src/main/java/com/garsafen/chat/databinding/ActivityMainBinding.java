/*
 * Gives typed access to the five views of the activity_main layout and creates or attaches that
 * binding. Every entry point funnels into ViewDataBinding.bind or inflateInternal with
 * R.layout.activity_main. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and the deprecated ones accept any component object. The
 * view fields are final and are set once by the constructor.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.base.view.tablayout.CommonTabLayout;
import com.garsafen.chat.R;
import com.garsafen.chat.view.CustomNoTouchViewPager;

public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final FrameLayout flTab;
    @NonNull
    public final ImageView ivStore;
    @NonNull
    public final CommonTabLayout tabLayout;
    @NonNull
    public final CustomNoTouchViewPager viewPage;

    /**
     * Receives views already looked up by a subclass. _localFieldCount is handed to
     * ViewDataBinding unchanged, and each view lands in its matching final field.
     */
    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout container, FrameLayout flTab, ImageView ivStore, CommonTabLayout tabLayout
        , CustomNoTouchViewPager viewPage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.flTab = flTab;
        this.ivStore = ivStore;
        this.tabLayout = tabLayout;
        this.viewPage = viewPage;
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMainBinding) ViewDataBinding.bind(component, view, R.layout.activity_main);
    }

    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true and root is non-null, the inflated layout is added to root
        // right away.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a container.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }
}
