/*
 * Sends the global ad config requests to the commerce_adp_assist_service endpoints on the getHost3
 * host. fetchCombinedConfig posts a JSON body and hands raw JSON to its listener, while
 * fetchGlobalConfigPb posts a protobuf request and converts the reply to GlobalConfigBean before
 * delivery. Both send the group-package flag, the operation count and, once their load callback
 * has fired, the crowd parameters. Both use a 10 second timeout with one retry.
 */
package com.talratra.guang.adcore.ad.controller;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;
import com.talratra.guang.adcore.ad.loader.config.GlobalConfigBean;
import com.talratra.guang.adcore.ad.loader.user.UserManagement;
import com.talratra.guang.adcore.core.YGAdHolder;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.net.BaseNetController;
import com.talratra.guang.base.net.NetSeverUtils;
import com.talratra.guang.base.net.SecurityNetRequest;
import com.talratra.guang.base.net.proto.ProtobufNetRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalConfigNetController extends BaseNetController {

    public GlobalConfigNetController(Context context) {
        super(context);
    }

    /**
     * 请求一次性合并接口返回的广告策略配置
     * <p>
     * 调用： {@link GlobalConfigManager}
     */
    public void fetchCombinedConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getNewUrl("/api/ad/config/v2/combineGlobalConfig");
        JSONObject requestBody = null;
        // If a put throws JSONException, the body keeps the keys added before it and the request
        // is still sent.
        try {
            requestBody = new JSONObject();
            requestBody.put("supportGroupPackages", YGSdk.getParams().isSupportGroupPackages());
            requestBody.put("operationCount", UserManagement.getInstance().currentOperationCount());

            // 添加人群参数
            if (YGAdHolder.CrowdParamBridge.isLoadCallbackFired()) {
                YGAdHolder.CrowdParamBridge.putGlobalCrowdParamsJson(requestBody);
            }
        } catch (JSONException e) {

        }
        // With one retry and the default multiplier, the timeout is 10 seconds on the first
        // attempt and 20 seconds on the retry.
        SecurityNetRequest.requestBuilder(YGSdk.getApplication())
                .Url(url).Json(requestBody).Success(listener)
                .Fail(errorListener).Method(Request.Method.POST).retryPolicy(new DefaultRetryPolicy(10 * 1000, 1,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)).build().request();
    }

    public void fetchGlobalConfigPb(Response.Listener<GlobalConfigBean> listener, Response.ErrorListener errorListener) {
        String pbUrl = getNewUrl("/api/pb/globalConfig");
        // The operation count is cast to int for the protobuf field.
        GlobalConfigBeanPb.Req.Builder reqBuilder = GlobalConfigBeanPb.Req.newBuilder()
                .setOperationCount((int) UserManagement.getInstance().currentOperationCount())
                .setSupportGroupPackages(YGSdk.getParams().isSupportGroupPackages());
        if (YGAdHolder.CrowdParamBridge.isLoadCallbackFired()) {
            reqBuilder.putAllCustomTagMap(YGAdHolder.CrowdParamBridge.getGlobalCrowdParamsMap());
        }
        ProtobufNetRequest.requestBuilder(YGSdk.getApplication(), GlobalConfigBeanPb.Resp.getDefaultInstance())
                .RequestProtobuf(reqBuilder.build())
                .Url(pbUrl)
                .Method(Request.Method.POST)
                .Success(resp -> deliverGlobalConfig(listener, resp))
                .Fail(errorListener)
                .retryPolicy(new DefaultRetryPolicy(10 * 1000, 1,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
                .build()
                .request();
    }

    /**
     * DataTransHelper.convertProtobuftoKotlin turns the protobuf reply into a GlobalConfigBean;
     * nothing is converted when listener is null.
     */
    public static void deliverGlobalConfig(Response.Listener<GlobalConfigBean> listener, GlobalConfigBeanPb.Resp response) {
        if (listener != null) {
            listener.onResponse(DataTransHelper.convertProtobuftoKotlin(response));
        }
    }

    @Override
    public String getNewUrl(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHost3(), getFunName(), path);
    }

    @Override
    public String getFunName() {
        // This service name differs from the ad config controllers, which use
        // commerce_adp_service.
        return "commerce_adp_assist_service";
    }

}
