/*
 * Dialog with the SDK's default style that inflates an optional layout on create, swallows
 * exceptions from show and dismiss, and can open a secondary loading dialog. A destroyed flag, set
 * by onStop and cleared by onStart, stops showLoadingDialog from opening the loading dialog once
 * this dialog has stopped.
 */
package com.talratra.guang.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.talratra.guang.R;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.utils.DialogUtils;

@SuppressWarnings("all")
public class CustomDialog extends Dialog {

    public Activity activity;
    public View mView;
    public int layoutId;
    public Dialog loadingDialog;
    // dialog是否已销毁
    public boolean destroyed;

    public CustomDialog(Context context) {
        this(context, R.style.SSdkCustomDialog, 0);
    }

    public CustomDialog(Context context, int layoutId) {
        this(context, R.style.SSdkCustomDialog, layoutId);
    }

    public CustomDialog(Context context, int theme, int layoutId) {
        super(context, theme);
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        this.activity = (Activity) context;
        this.layoutId = layoutId;
    }

    public Dialog createDialog() {
        return DialogUtils.createProcessDialog(activity);
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            LogUtils.loge("CustomDialog", e);
        }
    }

    public View getContentView() {
        return mView;
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public boolean isDestroy() {
        return destroyed;
    }

    public boolean isLoadingDialogShow() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layoutId of 0, the value the one-argument constructor passes, inflates nothing and
        // leaves the caller to call setContentView.
        if (layoutId > 0) {
            mView = LayoutInflater.from(getContext()).inflate(layoutId, null);
            setContentView(mView);
        }
    }

    @Override
    public void onStart() {
        this.destroyed = false;

        super.onStart();
    }

    @Override
    public void onStop() {
        this.destroyed = true;

        super.onStop();
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        // Storing the view here keeps getContentView correct for views set directly as well as for
        // inflated layouts.
        mView = view;
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            LogUtils.logd("CustomDialog", e.getMessage());
        }
    }

    public void showLoadingDialog() {
        if (destroyed) {
            return;
        }
        if (loadingDialog == null) {
            // The loading dialog is created lazily once through createDialog, which a subclass can
            // override, and reused afterward.
            loadingDialog = createDialog();
        }
        // Checking isShowing avoids calling show again on a loading dialog already on screen.
        if (!isLoadingDialogShow()) {
            loadingDialog.show();
        }
    }

}
