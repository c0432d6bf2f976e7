package com.talratra.guang.support.login.jg;

import androidx.annotation.Keep;

/**
 * Kept so the callback interface name survives shrinking.
 */
@Keep
public interface JGLoginCallback {

    /**
     * 结果回调
     *
     * @param success 是否成功
     * @param code    返回码; 具体参见{@link cn.jiguang.verifysdk.api.JVerificationInterface}
     * @param msg     结果内容|错误信息
     */
    void onResult(boolean success, int code, String msg);
}
