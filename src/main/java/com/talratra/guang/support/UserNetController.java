/*
 * Sends the account service's requests as JSON POSTs. Each public method picks an /api/account
 * path and passes its body and callbacks to the private post helper, which builds one request from
 * the base class's builder and sends it. getHost and getFunName are the overrides this service
 * supplies to the base class, and every path goes through its getUrl. Responses and errors reach
 * only the caller's listeners; nothing is kept here.
 */
package com.talratra.guang.support;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.talratra.guang.base.net.BaseNetController;
import com.talratra.guang.base.net.IServerFunName;
import com.talratra.guang.base.net.NetSeverUtils;

import org.json.JSONObject;

/**
 * 账号服务接口：设备登录与账号绑定。设备身份由请求头（signatureD）携带
 */
public class UserNetController extends BaseNetController {

    public UserNetController(Context context) {
        super(context);
    }

    @Override
    public String getHost() {
        return NetSeverUtils.getHostCommerceNew();
    }

    @Override
    public String getFunName() {
        return IServerFunName.ACCOUNT_SERVICE;
    }

    /**
     * 设备登录：同一设备始终得到同一账号
     */
    public void deviceLogin(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The body is an empty JSON object, so callers have nothing to supply but the two
        // callbacks.
        post("/api/account/deviceLogin", new JSONObject(), listener, errorListener);
    }

    public void bindWeChat(JSONObject wxInfo, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("/api/account/bindWeChat", wxInfo, listener, errorListener);
    }

    public void bindUuid(JSONObject params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("/api/account/bindUuid", params, listener, errorListener);
    }

    public void updateCdid(JSONObject params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("/api/account/updateCdid", params, listener, errorListener);
    }

    /**
     * Builds and sends in one step. The built request is not kept, so no caller holds a handle to
     * it afterwards.
     */
    private void post(String path, JSONObject json, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder()
                .Url(getUrl(path))
                .Json(json)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}
