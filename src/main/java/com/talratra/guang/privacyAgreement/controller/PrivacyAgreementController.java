/*
 * Network client for privacy-agreement services on the commerce host, used as one shared instance
 * through SingletonHolder. uploadStatistics posts event records to /log/event/save unless the SDK
 * is in privacy pure mode, and only logs the outcome. getAgreementChange sends a GET for the
 * protocol notice of the product and channel. Its callbacks go through handleResponse and
 * deliverError, so the caller receives either the data object or a VolleyError.
 */
package com.talratra.guang.privacyAgreement.controller;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.net.BaseNetController;
import com.talratra.guang.base.net.GETNetRequest;
import com.talratra.guang.base.net.NetSeverUtils;
import com.talratra.guang.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyAgreementController extends BaseNetController {

    public PrivacyAgreementController() {
        super(YGSdk.getApplication());
    }

    @Override
    public String getFunName() {
        return "commerce_common_service";
    }

    @Override
    public String getUrl(String path) {
        // Every URL joins the commerce host, getFunName's value and the given path.
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), path);
    }

    public static PrivacyAgreementController getInstance() {
        return SingletonHolder.getInstance();
    }

    public void uploadStatistics(String event, String type, String virtualId) {
        //纯后台，不上传隐私协议相关行为
        if(YGSdk.getParams().isPrivacyPureMode()){
            return;
        }
        String url = getUrl("/log/event/save");
        try {
            JSONObject json = new JSONObject();
            json.put("eventName", event);
            // type is left out when empty, while virtualId is always put; org.json drops a key
            // whose value is null.
            if (!TextUtils.isEmpty(type)) {
                json.put("type", type);
            }
            json.put("virtualId", virtualId);

            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(json1 -> PrivacyAgreementController.logStatisticsSuccess(json1))
                    .Fail(volleyError -> PrivacyAgreementController.logStatisticsError(volleyError))
                    .Method(Request.Method.POST)
                    .build()
                    .request();

        } catch (Exception e) {
            // Errors while building the body or the request are only printed, and the caller gets
            // no signal.
            e.printStackTrace();
        }
    }

    public void getAgreementChange(String version, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        String channelStr = "";
        // The activity channel takes priority; the current channel is used only when it is empty.
        if(TextUtils.isEmpty(YGSdk.getActivityChannel())){
            channelStr = YGSdk.getCurChannel();
        }else{
            channelStr = YGSdk.getActivityChannel();
        }
        String url = "/common/protocol/getProtocolNotice?prdId=" + YGSdk.getParams().getPrdid() + "&channel=" + channelStr;
        // version is appended only when non-empty; e.g. prdId 1001, channel 64 and version 3 give
        // /common/protocol/getProtocolNotice?prdId=1001&channel=64&version=3.
        if (!TextUtils.isEmpty(version)) {
            url = url + "&version=" + version;
        }
        GETNetRequest request = GETNetRequest.requestBuilder(YGSdk.getApplication())
                .Url(getUrl(url))
                .Fail(error -> deliverError(errorListener, error))
                .Success(s -> handleResponse(listener, errorListener, s))
                .build();
        request.request();
    }

    /**
     * Parses the raw body and passes only its data object to listener. A body that is not JSON, or
     * that has no object under data, is reported to errorListener as a generic VolleyError
     * instead.
     */
    public static void handleResponse(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, String s) {
        try {
            JSONObject json = new JSONObject(s);
            JSONObject result = json.optJSONObject("data");
            if (result != null) {
                listener.onResponse(result);
                return;
            }
        } catch (JSONException ignored) {
        }
        errorListener.onErrorResponse(new VolleyError("网络异常"));
    }

    public static void deliverError(Response.ErrorListener errorListener, VolleyError error) {
        errorListener.onErrorResponse(error);
    }

    public static void logStatisticsSuccess(JSONObject response) {
        LogUtils.logd("ygsdk_privacy", "隐私弹窗统计调用成功");
    }

    public static void logStatisticsError(VolleyError error) {
        LogUtils.logd("ygsdk_privacy", "隐私弹窗统计调用失败" + error.getMessage());
    }

    /**
     * The instance is created when SingletonHolder is first initialized, which the JVM does once,
     * so YGSdk.getApplication must already be available by the first getInstance call.
     */
    public static class SingletonHolder {
        public static final PrivacyAgreementController instance = new PrivacyAgreementController();

        public static PrivacyAgreementController getInstance() {
            return instance;
        }
    }

}
