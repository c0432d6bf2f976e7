/*
 * Passes a success value or an error message to an ICommonRequestListener by posting the call
 * through ThreadUtils.runInUIThread. A null listener means nothing is posted.
 */
package com.talratra.guang.base.net;

import com.talratra.guang.base.utils.thread.ThreadUtils;

public class NetRequestNotify {

    public static <T> void success(final ICommonRequestListener<T> listener, final T data) {
        if (listener != null) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(data);
                }
            });
        }
    }

    /**
     * The message is captured and delivered later on the UI thread, not in the caller's frame.
     */
    public static void error(final ICommonRequestListener listener, final String errMsg) {
        if (listener != null) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    listener.onFail(errMsg);
                }
            });
        }
    }
}
