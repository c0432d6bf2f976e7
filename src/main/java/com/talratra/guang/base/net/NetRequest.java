/*
 * Builds JSON API requests and queues them on a Volley RequestQueue, then logs each outcome and
 * passes it to the caller's listeners. A NetRequestBuilder gathers the URL, body, method,
 * listeners, retry policy and success code, and build() hands it to the NetRequest constructor,
 * which copies every field. request() and requestOpen() differ only in the signing routine used
 * for the header: each builds a signed header string, wraps the body under a "data" key, creates a
 * YGJsonObjectRequest and adds it to the queue. The success and error callbacks log the exchange
 * before calling the stored listener.
 */
package com.talratra.guang.base.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 走API 服务器的网络请求
 */

public class NetRequest {

    /**
     * Tag shared by every request and response log line written by this class.
     */
    public static final String TAG = "ygsdk_NET_REQUEST";

    /**
     * URL
     */
    @NonNull
    public String mRequestUrl;

    /**
     * 请求数据
     */
    public JSONObject mRequestData;


    /**
     * 请求Array数据
     */
    public JSONArray mRequestArray;

    /**
     * 回调Listener
     */
    public Response.Listener<JSONObject> mListener;

    /**
     * 回调ErrorListener
     */
    public Response.ErrorListener mErrorListener;

    /**
     * context
     */
    public Context mContext;

    /**
     * 重试策略
     */
    public DefaultRetryPolicy mDefaultRetryPolicy;


    /**
     * 请求队列
     */
    public RequestQueue mRequestQueue;

    /**
     * 请求方式,默认POST,
     */
    public int mMethod;
    /**
     * 返回成功的状态码
     * 0
     */
    public int mSuccessCode;

    /**
     * Copies each builder field through its static getter; build() has already replaced a null
     * body with an empty object, but calling this constructor directly skips that step and the URL
     * check.
     */
    public NetRequest(NetRequestBuilder builder) {
        mRequestData = NetRequestBuilder.getRequestData(builder);
        mRequestArray = NetRequestBuilder.getRequestArray(builder);
        mRequestUrl = NetRequestBuilder.getUrl(builder);
        mListener = NetRequestBuilder.getSuccessListener(builder);
        mErrorListener = NetRequestBuilder.getErrorListener(builder);
        mContext = NetRequestBuilder.getContext(builder);
        mDefaultRetryPolicy = NetRequestBuilder.getRetryPolicy(builder);
        mRequestQueue = NetRequestBuilder.getRequestQueue(builder);
        mMethod = NetRequestBuilder.getMethod(builder);
        mSuccessCode = NetRequestBuilder.getSuccessCode(builder);
    }


    @SuppressWarnings("WeakerAccess")
    public static NetRequestBuilder requestBuilder(Context context) {
        // The builder has no fluent setter for the queue, so this factory is where it gets the
        // shared queue that NetWorker returns for this context.
        return NetRequestBuilder.createBuilder(context, NetWorker.getRequestQueue(context));
    }


