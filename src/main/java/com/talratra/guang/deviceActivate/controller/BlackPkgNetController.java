/*
 * Sends the two blacklist requests to the attribution service: one fetches the package lists, the
 * other reports the installed package that matched. getHost and getFunName supply the commerce
 * host and the attribution service name for this controller, and each request adds its own path
 * through getUrl.
 */
package com.talratra.guang.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.talratra.guang.base.net.BaseNetController;
import com.talratra.guang.base.net.IServerFunName;
import com.talratra.guang.base.net.NetSeverUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 黑名单应用：获取名单，上报命中的包名
 */
public class BlackPkgNetController extends BaseNetController {

    public BlackPkgNetController(Context context) {
        super(context);
    }

    @Override
    public String getHost() {
        return NetSeverUtils.getHostCommerceNew();
    }

    @Override
    public String getFunName() {
        return IServerFunName.COMMERCE_ATTRIBUTION_SERVICE;
    }

    /**
     * The listener gets the lists as JSON text: pkgNames, pkgNamesTest, marketPkgNames.
     */
    public void requestBlackPkg(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // The JSON response is passed on as text, so the listener parses the lists itself; no JSON
        // body is set on this POST.
        requestBuilder()
                .Url(getUrl("/api/attribution/blackPkgList"))
                .Success(response -> listener.onResponse(response.toString()))
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }

    public void uploadPkg(String installPkg, List<String> testPkgs, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject json = new JSONObject();
        try {
            json.put("installPkg", installPkg);
            // testPkgs is sent only when a list is given; a put error is only logged, and the
            // request still goes out.
            if (testPkgs != null) {
                json.put("testPkgs", new JSONArray(testPkgs));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBuilder()
                .Url(getUrl("/api/attribution/uploadBlackPkg"))
                .Json(json)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}
