package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;

/**
 * The type Activity login binding.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    /**
     * The Cb agree.
     */
    @NonNull
    public final CheckBox cbAgree;
    /**
     * The Et mobile.
     */
    @NonNull
    public final EditText etMobile;
    /**
     * The Et verify code.
     */
    @NonNull
    public final EditText etVerifyCode;
    /**
     * The Frame loading.
     */
    @NonNull
    public final FrameLayout frameLoading;
    /**
     * The Group.
     */
    @NonNull
    public final Group group;
    /**
     * The Iv back.
     */
    @NonNull
    public final ImageView ivBack;
    /**
     * The Iv login wechat.
     */
    @NonNull
    public final ImageView ivLoginWechat;
    /**
     * The Iv top bg.
     */
    @NonNull
    public final ImageView ivTopBg;
    /**
     * The Ll bottom.
     */
    @NonNull
    public final LinearLayout llBottom;
    /**
     * The Ll edittext.
     */
    @NonNull
    public final LinearLayout llEdittext;
    /**
     * The Ll oauth.
     */
    @NonNull
    public final LinearLayout llOauth;
    /**
     * The Loading progress.
     */
    @NonNull
    public final ProgressBar loadingProgress;
    /**
     * The Rl agreement.
     */
    @NonNull
    public final RelativeLayout rlAgreement;
    /**
     * The Rl edit verify.
     */
    @NonNull
    public final RelativeLayout rlEditVerify;
    /**
     * The Tv agree.
     */
    @NonNull
    public final TextView tvAgree;
    /**
     * The Tv get verify.
     */
    @NonNull
    public final TextView tvGetVerify;
    /**
     * The Tv hint.
     */
    @NonNull
    public final TextView tvHint;
    /**
     * The Tv login.
     */
    @NonNull
    public final TextView tvLogin;
    /**
     * The Tv phone.
     */
    @NonNull
    public final TextView tvPhone;
    /**
     * The Tv sim tip.
     */
    @NonNull
    public final TextView tvSimTip;
    /**
     * The Tv switch phone.
     */
    @NonNull
    public final TextView tvSwitchPhone;
    /**
     * The Tv title.
     */
    @NonNull
    public final TextView tvTitle;
    /**
     * The View agree.
     */
    @NonNull
    public final View viewAgree;
    /**
     * Holds the value last passed to setAgreeCheck; it may be null, and the binding code treats
     * null as false when it applies it.
     */
    @Bindable
    public Boolean mAgreeCheck;
    /**
     * Holds the value last passed to setIsOauth; it may be null, and null is treated as false when
     * views are updated.
     */
    @Bindable
    public Boolean mIsOauth;

    /**
     * Instantiates a new Activity login binding.
     *
     * @param _bindingComponent the binding component
     * @param _root             the root
     * @param _localFieldCount  the local field count
     * @param cbAgree           the cb agree
     * @param etMobile          the et mobile
     * @param etVerifyCode      the et verify code
     * @param frameLoading      the frame loading
     * @param group             the group
     * @param ivBack            the iv back
     * @param ivLoginWechat     the iv login wechat
     * @param ivTopBg           the iv top bg
     * @param llBottom          the ll bottom
     * @param llEdittext        the ll edittext
     * @param llOauth           the ll oauth
     * @param loadingProgress   the loading progress
     * @param rlAgreement       the rl agreement
     * @param rlEditVerify      the rl edit verify
     * @param tvAgree           the tv agree
     * @param tvGetVerify       the tv get verify
     * @param tvHint            the tv hint
     * @param tvLogin           the tv login
     * @param tvPhone           the tv phone
     * @param tvSimTip          the tv sim tip
     * @param tvSwitchPhone     the tv switch phone
     * @param tvTitle           the tv title
     * @param viewAgree         the view agree
     */
    public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CheckBox cbAgree, EditText etMobile, EditText etVerifyCode, FrameLayout frameLoading
            , Group group, ImageView ivBack, ImageView ivLoginWechat, ImageView ivTopBg
            , LinearLayout llBottom, LinearLayout llEdittext, LinearLayout llOauth
            , ProgressBar loadingProgress, RelativeLayout rlAgreement, RelativeLayout rlEditVerify
            , TextView tvAgree, TextView tvGetVerify, TextView tvHint, TextView tvLogin
            , TextView tvPhone, TextView tvSimTip, TextView tvSwitchPhone, TextView tvTitle
            , View viewAgree) {
        // The local field count goes to the base class, which sizes its observable-field tracking
        // from it; the Impl passes 0 because nothing here is observed.
        super(_bindingComponent, _root, _localFieldCount);
        // The views come from the layout's binding array and are kept final, so the same instances
        // live as long as this binding.
        this.cbAgree = cbAgree;
        this.etMobile = etMobile;
        this.etVerifyCode = etVerifyCode;
        this.frameLoading = frameLoading;
        this.group = group;
        this.ivBack = ivBack;
        this.ivLoginWechat = ivLoginWechat;
        this.ivTopBg = ivTopBg;
        this.llBottom = llBottom;
        this.llEdittext = llEdittext;
        this.llOauth = llOauth;
        this.loadingProgress = loadingProgress;
        this.rlAgreement = rlAgreement;
        this.rlEditVerify = rlEditVerify;
        this.tvAgree = tvAgree;
        this.tvGetVerify = tvGetVerify;
        this.tvHint = tvHint;
        this.tvLogin = tvLogin;
        this.tvPhone = tvPhone;
        this.tvSimTip = tvSimTip;
        this.tvSwitchPhone = tvSwitchPhone;
        this.tvTitle = tvTitle;
        this.viewAgree = viewAgree;
    }

    /**
     * Sets agree check.
     *
     * @param agreeCheck the agree check
     */
    public abstract void setAgreeCheck(@Nullable Boolean agreeCheck);

    /**
     * Gets agree check.
     *
     * @return the agree check
     */
    @Nullable
    public Boolean getAgreeCheck() {
        // Returns the stored reference as it is, so a null set earlier comes back as null rather
        // than false.
        return mAgreeCheck;
    }

    /**
     * Gets is oauth.
     *
     * @return the is oauth
     */
    @Nullable
    public Boolean getIsOauth() {
        // Returns the raw stored value; null stays null even though the views show it as false.
        return mIsOauth;
    }

    /**
     * Sets is oauth.
     *
     * @param isOauth the is oauth
     */
    public abstract void setIsOauth(@Nullable Boolean isOauth);

    /**
     * Bind activity login binding.
     *
     * @param view the view
     * @return the activity login binding
     */
    public static ActivityLoginBinding bind(@NonNull View view) {
        // Uses the app-wide default binding component, so any custom binding adapters registered
        // there apply.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate activity login binding.
     *
     * @param inflater        the inflater
     * @param root            the root
     * @param attachToRoot    the attach to root
     * @return the activity login binding
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the root only supplies layout params; the caller must add the
        // view to a parent itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind activity login binding.
     *
     * @param view      the view
     * @param component the component
     * @return the activity login binding
     */
    @Deprecated
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // Fails if the view was not inflated from R.layout.activity_login, since the view tags
        // must match that layout.
        return (ActivityLoginBinding) ViewDataBinding.bind(component, view, R.layout.activity_login);
    }

    /**
     * Inflate activity login binding.
     *
     * @param inflater        the inflater
     * @param root            the root
     * @param attachToRoot    the attach to root
     * @param component       the component
     * @return the activity login binding
     */
    @Deprecated
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates through the data binding path so the view gets tagged and the matching Impl is
        // created.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
    }

    /**
     * Inflate activity login binding.
     *
     * @param inflater the inflater
     * @return the activity login binding
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout params on the root element of the XML are not
        // applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate activity login binding.
     *
     * @param inflater  the inflater
     * @param component the component
     * @return the activity login binding
     */
    @Deprecated
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the result is detached and has no parent-derived
        // layout params.
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }
}
