/*
 * Runs WeChat login authorization and payment and routes the SDK's responses back to the right
 * listeners. Login listeners are queued in one of two lists chosen by a source flag. A result,
 * whether built here or delivered later through notifyResult, goes through WxCallbackDispatcher,
 * which reaches the queued lists and the callback held by callbackHolder. Payment keeps a single
 * pending callback that notifyOnResp completes and clears when a pay response arrives; any other
 * response goes to the dispatcher.
 */
package com.talratra.guang.support;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.base.beans.wx.IWXPayCallBack;
import com.talratra.guang.base.beans.wx.IWxCallback;
import com.talratra.guang.base.beans.wx.WxLoginResult;
import com.talratra.guang.base.services.IUserProvider;
import com.talratra.guang.base.services.IWeChatProvider;
import com.talratra.guang.base.services.ModuleProvider;
import com.talratra.guang.base.services.base.BaseModuleProvider;
import com.talratra.guang.base.utils.device.AppUtils;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.pack.activity.WXEntryActivity;
import com.talratra.guang.pack.bean.AppWXPayBean;

import java.util.ArrayList;
import java.util.List;

public class WeChatProvider extends BaseModuleProvider implements IWeChatProvider {

    /**
     * Shared by reference with the dispatcher, which clears a list after delivering a login result
     * to it, so each queued listener hears one result.
     */
    public final List<IWxCallback> loginCallbacks = new ArrayList<>();
    public final List<IWxCallback> otherCallbacks = new ArrayList<>();
    /**
     * The dispatcher holds this same instance, so setWebWxLoginCallback can change where results
     * go without rebuilding the dispatcher.
     */
    public DelegatingCallback callbackHolder = new DelegatingCallback();
    public final WxCallbackDispatcher dispatcher =
            new WxCallbackDispatcher(loginCallbacks, otherCallbacks, callbackHolder);
    /**
     * At most one payment is tracked; a new pay call replaces any callback still waiting.
     */
    public IWXPayCallBack payCallback;

    @Override
    public void callWxLoginAuthorize(Context context,
                                     final int tempFrom,
                                     final IWxCallback callback) {
        // Flag 1 queues into otherCallbacks, which pickCallback(1) serves; every other value
        // queues into loginCallbacks.
        if (tempFrom == 1) {
            otherCallbacks.add(callback);
        } else {
            loginCallbacks.add(callback);
        }
        IUserProvider userProvider = ModuleProvider.getProvider(IUserProvider.class);
        // If WeChat info is already bound and the user record exists, a success result is built
        // from it and no authorization request is sent.
        if (userProvider.hasBindWxInfo()) {
            UserInfo userInfo = userProvider.getUserInfo();
            if (userInfo != null) {
                notifyAlreadyBound(tempFrom, userInfo);
                return;
            }
        }
        // Without the WeChat app installed, the queued listeners get result code -1 with an error
        // message.
        if (!AppUtils.isAppInstall(context, "com.tencent.mm")) {
            WxLoginResult errorLoginResult = new WxLoginResult();
            errorLoginResult.setResultCode(-1);
            errorLoginResult.setErrMsg("授权失败，没有安装微信");
            LogUtils.logw(null, errorLoginResult.getErrMsg());
            notifyResult(tempFrom, errorLoginResult);
            return;
        }

        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, YGSdk.getParams().getWxAppId(), true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "null";
        iwxapi.sendReq(req);
        WXEntryActivity.tempFrom = tempFrom;
    }

    public final void notifyAlreadyBound(int companyFrom, UserInfo userInfo) {
        // Fills a success result (code 0) from stored account fields and marks it as bound before,
        // which lets the dispatcher skip the server binding step.
        WxLoginResult wxLoginResult = new WxLoginResult();
        wxLoginResult.setResultCode(0);
        WxLoginResult.UserInfo wxUserInfo = new WxLoginResult.UserInfo();
        wxUserInfo.setSex(userInfo.getSex());
        wxUserInfo.setIconUrl(userInfo.getHeadImgUrl());
        wxUserInfo.setNickName(userInfo.getWeixinName());
        wxLoginResult.setUserInfo(wxUserInfo);
        wxLoginResult.setAccessToken(userInfo.getAccessToken());
        wxLoginResult.setUnionId(userInfo.getWeixinUnionId());
        wxLoginResult.setOpenId(userInfo.getWeixinOpenId());
        wxLoginResult.setHasBindBefore(true);
        LogUtils.logw(null, "已绑定过微信，直接返回相关信息");
        notifyResult(companyFrom, wxLoginResult);
    }

