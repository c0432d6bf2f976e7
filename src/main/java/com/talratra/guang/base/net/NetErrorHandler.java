/*
 * Turns a request failure into a toast for the user and tells the caller whether it was a Volley
 * error. The overloads narrow to the three-argument form. That form picks a message from the error
 * type or the caller's text, falls back to a default resource string, and shows the toast on the
 * main thread.
 */
package com.talratra.guang.base.net;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.talratra.guang.base.R;
import com.talratra.guang.base.utils.thread.ThreadUtils;
import com.talratra.guang.base.utils.toast.ToastUtils;

public class NetErrorHandler {

    /**
     * 处理网络异常，返回true时表明当前为网络异常
     *
     * @param context
     * @param error
     * @return
     */
    public static boolean handleNetError(Context context, Object error) {
        // Anything that is not an Exception, including null, is passed on as null. The default
        // message is then shown and false is returned.
        return handleNetError(context, error != null && error instanceof Exception ? (Exception) error : null, null);
    }

    /**
     * 处理网络异常
     *
     * @param context
     * @param error
     * @return
     */
    public static boolean handleNetError(Context context, Exception error) {
        return handleNetError(context, error, null);
    }

    /**
     * 处理网络异常，返回true时表明当前为网络异常
     *
     * @param error
     * @return
     */
    public static boolean handleNetError(Context context, Exception error, String errorMessage) {
        // A null context returns false before any toast is shown.
        if (context == null) {
            return false;
        }
        boolean isVolleyException = false;
        if (error != null) {
            if (error instanceof VolleyError) {
                isVolleyException = true;
                // A Volley error replaces any message the caller supplied with one chosen by error
                // type.
                errorMessage = getNetErrorValue(context, error);
            }
        }
        // Catches both a null message, such as a YGServerError with no message, and a message made
        // only of whitespace.
        if (errorMessage == null || TextUtils.isEmpty(errorMessage.trim())) {
            errorMessage = context.getString(R.string.yg_sdk_net_work_error);
        }

        // On the main thread the toast is shown directly. On any other thread it is posted, with
        // the message copied into an effectively final local for the lambda.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeText(context, errorMessage, 0).show();
        } else {
            String finalErrorMessage = errorMessage;
            ThreadUtils.runInUIThread(() -> {
                if (context != null) {
                    ToastUtils.makeText(context, finalErrorMessage, 0).show();
                }
            });
        }

        // The toast is shown either way; true means only that the error was a VolleyError.
        return isVolleyException;
    }

    private static String getNetErrorValue(Context context, Exception e) {
        String errorMsg = context.getString(R.string.yg_sdk_net_work_error);
        // YGServerError is tested first, so its own message wins even if it also matches a later
        // type.
        if (e instanceof YGServerError) {
            errorMsg = ((YGServerError) e).getMessage();
        } else if (e instanceof TimeoutError) {
            errorMsg = context.getString(R.string.yg_sdk_network_error_timeout_tips);
        } else if (e instanceof ServerError) {
            errorMsg = context.getString(R.string.yg_sdk_network_error_server_error_tips);
        } else if (e instanceof ParseError) {
            errorMsg = context.getString(R.string.yg_sdk_network_error_parse_error_tips);
        } else if (e instanceof NetworkError) {
            errorMsg = context.getString(R.string.yg_sdk_net_work_error);
        } else if (e instanceof AuthFailureError) {
        }
        return errorMsg;
    }
}
