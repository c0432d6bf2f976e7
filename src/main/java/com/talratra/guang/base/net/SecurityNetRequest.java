/*
 * Sends JSON requests with an AES-encrypted body and an Authorization header, and unwraps the
 * server's code/data envelope into a JSONObject. The builder takes its queue from NetWorker's main
 * singleton, and createRequest wraps the caller's listeners with logging before building a
 * SecurityJsonRequest. That inner request decrypts the raw response when asked, checks "code"
 * against the success code, and passes on only the "data" part, which notifyParsedResponse finally
 * turns into a JSONObject. A non-success code becomes a YGServerError and an unparsable body a
 * ParseError, and both reach the caller's error listener.
 */
package com.talratra.guang.base.net;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.convert.Convert;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SecurityNetRequest extends AbstractNetRequest<SecurityNetRequest, JSONObject> {

    public SecurityNetRequest(AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> builder) {
        super(builder);
        // Responses whose "code" equals 0 count as successful.
        mSuccessCode = 0;
    }

    public static AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> requestBuilder(Context context) {
        return new SecurityRequestBuilder(context, NetWorker.getRequestQueue(context));
    }

    @Override
    public Request<?> createRequest(String authorization, final JSONObject jsonObject) {
        // The lambdas capture authorization so the result logs can show the header that was sent.
        Response.Listener<JSONObject> listener = response -> deliverSuccess(authorization, response);
        Response.ErrorListener errorListener = error -> deliverError2(authorization, error);

        SecurityJsonRequest request = new SecurityJsonRequest(mMethod, mRequestUrl, jsonObject, authorization,
                needDecryptResponse, listener, errorListener, mSuccessCode);

        // Without a custom policy, the first attempt times out after 10000 ms. There is one retry,
        // and a backoff multiplier of 1.0 doubles its timeout to 20000 ms.
        request.setRetryPolicy(mDefaultRetryPolicy == null ?
                new DefaultRetryPolicy(10000, 1, 1.0F)
                : mDefaultRetryPolicy);

        if (LogUtils.isLogEnable()) {
            final String TAG = "ygsdk_NET_REQUEST";
            LogUtils.logv(TAG, "============================");
            LogUtils.logv(TAG, "发起请求");
            LogUtils.logv(TAG, "Method:" + mMethod);
            LogUtils.logv(TAG, "RequestUrl:" + mRequestUrl);
            // When an array payload is present, it is logged instead of the object data.
            if (mRequestArray != null) {
                LogUtils.logv(TAG, "RequestArray:" + mRequestArray.toString());
            } else {
                LogUtils.logv(TAG, "RequestData:" + (mRequestData != null ? mRequestData.toString() : ""));
            }
            LogUtils.logv(TAG, "hearerStr:" + authorization);
            LogUtils.logv(TAG, "============================");
        }

        return request;
    }

    private void deliverSuccess(String authorization, final JSONObject jsonObject) {
        if (LogUtils.isLogEnable()) {
            final String TAG = "ygsdk_NET_REQUEST";
            LogUtils.logv(TAG, "============================");
            LogUtils.logv(TAG, "拿到结果");
            LogUtils.logv(TAG, "Method:" + mMethod);
            LogUtils.logv(TAG, "RequestUrl:" + mRequestUrl);
            LogUtils.logv(TAG, "RequestData:" + (mRequestData != null ? mRequestData.toString() : ""));
            LogUtils.logv(TAG, "hearerStr:" + authorization);
            LogUtils.logv(TAG, "Response:" + (jsonObject != null ? jsonObject.toString() : ""));
            LogUtils.logv(TAG, "============================");
        }
        // Listeners may be absent, in which case the result is dropped after logging.
        if (mListener != null)
            mListener.onResponse(jsonObject);
    }

    private void deliverError2(String authorization, final VolleyError volleyError) {
        if (LogUtils.isLogEnable()) {
            final String TAG = "ygsdk_NET_REQUEST";
            LogUtils.logv(TAG, "============================");
            LogUtils.logv(TAG, "拿到结果");
            LogUtils.logv(TAG, "Method:" + mMethod);
            LogUtils.logv(TAG, "RequestUrl:" + mRequestUrl);
            LogUtils.logv(TAG, "RequestData:" + (mRequestData != null ? mRequestData.toString() : ""));
            LogUtils.logv(TAG, "hearerStr:" + authorization);
            LogUtils.logv(TAG, "Response:" + (volleyError != null ? volleyError.getMessage() : ""));
            LogUtils.logv(TAG, "============================");
        }
        if (mErrorListener != null)
            mErrorListener.onErrorResponse(volleyError);
    }

    /**
     * Requires a URL. Request data defaults to an empty JSON object, so there is always a body to
     * encrypt.
     */
    public static class SecurityRequestBuilder extends AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> {
        public SecurityRequestBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public SecurityNetRequest build() {
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }
            if (mRequestUrl == null) {
                throw new IllegalArgumentException("Net request argument is null");
            }
            return new SecurityNetRequest(this);
        }
    }

    /**
     * Typed on String so parsing happens in steps. The network thread yields text, the delivery
     * step unwraps the envelope, and only then is the inner data parsed into a JSONObject.
     */
    public static class SecurityJsonRequest extends JsonRequest<String> {
        public int successCode = 0;
        public boolean needDecryptResponse;
        public String authorization;

        /**
         * Creates a new request with the given method.
         *
         * @param method             the request {@link Method} to use
         * @param url                URL to fetch the JSON at
         * @param requestBody        A {@link JSONObject} to post with the request, sent encrypted
         * @param authorization      Authorization
         * @param needDecryptResponse Need to Decrypt Response
         * @param listener           Listener to receive the JSON response
         * @param errorListener      Error listener
         * @param successCode        符合条件的成功编码
         */
        public SecurityJsonRequest(int method, String url, JSONObject requestBody, String authorization,
                            boolean needDecryptResponse, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                            int successCode) {
            // The body is encrypted from the JSON text here, and the parsing lambda wraps the
            // caller's JSONObject listener.
            super(method, url, Convert.encryptAesBody(requestBody.toString()),
                    response -> notifyParsedResponse(listener, errorListener, response), errorListener);
            this.needDecryptResponse = needDecryptResponse;
            if (LogUtils.isLogEnable()) {
                // Encrypts the body a second time, only to log it.
                LogUtils.logv("ygsdk_NET_REQUEST", "requestBody:" + Convert.encryptAesBody(requestBody.toString()));
            }

            this.successCode = successCode;
            this.authorization = authorization;

            // When the header JSON carries signatureD, the plain deviceId is dropped from it
            // before sending; a header that is not JSON is sent unchanged.
            try { //移除头部信息参数
                JSONObject jsonObject = new JSONObject(authorization);
                if (jsonObject.has("signatureD")) {
                    jsonObject.remove("deviceId");
                    this.authorization = jsonObject.toString();
                }
            } catch (JSONException excep) {
            }
        }

        public static void notifyParsedResponse(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                                 @NonNull String result) {
            try {
                if (listener != null) {
                    // A data value that is a JSON array or plain text fails this parse and is
                    // reported to the error listener as a VolleyError.
                    listener.onResponse(new JSONObject(result));
                }
            } catch (JSONException e) {
                errorListener.onErrorResponse(new VolleyError(e));
            }
        }

        @Override
        public void deliverResponse(String result) {
            LogUtils.logi("ygsdk_NET_REQUEST", "NetResponse : " + result);
            // A null body, as when an empty response decrypts to null, is delivered as an empty
            // object.
            if (result == null) {
                super.deliverResponse("{}");
                return;
            }

            try {
                JSONObject responseJson = new JSONObject(result);
                // optInt yields 0 for a missing or non-numeric code, so with the default success
                // code a body without "code" counts as success.
                int code = responseJson.optInt("code");

                if (code == successCode) {
                    Object obj = responseJson.optString("data");
                    // JSON-null data, a missing key and an empty string all give the caller "{}".
                    if (obj == null || "null".equals(obj) || "".equals(obj)) {
                        super.deliverResponse("{}");
                    } else {
                        super.deliverResponse(obj.toString());
                    }
                    return;
                }
                String msg = responseJson.optString("msg");

                YGServerError error = new YGServerError();
                error.setErrorCode(code);
                error.setMessage(msg);
                deliverError(error);
            } catch (Exception e) {
                if (LogUtils.isLogEnable()) {
                    e.printStackTrace();
                }
                // Invalid JSON from the server lands here, as a ParseError that keeps the original
                // stack trace.
                ParseError error = new ParseError(e);
                error.setStackTrace(e.getStackTrace());
                deliverError(error);
            }
        }

        @Override
        public String getBodyContentType() {
            return "application/json;charset=UTF-8";
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // When an authorization string is present, this map replaces Volley's default headers
            // entirely.
            if (!TextUtils.isEmpty(authorization)) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("Authorization", authorization);
                return map;
            }

            return super.getHeaders();
        }

        @Override
        public Response<String> parseNetworkResponse(NetworkResponse response) {
            try {
                String json;
                // Decryption is tried first. If it returns null for a non-empty body, the raw
                // bytes are used as plain text, so unencrypted replies still get through.
                if (needDecryptResponse) {
                    String jsonString = new String(response.data);
                    json = Convert.decryptAesBody(jsonString);
                    if (response.data.length > 0 && json == null) {
                        json = new String(response.data);
                    }
                } else {
                    // Decoded with the platform default charset.
                    json = new String(response.data);
                }
                // Cache headers are parsed from the response, so Volley's cache follows the
                // server's caching headers.
                return Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }
    }
}