    @Override
    public void notifyOnResp(int tempFrom, final BaseResp baseResp) {
        // Only pay responses with a pending callback are handled here; a pay response arriving
        // with none falls through to the login dispatcher like any other response.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && payCallback != null) {
            int resultCode;
            String errMsg = "未知错误";
            // SDK error codes map to callback codes: 0 succeeds, -1 gives 2, -2 gives 1, and
            // anything else gives 3 with the SDK's error text when that text is non-empty.
            switch (baseResp.errCode) {
                case 0:
                    resultCode = 0;
                    break;
                case -1:// 签名或是注册错误
                    resultCode = 2;
                    errMsg = "签名或是注册错误";
                    break;
                case -2:// 取消支付
                    resultCode = 1;
                    errMsg = "取消支付";
                    break;
                default:
                    resultCode = 3;
                    if (baseResp.errStr != null && !"".equals(baseResp.errStr)) {
                        errMsg = baseResp.errStr;
                    }
                    break;
            }
            if (resultCode == 0) {
                payCallback.paySuccess();
            } else {
                payCallback.payFail(resultCode, errMsg);
            }
            // Clearing the callback makes each payment report only once.
            payCallback = null;
        } else {
            dispatcher.pickCallback(tempFrom).onResp(baseResp);
        }
    }

    @Override
    public void notifyResult(int tempFrom, WxLoginResult wxLoginResult) {
        // A null result becomes a failure with code -1, so listeners always receive a value.
        if (wxLoginResult == null) {
            wxLoginResult = new WxLoginResult();
            wxLoginResult.setResultCode(-1);
            wxLoginResult.setErrMsg("未知错误");
        }
        dispatcher.pickCallback(tempFrom).onWxLoginAuthorizeResult(wxLoginResult);
    }

    @Override
    public void pay(Context context, String json, final IWXPayCallBack iWXPayCallBack) {
        AppWXPayBean appWXPayBean = JSON.parseObject(json, AppWXPayBean.class);
        if (!AppUtils.isAppInstall(context, "com.tencent.mm")) {
            iWXPayCallBack.payFail(2, "支付失败，没有安装微信");
            return;
        }
        String currWXAppId = appWXPayBean.appid;

        final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, currWXAppId, false);
        // Rejects with code 2 when the installed app reports a supported API level below the
        // required one.
        if (msgApi.getWXAppSupportAPI() < 570425345) {
            iWXPayCallBack.payFail(2, "当前微信版本不支持支付");
            return;
        }
        // The callback is stored before sending so notifyOnResp can find it; if sendReq returns
        // false, it is failed with code 3 and cleared at once.
        payCallback = iWXPayCallBack;
        PayReq request = new PayReq();
        request.appId = appWXPayBean.appid;
        request.partnerId = appWXPayBean.partnerId;
        request.prepayId = appWXPayBean.prepayId;
        request.packageValue = appWXPayBean.replacePackage;
        request.nonceStr = appWXPayBean.nonceStr;
        request.timeStamp = appWXPayBean.timestamp;
        request.sign = appWXPayBean.sign;
        if (!msgApi.sendReq(request)) {
            payCallback.payFail(3, "未知错误");
            payCallback = null;
        }
    }

    @Override
    public void setWebWxLoginCallback(IWxCallback webWxLoginCallback) {
        callbackHolder.setTarget(webWxLoginCallback);
    }

    // Maps a login source flag to the dispatcher's callback selector (1 stays 1, anything else becomes 2)
    public static int mapTempFrom(int fromActivityFlag) {
        return fromActivityFlag == 1 ? 1 : 2;
    }

}
