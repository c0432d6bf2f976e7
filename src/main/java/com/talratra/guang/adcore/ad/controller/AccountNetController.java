/*
 * Wraps two account endpoints of the commerce service on top of BaseNetController: a GET that asks
 * for the account's restriction status and a POST that asks for the account to be restored. Each
 * method builds the full URL from a path with getHostCommerceNew, attaches the caller's listeners
 * and sends at once. Replies are handed back as JSONObject with no processing, leaving
 * interpretation and storage to AccountLogoutController.
 */
package com.talratra.guang.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.talratra.guang.base.net.BaseNetController;

import org.json.JSONObject;

/**
 * @Desc 账户状态网络接口
 */
public class AccountNetController extends BaseNetController {

    public AccountNetController(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return "commerce_common_service";
    }

    /**
     * 限制状态询问
     *
     * @param successListener 请求成功回调
     * @param errorListener   请求错误回调
     */
    public void requestCheckStatus(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // The same listeners go unchanged into the request builder; a null error listener is
        // passed through as is.
        String hostCommerceNew = getHostCommerceNew("/api/account/checkStatus");
        requestBuilder()
                .Url(hostCommerceNew)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.GET)
                .build()
                .request();
    }

    /**
     * 账号恢复接口
     *
     * @param successListener 请求成功回调
     * @param errorListener   请求错误回调
     */
    public void requestRestoreAccount(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // Only the URL, listeners and method are set; no request body is added here.
        String hostCommerceNew = getHostCommerceNew("/api/account/restoreAccount");
        requestBuilder()
                .Url(hostCommerceNew)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}
