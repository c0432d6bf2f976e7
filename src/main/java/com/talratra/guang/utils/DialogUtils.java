/*
 * Builds a ProgressDialog typed as AlertDialog and made non-cancelable, so the back key cannot
 * dismiss it.
 */
package com.talratra.guang.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.talratra.guang.pack.view.ProgressDialog;

public class DialogUtils {

    public static AlertDialog createProcessDialog(Context context) {
        AlertDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        return dialog;
    }
}
