/*
 * Turns the result of a WeChat payment started by OrderResponseListener into caller callbacks. A
 * failure is logged, passed to the caller's error listener as a CommonResp, then recorded as a
 * pay_sdk_callback event. A success wraps orderId in an OrderResult for the order listener and is
 * recorded with code 200 and an empty message.
 */
package com.talratra.guang.support;

import com.talratra.guang.base.beans.wx.IWXPayCallBack;
import com.talratra.guang.base.services.function.FunctionInnerBuy;
import com.talratra.guang.base.services.function.common.CommonResp;
import com.talratra.guang.debug.LogMts;

public class WxPayCallback implements IWXPayCallBack {
    public final OrderResponseListener outer;
    public final String orderId;

    public WxPayCallback(OrderResponseListener listener, String orderId) {
        this.outer = listener;
        this.orderId = orderId;
    }

    @Override
    public void payFail(int code, String msg) {
        LogMts.innerBuyOrderFailure(code, msg);
        outer.errorListener.onError(new CommonResp(code, msg));
        // Tracking runs after the error listener, carrying the SDK's own code and message.
        outer.service.reportPayEvent(orderId, outer.payType, code, msg);
    }

    @Override
    public void paySuccess() {
        LogMts.innerBuyOrderSuccess(orderId);
        FunctionInnerBuy.OrderResult orderResult = new FunctionInnerBuy.OrderResult();
        orderResult.setOrderId(orderId);
        outer.orderListener.onSuccess(orderResult);
        outer.service.reportPayEvent(orderId, outer.payType, 200, "");
    }
}
