/*
 * Wraps an existing Handler and forwards each message to its handleMessage, printing and
 * swallowing any Exception so it never leaves message dispatch.
 */
package com.talratra.guang.base.utils.toast;

import android.os.Handler;
import android.os.Message;

public class Api25ToastTnSafelyHandlerWarpper extends Handler {
    public Handler wrappedHandler;

    public Api25ToastTnSafelyHandlerWarpper(Handler handler) {
        wrappedHandler = handler;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            wrappedHandler.handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
