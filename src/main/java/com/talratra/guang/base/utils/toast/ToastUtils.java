/*
 * Builds toasts that, when the device runs API level 25, get their internal handler replaced
 * through Api25Toast.hook so exceptions during toast processing are caught and printed. It also
 * keeps one shared toast in a static field: showSingleToast posts work to the UI thread through
 * ThreadUtils, creates that toast on first use from the application context, then only swaps its
 * text and shows it again.
 */
package com.talratra.guang.base.utils.toast;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.talratra.guang.base.utils.thread.ThreadUtils;

/**
 * <pre>
 *      desc   : toast
 * </pre>
 */
public class ToastUtils {
    public static Toast singleToast;

    public static Toast setSingleToast(Toast toast) {
        singleToast = toast;
        return singleToast;
    }

    public static Toast getSingleToast() {
        return singleToast;
    }

    /**
     * Resolves the string resource through the context's resources and delegates to the
     * CharSequence overload, so both paths get the same hook.
     */
    public static Toast makeText(Context context, @StringRes int resId, int duration) {
        return makeText(context, context.getResources().getText(resId), duration);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        // The hook applies only when SDK_INT equals exactly 25; every other level returns the
        // plain platform toast.
        if (Build.VERSION.SDK_INT == 25) {
            Api25Toast.hook(toast);
        }
        return toast;
    }

    public static void showSingleToast(final Context context, final String message) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // Double-checked creation: the outer check skips locking once the toast exists,
                // and the inner one stops a second creation if two runs race.
                if (getSingleToast() == null) {
                    synchronized (ToastUtils.class) {
                        if (getSingleToast() == null) {
                            ToastUtils.setSingleToast(Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG));
                            if (Build.VERSION.SDK_INT == 25) {
                                Api25Toast.hook(getSingleToast());
                            }
                        }
                    }
                }
                // Reusing one instance means a new message replaces the text of the shared toast
                // instead of queuing another toast.
                getSingleToast().setText(message);
                getSingleToast().show();
            }
        }, false);

    }

    public static void showSingleToast(final Context context, final String message, final boolean isLongShow) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (getSingleToast() == null) {
                    synchronized (ToastUtils.class) {
                        if (getSingleToast() == null) {
                            // The duration is fixed when the shared toast is first created by
                            // either overload, so isLongShow only matters on that creating call;
                            // later calls keep the original length.
                            ToastUtils.setSingleToast(Toast.makeText(context.getApplicationContext(), "", isLongShow ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));
                            if (Build.VERSION.SDK_INT == 25) {
                                Api25Toast.hook(getSingleToast());
                            }
                        }
                    }
                }
                getSingleToast().setText(message);
                getSingleToast().show();
            }
        }, false);

    }
}
