/*
 * Sends a JSON API request over a shared OkHttpClient and delivers the outcome to Volley-style
 * listeners on the UI thread. request builds a signed Authorization header from
 * NetSeverUtils.getPheadJson. When a body is given, it wraps it as {"data": ...}, encrypts it
 * through Convert, and posts it. The call is enqueued asynchronously. The response body is
 * decrypted and parsed; "code" 0 sends the "data" object to the success listener, any other code
 * sends a YGServerError, and transport, empty-body or parse problems go to the error listener. The
 * log helpers print request and result details only when LogUtils logging is enabled.
 */
package com.talratra.guang.base.net.okhttp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.NetSeverUtils;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.base.utils.thread.ThreadUtils;
import com.talratra.guang.convert.Convert;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OkhttpNetRequest {

    public static final String TAG = "NetRequest";


    /**
     * Stays null until newOkHttpClient first runs; after that, every request reuses this one
     * instance.
     */
    public static OkHttpClient client;

    /**
     * Thin wrapper, so callers do not depend on the detailed log format.
     */
    public static void logSuccess(Call call, String hearer, JSONObject jsonRequest, JSONObject response) {

        logSuccessDetail(call, hearer, jsonRequest, response);
    }

    public static void logFailure(Call call, String hearer, JSONObject jsonRequest, Exception exception) {

        logFailureDetail(call, hearer, jsonRequest, exception);
    }

    /**
     * Returns early when logging is off, so none of the request or JSON strings are built.
     */
    public static void logSuccessDetail(@NonNull Call call, String hearer, JSONObject jsonRequest, JSONObject jsonObject) {
        if (!LogUtils.isLogEnable()) {
            return;
        }
        LogUtils.logv(TAG, "============================");
        LogUtils.logv(TAG, "拿到结果");
        Request request = call.request();
        LogUtils.logv(TAG, "Method:" + request.method());
        LogUtils.logv(TAG, "RequestUrl:" + request.url());
        LogUtils.logv(TAG, "RequestData:" + (jsonRequest == null ? "" : jsonRequest.toString()));
        LogUtils.logv(TAG, "hearerStr:" + hearer);
        LogUtils.logv(TAG, "Response:" + jsonObject);
        LogUtils.logv(TAG, "============================");
    }

    public static void logFailureDetail(@NonNull Call call, String hearer, JSONObject jsonRequest, Exception exception) {
        if (!LogUtils.isLogEnable()) {
            return;
        }
        LogUtils.logv(TAG, "============================");
        LogUtils.logv(TAG, "拿到结果");
        Request request = call.request();
        LogUtils.logv(TAG, "Method:" + request.method());
        LogUtils.logv(TAG, "RequestUrl:" + request.url());
        LogUtils.logv(TAG, "RequestData:" + (jsonRequest == null ? "" : jsonRequest.toString()));
        LogUtils.logv(TAG, "hearerStr:" + hearer);
        // getMessage() may be null, in which case "Response:null" is logged.
        LogUtils.logv(TAG, "Response:" + exception.getMessage());
        LogUtils.logv(TAG, "============================");
    }

    /**
     * Built lazily on first use with a 30-second connect timeout, connection-failure retries, and
     * the timing listener factory, so each Call gets its own NetworkOkhttpListener.
     */
    public static OkHttpClient newOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(NetworkOkhttpListener.get())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return client;
    }


    public static void request(Context context, String url, final JSONObject jsonRequest, final Response.Listener<JSONObject> ResponseListener, final Response.ErrorListener errorListener) {
        final JSONObject pheadJson = NetSeverUtils.getPheadJson(context);
        try {
            // The timestamp goes in first, so the JSON handed to Convert.generateSign already
            // contains it. If either put throws a JSONException, the header is sent with whatever
            // fields were added so far.
            pheadJson.put("timestamp", System.currentTimeMillis());
            pheadJson.put("signature", Convert.generateSign(pheadJson));
        } catch (JSONException e) {
            // ignore
        }
        final String hearer = pheadJson.toString();
        Headers.Builder headers = new Headers.Builder();
        // addUnsafeNonAscii lets the header carry non-ASCII characters, which Headers.Builder.add
        // would reject.
        headers.addUnsafeNonAscii("Authorization", hearer);
        Request.Builder builder = new Request
                .Builder()
                .url(url)
                .headers(headers.build());
        // Without jsonRequest, no body is set and OkHttp's builder default method, GET, is used.
        if (jsonRequest != null) {
            JSONObject requestData = new JSONObject();
            try {
                // The payload is nested under "data" before encryption, so the server receives
                // {"data": jsonRequest} encrypted as one string.
                requestData.put("data", jsonRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
            builder.post(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), Convert.encryptAesBody(requestData.toString())));
        }
        final Request request = builder.build();

        // enqueue returns at once; both callbacks run on OkHttp's background threads, which is why
        // every listener call is posted through ThreadUtils.runInUIThread.
        newOkHttpClient()
                .newCall(request)
                .enqueue(new Callback() {

                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        // With no error listener, a transport failure is neither logged nor
                        // reported.
                        if (errorListener != null) {
                            ThreadUtils.runInUIThread(() -> {
                                logFailure(call, hearer, jsonRequest, e);
                                errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                            });
                        }
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) {
                        try {
                            Runnable runnable;
                            final ResponseBody body = response.body();
                            if (body != null) {
                                // string() reads the whole body into memory. Any exception from
                                // here through JSON parsing falls into the catch below as a
                                // ParseError.
                                String string = body.string();
                                String decrypt = Convert.decryptAesBody(string);
                                final JSONObject resultJson = new JSONObject(decrypt);
                                // optInt returns 0 when "code" is missing or not numeric, so such
                                // a response is treated as a success.
                                int code = resultJson.optInt("code");
                                if (code == 0) {//成功
                                    // Returning here skips both logging and UI dispatch when there
                                    // is no success listener.
                                    if (ResponseListener == null) {
                                        return;
                                    }
                                    runnable = () -> {
                                        logSuccess(call, hearer, jsonRequest, resultJson);
                                        // optJSONObject gives null when "data" is absent or not an
                                        // object, so the listener can receive null.
                                        ResponseListener.onResponse(resultJson.optJSONObject("data"));
                                    };
                                } else {
                                    if (errorListener == null) {
                                        return;
                                    }
                                    final String msg = resultJson.optString("msg");
                                    final YGServerError serverError = new YGServerError();
                                    serverError.setErrorCode(code);
                                    serverError.setMessage(msg);
                                    runnable = () -> {
                                        // A business error still arrived as valid decrypted JSON,
                                        // so it is logged on the success path with the full
                                        // result.
                                        logSuccess(call, hearer, jsonRequest, resultJson);
                                        errorListener.onErrorResponse(serverError);
                                    };
                                }
                            } else {
                                if (errorListener == null) {
                                    return;
                                }
                                final NullPointerException exception = new NullPointerException("response.body()为空");
                                final ParseError volleyError = new ParseError(exception);
                                // The ParseError takes the wrapped exception's stack trace so that
                                // logs point at this spot.
                                volleyError.setStackTrace(exception.getStackTrace());
                                runnable = () -> {
                                    logFailure(call, hearer, jsonRequest, exception);
                                    errorListener.onErrorResponse(volleyError);
                                };
                            }
                            // The one dispatch point for all three outcomes above. The early
                            // returns mean it runs only when a listener exists for the chosen
                            // outcome.
                            ThreadUtils.runInUIThread(runnable);

                        } catch (Exception e) {
                            if (LogUtils.isLogEnable()) {
                                e.printStackTrace();
                            }
                            if (errorListener != null) {
                                final ParseError volleyError = new ParseError(e);
                                volleyError.setStackTrace(e.getStackTrace());
                                ThreadUtils.runInUIThread(() -> {
                                    logFailure(call, hearer, jsonRequest, e);
                                    errorListener.onErrorResponse(volleyError);
                                });
                            }
                        }
                    }
                });
    }
}
