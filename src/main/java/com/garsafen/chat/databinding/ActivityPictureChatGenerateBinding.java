/*
 * Declares the views and bindable values of the picture chat generate screen, which a subclass
 * fills in and binds. The constructor receives the already-mapped views once and keeps them in
 * final fields. Five nullable values (two lock flags, a loading flag, a show-result flag and a
 * PictureChatBean) live in fields that the getters read back. Their setters are left to the
 * subclass, which also marks them dirty. Every static inflate and bind method resolves to the
 * activity_picture_chat_generate layout, and the short forms supply DataBindingUtil's default
 * component.
 */
package com.garsafen.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;

public abstract class ActivityPictureChatGenerateBinding extends ViewDataBinding {


    // views
    @NonNull
    public final com.garsafen.chat.view.EmptyView emptyView;
    @NonNull
    public final com.garsafen.chat.databinding.IncludePictureChatAnalysisResultBinding inLlAnalysis;
    @NonNull
    public final com.garsafen.chat.view.roundedimageview.RoundedImageView ivImg;
    @NonNull
    public final android.widget.LinearLayout llRoot;
    @NonNull
    public final androidx.core.widget.NestedScrollView svContent;
    @NonNull
    public final com.garsafen.base.view.BaseTitleBar titleBar;
    @NonNull
    public final android.widget.TextView tvBtn;
    @NonNull
    public final android.widget.TextView tvCopy;
    @NonNull
    public final android.widget.TextView tvPictureChatFont;
    // variables
    @Bindable
    public Boolean mResultLock;
    @Bindable
    public Boolean mTopicLock;
    @Bindable
    public com.garsafen.chat.ui.picturechat.PictureChatBean mBean;
    @Bindable
    public Boolean mIsLoading;
    @Bindable
    public Boolean mShowResult;

    /**
     * _localFieldCount is the number of observed slots the subclass needs. The view arguments come
     * from the mapped array, and the included result binding arrives already built.
     */
    public ActivityPictureChatGenerateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.garsafen.chat.view.EmptyView emptyView
        , com.garsafen.chat.databinding.IncludePictureChatAnalysisResultBinding inLlAnalysis
        , com.garsafen.chat.view.roundedimageview.RoundedImageView ivImg
        , android.widget.LinearLayout llRoot
        , androidx.core.widget.NestedScrollView svContent
        , com.garsafen.base.view.BaseTitleBar titleBar
        , android.widget.TextView tvBtn
        , android.widget.TextView tvCopy
        , android.widget.TextView tvPictureChatFont
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.inLlAnalysis = inLlAnalysis;
        this.ivImg = ivImg;
        this.llRoot = llRoot;
        this.svContent = svContent;
        this.titleBar = titleBar;
        this.tvBtn = tvBtn;
        this.tvCopy = tvCopy;
        this.tvPictureChatFont = tvPictureChatFont;
    }
    /**
     * Each of the five values starts null, and each getter returns its field as is, so callers
     * must treat null as unset. The setters are implemented in the subclass, which stores the
     * value, marks a dirty bit and requests a rebind.
     */
    public abstract void setResultLock(@Nullable Boolean ResultLock);
    @Nullable
    public Boolean getResultLock() {
        return mResultLock;
    }
    public abstract void setTopicLock(@Nullable Boolean TopicLock);
    @Nullable
    public Boolean getTopicLock() {
        return mTopicLock;
    }
    public abstract void setBean(@Nullable com.garsafen.chat.ui.picturechat.PictureChatBean Bean);
    @Nullable
    public com.garsafen.chat.ui.picturechat.PictureChatBean getBean() {
        return mBean;
    }
    public abstract void setIsLoading(@Nullable Boolean IsLoading);
    @Nullable
    public Boolean getIsLoading() {
        return mIsLoading;
    }
    public abstract void setShowResult(@Nullable Boolean ShowResult);
    @Nullable
    public Boolean getShowResult() {
        return mShowResult;
    }
    @NonNull
    public static ActivityPictureChatGenerateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. With attachToRoot true the inflated view is
        // added to root, as with LayoutInflater.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPictureChatGenerateBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an existing view instead of inflating one, and expects a view inflated from
     * activity_picture_chat_generate.
     */
    public static ActivityPictureChatGenerateBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPictureChatGenerateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityPictureChatGenerateBinding>inflateInternal(inflater, R.layout.activity_picture_chat_generate, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ActivityPictureChatGenerateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root's layout params from a parent
        // are not applied.
        return androidx.databinding.ViewDataBinding.<ActivityPictureChatGenerateBinding>inflateInternal(inflater, R.layout.activity_picture_chat_generate, null, false, component);
    }
    @Deprecated
    public static ActivityPictureChatGenerateBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes that the binding ViewDataBinding.bind creates for this layout id is of
        // this type.
        return (ActivityPictureChatGenerateBinding)bind(component, view, R.layout.activity_picture_chat_generate);
    }
}
