/*
 * Two calls: open the message screen from a context, and learn through a Boolean listener whether
 * new messages exist.
 */
package com.talratra.guang.base.services.function;

import android.content.Context;

import com.talratra.guang.base.services.function.common.CallBackListener;

/**
 * 站内信功能
 */
public interface InternalMessage {

    void launchInternalMessage(Context context);

    void hasNewMessage(CallBackListener<Boolean> callBackListener);
}
