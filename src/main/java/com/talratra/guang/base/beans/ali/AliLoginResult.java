/*
 * Holds only the Alipay user id, set through its single setter.
 */
package com.talratra.guang.base.beans.ali;

/**
 * 支付宝授权登录结果
 */
public class AliLoginResult {

    public String aliUserId;

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }
}
