/*
 * NetRequest subclass for statistics uploads. createRequest builds a gzip JSON request whose
 * callbacks log the exchange, then forward to mListener or mErrorListener. The constructor
 * replaces mListener with a composite listener. It first gives the transformed request body to the
 * statistics listener, then gives the server response to the success listener. transformJson keeps
 * that body, and StatNetRequestConfig gathers the builder and both listeners before construction.
 */
package com.talratra.guang.statistics;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.NetRequest;
import com.talratra.guang.base.net.YGJsonObjectGzipRequest;
import com.talratra.guang.base.utils.log.LogUtils;

import org.json.JSONObject;

public final class StatNetRequest extends NetRequest {

    public final Response.Listener<JSONObject> successListener;
    public final Response.Listener<JSONObject> statResponseListener;
    /**
     * Set only by transformJson; until that runs, the statistics listener receives null.
     */
    public JSONObject transformedJson;

    public StatNetRequest(StatNetRequestConfig config) {
        super(StatNetRequestConfig.getRequestBuilder(config));
        this.successListener = StatNetRequestConfig.getSuccessListener(config);
        this.statResponseListener = StatNetRequestConfig.getStatListener(config);
        // The confirmation listener gets the body that was sent, not the response, so sessions are
        // marked from the request's own sensorList. The success listener then gets the real
        // response.
        mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (statResponseListener != null) {
                    statResponseListener.onResponse(transformedJson);
                }
                if (successListener != null) {
                    successListener.onResponse(response);
                }
            }
        };
    }

    /**
     * Besides logging, this is the success path: forwarding to mListener is how the listeners set
     * in the constructor get called.
     */
    private void logSuccess(String headerStr, JSONObject response) {
        LogUtils.logv("ygsdk_NET_REQUEST", "============================");
        LogUtils.logv("ygsdk_NET_REQUEST", "拿到结果");
        LogUtils.logv("ygsdk_NET_REQUEST", "Method:" + mMethod);
        LogUtils.logv("ygsdk_NET_REQUEST", "RequestUrl:" + mRequestUrl);
        LogUtils.logv("ygsdk_NET_REQUEST", "RequestData:" + (null == this.mRequestData ? "" : this.mRequestData.toString()));
        LogUtils.logv("ygsdk_NET_REQUEST", "hearerStr:" + headerStr);
        LogUtils.logv("ygsdk_NET_REQUEST", "Response:" + (response != null ? response.toString() : ""));
        LogUtils.logv("ygsdk_NET_REQUEST", "============================");

        if (null != this.mListener) {
            mListener.onResponse(response);
        }
    }

    /**
     * Logs the failure and forwards it to mErrorListener when one is set.
     */
    private void logFailure(String headerStr, VolleyError error) {
        LogUtils.logv("ygsdk_NET_REQUEST", "============================");
        LogUtils.logv("ygsdk_NET_REQUEST", "拿到结果");
        LogUtils.logv("ygsdk_NET_REQUEST", "Method:" + mMethod);
        LogUtils.logv("ygsdk_NET_REQUEST", "RequestUrl:" + mRequestUrl);
        LogUtils.logv("ygsdk_NET_REQUEST", "RequestData:" + (null == this.mRequestData ? "" : this.mRequestData.toString()));
        LogUtils.logv("ygsdk_NET_REQUEST", "hearerStr:" + headerStr);
        LogUtils.logv("ygsdk_NET_REQUEST", "Response:" + (error != null ? error.getMessage() : ""));
        LogUtils.logv("ygsdk_NET_REQUEST", "============================");

        if (null != this.mErrorListener) {
            mErrorListener.onErrorResponse(error);
        }
    }

    @Override
    public Request<?> createRequest(String headerStr, JSONObject requestData) {
        // The lambdas capture headerStr so the result logs show the headers that were sent.
        Request<JSONObject> jsonRequest = new YGJsonObjectGzipRequest(this.mMethod, this.mRequestUrl, requestData, headerStr,
                response -> logSuccess(headerStr, response),
                error -> logFailure(headerStr, error),
                mSuccessCode);

        // With no configured policy: 30000 ms timeout, 0 retries and backoff 1.0. Volley does not
        // retry a failed upload, and its rows stay in-flight until resetUploading runs.
        DefaultRetryPolicy policy = mDefaultRetryPolicy;
        if (null == policy) {
            policy = new DefaultRetryPolicy(30000, 0, 1.0f);
        }
        jsonRequest.setRetryPolicy(policy);

        LogUtils.logv("ygsdk_NET_REQUEST", "============================");
        LogUtils.logv("ygsdk_NET_REQUEST", "发起请求");
        LogUtils.logv("ygsdk_NET_REQUEST", "Method:" + mMethod);
        LogUtils.logv("ygsdk_NET_REQUEST", "RequestUrl:" + mRequestUrl);
        // A request array, if set, is logged instead of the JSON data.
        if (null != this.mRequestArray) {
            LogUtils.logv("ygsdk_NET_REQUEST", "RequestArray:" + this.mRequestArray.toString());
        } else {
            LogUtils.logv("ygsdk_NET_REQUEST", "RequestData:" + (null == this.mRequestData ? "" : this.mRequestData.toString()));
        }
        LogUtils.logv("ygsdk_NET_REQUEST", "hearerStr:" + headerStr);
        LogUtils.logv("ygsdk_NET_REQUEST", "============================");

        return jsonRequest;
    }

    @Override
    public JSONObject transformJson() {
        transformedJson = super.transformJson();
        return transformedJson;
    }

    /**
     * Mutable holder filled by BaseStatReporter.uploadPayload. Either listener may stay null,
     * which the composite listener checks.
     */
    public static class StatNetRequestConfig {
        public Response.Listener<JSONObject> successListener;
        public Response.Listener<JSONObject> statListener;
        public final NetRequest.NetRequestBuilder requestBuilder;

        public StatNetRequestConfig(Context context) {
            this.requestBuilder = NetRequest.requestBuilder(context);
        }

        /**
         * Static accessors used by the StatNetRequest constructor; the listener getters return raw
         * types assigned to typed fields.
         */
        public static NetRequest.NetRequestBuilder getRequestBuilder(StatNetRequestConfig config) {
            return config.requestBuilder;
        }

        public static Response.Listener getSuccessListener(StatNetRequestConfig config) {
            return config.successListener;
        }

        public static Response.Listener getStatListener(StatNetRequestConfig config) {
            return config.statListener;
        }
    }
}
