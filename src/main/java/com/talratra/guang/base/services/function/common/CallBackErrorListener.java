/*
 * A single method, so a lambda fits; the failure arrives as a CommonResp.
 */
package com.talratra.guang.base.services.function.common;

/**
 * 失败结果回调
 */
public interface CallBackErrorListener {

    void onError(CommonResp resp);
}
