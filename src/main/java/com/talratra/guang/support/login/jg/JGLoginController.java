/*
 * Builds account-service addresses and posts the one-click login token to the server, reporting
 * the outcome only through the caller's Volley listeners.
 */
package com.talratra.guang.support.login.jg;

import com.android.volley.Response;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.net.NetSeverUtils;
import com.talratra.guang.base.net.SecurityNetRequest;
import com.talratra.guang.base.services.IModuleSceneAdProvider;
import com.talratra.guang.base.services.ModuleProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class JGLoginController {

    /**
     * Picks the test host when the provider reports net mode 0 and the production host otherwise,
     * including when no provider is registered. NetSeverUtils.getUrl then joins the host,
     * commerce_account_service and the given path.
     */
    public static String buildUrl(String url) {
        final IModuleSceneAdProvider provider = ModuleProvider.getProvider(IModuleSceneAdProvider.class);
        String netHost = "https://server.example/";
        // 网络模式 0 为测试环境
        if (provider != null && provider.getNetMode() == 0) {
            netHost = "http://test-server.example/";
        }
        return NetSeverUtils.getUrl(netHost, "commerce_account_service", url);
    }

    /**
     * 上传一键登录的loginToken
     */
    public static void uploadLoginToken(String loginToken,
                                 Response.Listener<JSONObject> success,
                                 Response.ErrorListener fail) {
        String url = buildUrl("/api/phoneAccount/jgOneClickLogin");
        // The body carries the token with a fixed type of 1; a JSONException is only printed, so
        // the request is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("loginToken", loginToken);
            jsonObject.put("type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is built on the SDK's Application rather than an activity and is sent at
        // once by request().
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(YGSdk.getApplication())
                .Url(url)
                .Json(jsonObject)
                .Method(com.android.volley.Request.Method.POST)
                .Success(success)
                .Fail(fail)
                .build();
        request.request();
    }
}
