/*
 * Handles the server reply to a pre-order sent by InnerBuyService.orderWithCommodity. It saves the
 * returned user id through the service, decrypts the signs field, and starts WeChat Pay for
 * payType 1 or Alipay for payType 2. The payment gets a WxPayCallback or AliPayCallback, which
 * reads this object's listeners, payType and service to finish the flow and report the pay event.
 */
package com.talratra.guang.support;

import android.app.Activity;

import com.android.volley.Response;
import com.talratra.guang.base.services.IAliSdkProvider;
import com.talratra.guang.base.services.IWeChatProvider;
import com.talratra.guang.base.services.ModuleProvider;
import com.talratra.guang.base.services.function.common.CallBackErrorListener;
import com.talratra.guang.base.services.function.common.CallBackListener;
import com.talratra.guang.base.services.function.common.CommonResp;
import com.talratra.guang.convert.ConvertA;
import com.talratra.guang.debug.LogMts;

import org.json.JSONObject;

public class OrderResponseListener implements Response.Listener<JSONObject> {
    public final InnerBuyService service;
    public final CallBackErrorListener errorListener;
    public final int payType;
    /**
     * Raw type; the pay callbacks hand it an OrderResult carrying the order id.
     */
    public final CallBackListener orderListener;
    /**
     * Used only by the Alipay path; WeChat Pay is started with the service's Application.
     */
    public final Activity activity;

    public OrderResponseListener(InnerBuyService service, CallBackErrorListener errorListener, int payType, CallBackListener orderListener, Activity activity) {
        this.service = service;
        this.errorListener = errorListener;
        this.payType = payType;
        this.orderListener = orderListener;
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response == null) {
            errorListener.onError(new CommonResp(-1, "下单接口无返回"));
            return;
        }

        String orderID = response.optString("orderId");
        String signs = response.optString("signs");
        long userId = response.optLong("userId");
        // Saved before decryption, so the cached id is updated even if starting the payment fails.
        service.saveUserId(userId);

        try {
            // A failure here or in either provider call is logged and reported as a -1 error; no
            // pay event is tracked in that case.
            signs = ConvertA.decrypt(signs);
            //根据不同的支付方式发起支付
            if (payType == 1) {
                //发起微信支付
                ModuleProvider.getProvider(IWeChatProvider.class).pay(service.application, signs, new WxPayCallback(this, orderID));
            } else if (payType == 2) {
                //发起阿里支付
                ModuleProvider.getProvider(IAliSdkProvider.class).pay(activity, signs, orderID, new AliPayCallback(this, orderID));
            }
        } catch (Exception e) {
            LogMts.innerBuyOrderFailure(-1, "预下单接口失败：下单接口返回订单数据异常");
            errorListener.onError(new CommonResp(-1, "下单接口返回订单数据异常"));
        }
    }
}