    /**
     * 请求服务器
     * 开放版本的
     */
    public final void requestOpen() {
        try {
            // Open variant: the header is signed with Convert.generateOpenSign instead of
            // generateSign.
            String hearerStr = transformHearer(true);
            JSONObject json = transformJson();
            Request<?> request = createRequest(hearerStr, json);
            // If building the header throws JSONException, nothing is queued and neither listener
            // is ever called; the exception is only printed.
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @SuppressWarnings("WeakerAccess")
    public Request<?> createRequest(String hearerStr, JSONObject json) {
        // Both callbacks capture the same header string, so the result logs show exactly the
        // header that was sent; mSuccessCode goes to YGJsonObjectRequest unchanged.
        Request<JSONObject> request = new YGJsonObjectRequest(
                mMethod, mRequestUrl, json, hearerStr, response -> handleSuccess(hearerStr, response), error -> handleError(hearerStr, error), mSuccessCode);

        // Without a policy from the builder, Volley's DefaultRetryPolicy gets a 10000 ms initial
        // timeout, 1 retry and a backoff multiplier of 1.
        request.setRetryPolicy(mDefaultRetryPolicy == null ? new DefaultRetryPolicy(10000, 1, 1) : mDefaultRetryPolicy);
        LogUtils.logv(TAG, "============================");
        LogUtils.logv(TAG, "发起请求");
        LogUtils.logv(TAG, "Method:" + mMethod);
        LogUtils.logv(TAG, "RequestUrl:" + mRequestUrl);
        // Logs the array whenever one is set, even an empty one, although transformJson sends the
        // object body when the array is empty.
        LogUtils.logv(TAG, mRequestArray != null ? "RequestArray:" + mRequestArray.toString() : "RequestData:" + (mRequestData == null ? "" : mRequestData.toString()));
        LogUtils.logv(TAG, "hearerStr:" + hearerStr);
        LogUtils.logv(TAG, "============================");
        return request;
    }


    /**
     * 请求服务器
     */
    public final void request() {
        try {
            // Same flow as requestOpen, but the header is signed with Convert.generateSign.
            String hearerStr = transformHearer(false);
            JSONObject json = transformJson();
            Request<?> request = createRequest(hearerStr, json);
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs as the Volley success callback; it always logs, and with no success listener the
     * response goes nowhere else.
     */
    private void handleSuccess(String hearerStr, JSONObject response) {

        LogUtils.logv(TAG, "============================");
        LogUtils.logv(TAG, "拿到结果");
        LogUtils.logv(TAG, "Method:" + mMethod);
        LogUtils.logv(TAG, "RequestUrl:" + mRequestUrl);
        LogUtils.logv(TAG, "RequestData:" + (mRequestData == null ? "" : mRequestData.toString()));
        LogUtils.logv(TAG, "hearerStr:" + hearerStr);
        LogUtils.logv(TAG, "Response:" + (response == null ? "" : response.toString()));
        LogUtils.logv(TAG, "============================");

        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    /**
     * Error counterpart of handleSuccess; the logged text is the error message, which can itself
     * be null.
     */
    private void handleError(String hearerStr, VolleyError error) {
        LogUtils.logv(TAG, "============================");
        LogUtils.logv(TAG, "拿到结果");
        LogUtils.logv(TAG, "Method:" + mMethod);
        LogUtils.logv(TAG, "RequestUrl:" + mRequestUrl);
        LogUtils.logv(TAG, "RequestData:" + (mRequestData == null ? "" : mRequestData.toString()));
        LogUtils.logv(TAG, "hearerStr:" + hearerStr);
        LogUtils.logv(TAG, "Response:" + ((error == null ? "" : error.getMessage())));
        LogUtils.logv(TAG, "============================");
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }

    /**
     * 为请求加密
     */
    public String transformHearer(boolean isOpenVersion) throws JSONException {
        // The timestamp is added before signing so the signature covers it, and the signature is
        // added after, so it is not part of its own input; SecureVerifyAdHead runs last, as
        // getPheadJson's own comment requires once the extra fields are in place.
        JSONObject header = NetSeverUtils.getPheadJson(mContext);
        header.put("timestamp", System.currentTimeMillis());
        String sign = isOpenVersion ? Convert.generateOpenSign(header) : Convert.generateSign(header);
        header.put("signature", sign);
        SecureVerifier.SecureVerifyAdHead(header);
        return header.toString();
    }

    public JSONObject transformJson() {
        JSONObject requestData;
        // The array wins only when it is non-null and non-empty; for example Json({"a":1}) with
        // JsonArray([]) sends {"data":{"a":1}}.
        if (mRequestArray != null && mRequestArray.length() > 0) {
            requestData = NetSeverUtils.getParamJsonArray(mRequestArray);
        } else {
            requestData = NetSeverUtils.getParamJsonObject(mRequestData);
        }
        return requestData;
    }

    /**
     * Collects the request settings; the method defaults to POST and the success code to 0 until a
     * setter changes them.
     */
    public static class NetRequestBuilder {

        public Context context;

        public JSONObject requestData;
        public int method = Request.Method.POST;
        public String url;
        public Response.Listener<JSONObject> successListener;
        public Response.ErrorListener errorListener;
        public DefaultRetryPolicy retryPolicy;
        public int successCode = 0;
        public RequestQueue requestQueue;
        public JSONArray requestArray;


        public NetRequestBuilder(Context context) {
            this.context = context;
        }

        /**
         * A missing body becomes an empty object, so the server gets {"data":{}}; only a null URL
         * is rejected, and an empty string passes.
         */
        public NetRequest build() {
            if (requestData == null) {
                requestData = new JSONObject();
            }

            if (url == null) {
                throw new IllegalArgumentException("Net request argument is null");
            }
            return new NetRequest(this);
        }

        /**
         * Each fluent setter overwrites its field and returns the same builder, so a second call
         * keeps only the last value.
         */
        public NetRequestBuilder Json(JSONObject requestData) {
            this.requestData = requestData;
            return this;
        }

        public NetRequestBuilder JsonArray(JSONArray requestArray) {
            this.requestArray = requestArray;
            return this;
        }

        public NetRequestBuilder Method(int method) {
            this.method = method;
            return this;
        }

        public NetRequestBuilder Url(String url) {
            this.url = url;
            return this;
        }

        public NetRequestBuilder Success(Response.Listener<JSONObject> successListener) {
            this.successListener = successListener;
            return this;
        }

        public NetRequestBuilder Fail(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        /**
         * Leaving this null makes createRequest use its default policy.
         */
        public NetRequestBuilder retryPolicy(DefaultRetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public NetRequestBuilder SuccessCode(int successCode) {
            this.successCode = successCode;
            return this;
        }

        /**
         * Getter
         */

        public static JSONObject getRequestData(NetRequestBuilder builder) {
            return builder.requestData;
        }

        public static RequestQueue getRequestQueue(NetRequestBuilder builder) {
            return builder.requestQueue;
        }

        public static DefaultRetryPolicy getRetryPolicy(NetRequestBuilder builder) {
            return builder.retryPolicy;
        }

        public static int getMethod(NetRequestBuilder builder) {
            return builder.method;
        }

        public static Response.ErrorListener getErrorListener(NetRequestBuilder builder) {
            return builder.errorListener;
        }

        /**
         * Leaves every field but the context and queue at its default for the fluent setters to
         * fill.
         */
        public static NetRequestBuilder createBuilder(Context context, RequestQueue requestQueue) {
            NetRequestBuilder netRequestBuilder = new NetRequestBuilder(context);
            netRequestBuilder.requestQueue = requestQueue;
            return netRequestBuilder;
        }

        public static Response.Listener getSuccessListener(NetRequestBuilder builder) {
            return builder.successListener;
        }

        public static Context getContext(NetRequestBuilder builder) {
            return builder.context;
        }

        public static int getSuccessCode(NetRequestBuilder builder) {
            return builder.successCode;
        }

        public static String getUrl(NetRequestBuilder builder) {
            return builder.url;
        }

        public static JSONArray getRequestArray(NetRequestBuilder builder) {
            return builder.requestArray;
        }
    }
}
