/*
 * Shows checkResult as the message of a plain alert with one dismiss button. It does nothing when
 * the activity is null or finishing, since a dialog cannot attach to a window that is going away.
 */
package com.talratra.guang.standard;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 调试时提示接入方还有渠道标准检测未调用
 */
public class CheckStandardDialog {

    public final Activity activity;

    public CheckStandardDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(String checkResult) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("渠道标准检测")
                .setMessage(checkResult)
                .setPositiveButton("知道了", null)
                .show();
    }
}
