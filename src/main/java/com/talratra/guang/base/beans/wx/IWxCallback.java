/*
 * Three hooks: account login with the base UserInfo, the raw BaseResp from the WeChat SDK, and the
 * authorization result.
 */
package com.talratra.guang.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;

/**
 * 微信授权、登录与微信回调的结果通知
 */
public interface IWxCallback {

    /**
     * 账号登录结果，失败时为 null
     */
    void loginCallback(UserInfo userInfo);

    void onResp(BaseResp resp);

    void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult);
}
