/*
 * Declares the WeChat provider, which starts login authorization and payment. Results come back
 * keyed by an int type, either through notifyOnResp with the SDK's BaseResp or through
 * notifyResult with a parsed WxLoginResult; a separate callback can be set for web login.
 */
package com.talratra.guang.base.services;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.wx.IWXPayCallBack;
import com.talratra.guang.base.beans.wx.IWxCallback;
import com.talratra.guang.base.beans.wx.WxLoginResult;
import com.talratra.guang.base.services.base.IModuleProvider;

public interface IWeChatProvider extends IModuleProvider {
    void setWebWxLoginCallback(IWxCallback wxCallback);
    void notifyOnResp(int type, BaseResp baseResp);
    void notifyResult(int type, WxLoginResult wxLoginResult);
    void pay(Context context, String orderId, IWXPayCallBack wxPayCallBack);
    void callWxLoginAuthorize(Context context, int loginType, IWxCallback wxCallback);
}
