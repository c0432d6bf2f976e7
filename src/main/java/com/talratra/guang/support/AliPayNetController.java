/*
 * Sends payment-related POST requests through the request builder inherited from
 * BaseNetController: fetching a signature, binding an account by two ids, and reporting a payment
 * SDK result. Each method builds its URL with NetSeverUtils.getUrl from the same commerce host, a
 * service name and a path. It then hands the caller's listeners to the built request, or empty
 * ones in the report case.
 */
package com.talratra.guang.support;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.BaseNetController;
import com.talratra.guang.base.net.NetSeverUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AliPayNetController extends BaseNetController {
    @Override
    public String getFunName() {
        return "commerce_pay_service";
    }

    public AliPayNetController(Context mCon) {
        super(mCon);
    }

    /**
     * Posts with a null JSON body; the response and any failure go straight to the caller's
     * listeners.
     */
    public void getSign(Response.Listener<JSONObject> reListener, Response.ErrorListener errorListener) {
        String urls = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), "commerce_pay_service",
                "/api/auth/getSign");
        requestBuilder().Url(urls)
                .Json(null).Success(reListener)
                .Fail(errorListener).Method(Request.Method.POST).build().request();
    }

    public void bindAli(String aliOpenId,String aliUserId,Response.Listener<JSONObject> reListener,
                        Response.ErrorListener errorListener){
        JSONObject json = new JSONObject();
        try {
            json.put("aliOpenId",aliOpenId);
            json.put("aliUserId",aliUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike the other two calls, this one targets the account service rather than the name
        // returned by getFunName.
        String urls = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), "commerce_account_service",
                "/api/account/bindAli");
        requestBuilder().Url(urls)
                .Json(json).Success(reListener)
                .Fail(errorListener).Method(Request.Method.POST).build().request();
    }

    public void reportAlipayResult(String alipayResult, String orderId) {
        String urls = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), "commerce_pay_service",
                "/api/sdk/error/alipay_trade_app_pay_response");
        JSONObject json = new JSONObject();
        try {
            json.put("alipayResult", alipayResult);
            json.put("orderId", orderId);
        } catch (JSONException e) {

        }
        // Both listeners are empty, so the report is sent without the caller ever learning whether
        // it arrived or failed.
        requestBuilder().Url(urls)
                .Json(json).Success(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            }
        })
                .Fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }).Method(Request.Method.POST).build().request();
    }
}
