/*
 * Two outcomes: a result object on success, or a plain message on failure.
 */
package com.talratra.guang.base.beans.ali;

/**
 * 支付宝授权登录结果
 */
public interface IAliCallback {

    void onLoginSuccessful(AliLoginResult result);

    void onLoginFailure(String msg);
}
