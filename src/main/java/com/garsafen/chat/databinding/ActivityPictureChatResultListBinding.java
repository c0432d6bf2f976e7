/*
 * Declares the views and the single bindable allSelected value of the picture chat result list
 * screen, plus static methods that inflate or bind the activity_picture_chat_result_list layout.
 * The views, among them the refresh layout, its RecyclerView and the select and delete controls,
 * are passed to the constructor once and kept in final fields. The allSelected setter is left to a
 * subclass, and the getter only returns the stored field.
 */
package com.garsafen.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;

public abstract class ActivityPictureChatResultListBinding extends ViewDataBinding {


    // views
    @NonNull
    public final com.garsafen.base.view.rounded.RoundedConstraintLayout clDel;
    @NonNull
    public final android.widget.ImageView ivRadio;
    @NonNull
    public final android.widget.LinearLayout llRoot;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout swipeRefreshLayout;
    @NonNull
    public final com.garsafen.base.view.BaseTitleBar titleBar;
    @NonNull
    public final com.garsafen.base.view.rounded.RoundedTextView tvDel;
    @NonNull
    public final android.widget.TextView tvSelect;
    @NonNull
    public final android.view.View vwRadio;
    // variables
    @Bindable
    public Boolean mAllSelected;

    /**
     * The views arrive already mapped from the inflated layout, and _localFieldCount is passed on
     * to ViewDataBinding for the subclass's observed fields.
     */
    public ActivityPictureChatResultListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.garsafen.base.view.rounded.RoundedConstraintLayout clDel
        , android.widget.ImageView ivRadio
        , android.widget.LinearLayout llRoot
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout swipeRefreshLayout
        , com.garsafen.base.view.BaseTitleBar titleBar
        , com.garsafen.base.view.rounded.RoundedTextView tvDel
        , android.widget.TextView tvSelect
        , android.view.View vwRadio
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clDel = clDel;
        this.ivRadio = ivRadio;
        this.llRoot = llRoot;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.titleBar = titleBar;
        this.tvDel = tvDel;
        this.tvSelect = tvSelect;
        this.vwRadio = vwRadio;
    }
    /**
     * mAllSelected stays null until set, so readers must check for null before unboxing. The
     * subclass's setter stores the value and schedules the rebind.
     */
    public abstract void setAllSelected(@Nullable Boolean AllSelected);
    @Nullable
    public Boolean getAllSelected() {
        return mAllSelected;
    }
    @NonNull
    public static ActivityPictureChatResultListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The short overloads fill in DataBindingUtil's default component and delegate to the
        // deprecated ones, which do the inflating through inflateInternal.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPictureChatResultListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPictureChatResultListBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPictureChatResultListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityPictureChatResultListBinding>inflateInternal(inflater, R.layout.activity_picture_chat_result_list, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ActivityPictureChatResultListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attach, the view is returned detached, and the caller must add it
        // to a hierarchy.
        return androidx.databinding.ViewDataBinding.<ActivityPictureChatResultListBinding>inflateInternal(inflater, R.layout.activity_picture_chat_result_list, null, false, component);
    }
    @Deprecated
    public static ActivityPictureChatResultListBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Wraps a view that is already inflated; the cast relies on bind returning the binding
        // type made for this layout id.
        return (ActivityPictureChatResultListBinding)bind(component, view, R.layout.activity_picture_chat_result_list);
    }
}
