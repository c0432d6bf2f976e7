/*
 * Volley string request for GET calls. The static builder binds a context and its NetWorker queue,
 * and build checks the URL. request() in the base class then calls createRequest here. Responses
 * and errors go through private handlers that log the request details when logging is on and then
 * forward to the caller's listeners.
 */
package com.talratra.guang.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.talratra.guang.base.utils.log.LogUtils;

import org.json.JSONObject;

/**
 * @Describe 单独的GET请求实体类
 */
public final class GETNetRequest extends AbstractNetRequest<GETNetRequest, String> {

    public GETNetRequest(AbstractNetRequestBuilder<GETNetRequest, String> builder) {
        super(builder);
    }


    /**
     * Each call fetches the queue from NetWorker for the given context and starts from the base
     * builder's defaults.
     */
    public static AbstractNetRequestBuilder<GETNetRequest, String> requestBuilder(Context context) {

        return new GETNetRequestBuilder(context, NetWorker.getRequestQueue(context));

    }

    @Override
    public Request<?> createRequest(String hearerStr, JSONObject bodyJson) {
        // Fixed to GET whatever mMethod holds. Only the URL and the two wrapping listeners reach
        // StringRequest, so bodyJson is not sent and hearerStr appears only in the logs.
        int method = Request.Method.GET;
        Response.Listener<String> internalListener = response -> {
            handleResponse(hearerStr, response);
        };

        Response.ErrorListener internalErrorListener = error -> {
            handleError(hearerStr, error);
        };

        //字符串请求
        StringRequest request = new StringRequest(method, mRequestUrl, internalListener, internalErrorListener);
        return request;
    }

    private void handleResponse(String hearerStr, String response) {
        // The log check comes first, so none of the strings are built when logging is off.
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(TAG, "============================");
            LogUtils.logv(TAG, "拿到结果");
            LogUtils.logv(TAG, "Method:" + this.mMethod);
            LogUtils.logv(TAG, "RequestUrl:" + this.mRequestUrl);
            LogUtils.logv(TAG, "RequestData:" + (this.mRequestData != null ? this.mRequestData.toString() : ""));
            LogUtils.logv(TAG, "hearerStr:" + hearerStr);
            LogUtils.logv(TAG, "Response:" + (response != null ? response : ""));
            LogUtils.logv(TAG, "============================");
        }
        // With no success listener set, the response is logged if enabled and then dropped.
        if (this.mListener != null) {
            this.mListener.onResponse(response);
        }
    }

    private void handleError(String hearerStr, VolleyError error) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(TAG, "============================");
            LogUtils.logv(TAG, "拿到结果");
            LogUtils.logv(TAG, "Method:" + this.mMethod);
            LogUtils.logv(TAG, "RequestUrl:" + this.mRequestUrl);
            LogUtils.logv(TAG, "RequestData:" + (this.mRequestData != null ? this.mRequestData.toString() : ""));
            LogUtils.logv(TAG, "hearerStr:" + hearerStr);
            // Logs the error's message, or an empty string for a null error, before forwarding it.
            LogUtils.logv(TAG, "Response:" + (error != null ? error.getMessage() : ""));
            LogUtils.logv(TAG, "============================");
        }
        if (this.mErrorListener != null) {
            this.mErrorListener.onErrorResponse(error);
        }
    }

    public static class GETNetRequestBuilder extends AbstractNetRequestBuilder<GETNetRequest, String> {

        public GETNetRequestBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        @Override
        public GETNetRequest build() {
            // Only null is rejected; an empty URL passes this check and reaches StringRequest.
            if (mRequestUrl == null) {
                throw new IllegalArgumentException("Net request argument is null");
            }
            return new GETNetRequest(this);
        }
    }
}
