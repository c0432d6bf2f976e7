/*
 * Builds Volley requests whose body is a serialized protobuf message and turns the replies into
 * typed protobuf messages. ProtobufBuilder gathers the request message, a response prototype and
 * the customResponse flag, and build() hands them to ProtobufNetRequest. createRequest then wraps
 * them in a ProtobufRequest whose listeners log first and then forward to mListener or
 * mErrorListener. ProtobufRequest keeps the reply as raw bytes until deliverResponse. There it
 * either uses those bytes directly or unwraps a NetProtobuf.Response envelope, rejects a non-zero
 * code with YGServerError, and merges the chosen bytes into a new message of the prototype's type.
 */
package com.talratra.guang.base.net.proto;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.base.net.AbstractNetRequest;
import com.talratra.guang.base.net.NetWorker;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;
import com.talratra.guang.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 这个类用来发起protobuf相关基础请求
 *
 */
public class ProtobufNetRequest<T extends Message> extends AbstractNetRequest<ProtobufNetRequest<T>, T> {
    /**
     * Serialized as the request body and printed as JSON in the logs; null sends no body and logs
     * an empty string.
     */
    public final Message requestMessage;
    /**
     * Only its builder type is used: each reply is merged into
     * responsePrototype.newBuilderForType(), so it should be a default instance of the expected
     * response message.
     */
    public final T responsePrototype;
    /**
     * Copied into ProtobufRequest.rawBytes; true means the reply bytes are the response message
     * itself, with no envelope around them.
     */
    public boolean customResponse;

    public ProtobufNetRequest(ProtobufBuilder<T> builder) {
        super(builder);
        this.requestMessage = ProtobufBuilder.getRequestMessage(builder);
        this.responsePrototype = (T) ProtobufBuilder.getResponsePrototype(builder);
        this.customResponse = ProtobufBuilder.isCustomResponse(builder);
        // Zero is the same value that ProtobufRequest.STATUS_SUCCESS treats as a successful
        // envelope code.
        this.mSuccessCode = 0;
    }

    /**
     * Starting point for callers, e.g. requestBuilder(context, Foo.getDefaultInstance()) followed
     * by RequestProtobuf(body) and build(); the queue comes from NetWorker for the given context.
     */
    public static <T extends Message> ProtobufBuilder<T> requestBuilder(Context context, T defaultInstance) {
        return ProtobufBuilder.withResponsePrototype(new ProtobufBuilder<T>(context, NetWorker.getRequestQueue(context)), defaultInstance);
    }

    /**
     * Volley request typed as byte[]: parseNetworkResponse only passes the bytes along, and all
     * protobuf decoding happens in deliverResponse.
     */
    public static class ProtobufRequest<T extends Message> extends Request<byte[]> {
        /**
         * 服务端返回成功时的状态码
         */
        public static final int STATUS_SUCCESS = 0;
        /**
         * Monitor held while successListener is read in deliverMessage.
         */
        public final Object lock = new Object();
        public final String authToken;
        public final MessageLite body;
        public final Response.Listener<T> successListener;
        public final T responsePrototype;
        /**
         * When true, deliverResponse skips the NetProtobuf.Response envelope.
         */
        public final boolean rawBytes;

        public ProtobufRequest(int method, String url, final String authToken,
                MessageLite body,
                T responsePrototype, boolean rawBytes,
                Response.Listener<T> listener,
                @Nullable Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.authToken = authToken;
            this.body = body;
            this.successListener = listener;
            this.responsePrototype = responsePrototype;
            this.rawBytes = rawBytes;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // With a non-empty token the headers are a fresh map holding only Authorization;
            // otherwise Volley's default headers are used.
            if (!TextUtils.isEmpty(authToken)) {
                Map<String, String> headerMap = new HashMap<>();
                headerMap.put("Authorization", authToken);
                return headerMap;
            }
            return super.getHeaders();
        }

        @Override
        public String getBodyContentType() {
            return "application/x-protobuf;charset=UTF-8";
        }

        @Override
        public byte[] getBody() {
            // A null body makes Volley send the request without one.
            return body != null ? body.toByteArray() : null;
        }

        @Override
        public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            // The bytes are passed through with cache headers parsed from the response; decoding
            // is deferred, so envelope errors reach the error listener from deliverResponse.
            try {
                return Response.success(response.data,
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        /**
         * Builds a new message from the prototype's builder type; a malformed payload throws
         * InvalidProtocolBufferException, which deliverResponse turns into a ParseError.
         */
        public final void deliverMessage(final ByteString bytes)
                throws InvalidProtocolBufferException {
            // Without a success listener the bytes are not decoded at all.
            if (successListener != null) {
                Response.Listener<T> listener;
                synchronized (lock) {
                    listener = successListener;
                }
                listener.onResponse(
                        (T) responsePrototype.newBuilderForType().mergeFrom(bytes).build());
            }
        }

        @Override
        public void deliverResponse(byte[] response) {
            try {
                ByteString result;
                // For a custom response the whole body is copied into a ByteString and decoded as
                // T; otherwise the body must parse as the envelope with code, msg and data.
                if (rawBytes) {
                    result = ByteString.copyFrom(response);
                } else {
                    NetProtobuf.Response genericResponse =
                            NetProtobuf.Response.parseFrom(response);
                    if (LogUtils.isLogEnable()) {
                        int dataSize = genericResponse.getData().size();
                        // Integer division by 1000 decides whether to print: 7999 bytes gives 7
                        // and the envelope is printed as JSON, while 8000 bytes gives 8 and only
                        // "8KB" is logged.
                        String logInfo = dataSize / 1000 <= 7 ?
                                "NetResponse : " + JsonFormat.printToString(genericResponse) :
                                "NetResponse : " + "数据长度为：" + (dataSize / 1000) + "KB，过长不打印";
                        LogUtils.logi("ygsdk_NET_REQUEST", logInfo);
                    }

                    // A non-zero code goes to the error listener as a YGServerError carrying the
                    // server's code and msg; the success listener is not called.
                    if (genericResponse.getCode() != STATUS_SUCCESS) {
                        YGServerError error = new YGServerError();
                        error.setErrorCode(genericResponse.getCode());
                        error.setMessage(genericResponse.getMsg());
                        deliverError(error);
                        return;
                    } else {
                        result = genericResponse.getData();
                    }
                }
                deliverMessage(result);
            } catch (Throwable e) {
                if (LogUtils.isLogEnable()) {
                    e.printStackTrace();
                }
                ParseError parseError = new ParseError(e);
                // Reusing the cause's stack trace makes the ParseError point to where decoding
                // actually failed.
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
        }
    }

    /**
     * {@link ProtobufNetRequest} 的构建器
     */
    public static class ProtobufBuilder<T extends Message>
            extends AbstractNetRequest.AbstractNetRequestBuilder<ProtobufNetRequest<T>, T> {

        /**
         * Set by RequestProtobuf; it may stay null for a request without a body.
         */
        public Message requestMessage;
        /**
         * Turned on by customResponse(); false means replies are unwrapped from the envelope.
         */
        public boolean customResponse = false;
        public T responsePrototype;

        public ProtobufBuilder(Context context, RequestQueue requestQueue) {
            super(context,
                    requestQueue);
        }

        /**
         * These static accessors let the ProtobufNetRequest constructor read the builder's fields.
         */
        public static boolean isCustomResponse(ProtobufBuilder<?> builderHint) {
            return builderHint.customResponse;
        }

        public static Message getRequestMessage(ProtobufBuilder<?> builderHint) {
            return builderHint.requestMessage;
        }

        public static Message getResponsePrototype(ProtobufBuilder<?> builderHint) {
            return builderHint.responsePrototype;
        }

        /**
         * Raw-typed bridge that requestBuilder uses to set the prototype without a generic cast at
         * the call site.
         */
        public static ProtobufBuilder withResponsePrototype(ProtobufBuilder builderHint, Message responsePrototype) {
            return builderHint.setResponsePrototype(responsePrototype);
        }

        @SuppressWarnings("unchecked")
        public final ProtobufBuilder<T> setResponsePrototype(T responsePrototype) {
            this.responsePrototype = responsePrototype;
            return this;
        }

        public <M extends Message> ProtobufBuilder<T> RequestProtobuf(M requestProtobuf){
            requestMessage = requestProtobuf;
            return this;
        }

        @Override
        public ProtobufNetRequest<T> build() {
            // mRequestData defaults to an empty JSONObject; the protobuf body is taken from
            // requestMessage, not from this object.
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }
            // A URL is required; build() fails with IllegalArgumentException when it is missing.
            if (mRequestUrl == null) {
                throw new IllegalArgumentException("Net request argument is null");
            }
            return new ProtobufNetRequest<T>(this);
        }

        /**
         * 防止通过{@link NetProtobuf.Response}的data数据对象再次进行解析，导致二进制数组无法使用。
         * 因此在这里，如果启用了这一个标识，将不适用{@link NetProtobuf.Response}的data数据对象，而是返回原始数据的二进制数组
         */
        public ProtobufBuilder<T> customResponse() {
            this.customResponse = true;
            return this;
        }
    }

    @Override
    public Request<?> createRequest(final String authToken, JSONObject jsonObject) {
        // Both listeners capture authToken so the logs can show whether a token was sent; each one
        // logs first and then forwards to the caller's listener.
        Response.Listener<T> listener = response -> logResponse(authToken, response);
        Response.ErrorListener errorListener = error -> logError(authToken, error);

        Request<?> request = new ProtobufRequest<>(mMethod, mRequestUrl, authToken, requestMessage,
                responsePrototype, customResponse, listener, errorListener);
        // Without a policy from the caller, the request gets a 10000 ms timeout and one retry;
        // DefaultRetryPolicy grows the timeout by the multiplier, so 1.0 gives 10000 + 10000 =
        // 20000 ms for the retry.
        request.setRetryPolicy(mDefaultRetryPolicy != null ? mDefaultRetryPolicy : new DefaultRetryPolicy(10000,
                1,
                1.0F));
        if (LogUtils.isLogEnable()) {
            LogUtils.logv("ygsdk_NET_REQUEST", "============================");
            LogUtils.logv("ygsdk_NET_REQUEST", "发起请求");
            LogUtils.logv("ygsdk_NET_REQUEST", "Method:" + mMethod);
            LogUtils.logv("ygsdk_NET_REQUEST", "RequestUrl:" + mRequestUrl);
            // When mRequestArray is set, it is logged in place of the protobuf body.
            LogUtils.logv("ygsdk_NET_REQUEST", mRequestArray != null ? "RequestArray:" + mRequestArray.toString() : "RequestData:" + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            // the header carries the Authorization token, so it is masked
            LogUtils.logv("ygsdk_NET_REQUEST", "hearerStr:" + (TextUtils.isEmpty(authToken) ? "" : "******"));
            LogUtils.logv("ygsdk_NET_REQUEST", "============================");
        }
        return request;
    }

    private void logResponse(String hearerStr, T response) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv("ygsdk_NET_REQUEST", "============================");
            LogUtils.logv("ygsdk_NET_REQUEST", "拿到结果");
            LogUtils.logv("ygsdk_NET_REQUEST", "Method:" + mMethod);
            LogUtils.logv("ygsdk_NET_REQUEST", "RequestUrl:" + mRequestUrl);
            LogUtils.logv("ygsdk_NET_REQUEST", "RequestData:" + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            LogUtils.logv("ygsdk_NET_REQUEST", "hearerStr:" + (TextUtils.isEmpty(hearerStr) ? "" : "******"));
            // Responses whose class simple name is one of the two listed are not printed, and
            // neither is a null response; all others are printed as JSON.
            LogUtils.logv("ygsdk_NET_REQUEST", response != null && !response.getClass().getSimpleName().equals("AdAutoStrategyResponse") && !response.getClass().getSimpleName().equals("AdAutoStrategyFileResponse") ? "Response:" + JsonFormat.printToString(response) : "Response: 防止自动策略Response过长导致打印卡死，默认忽略输出Log");
            LogUtils.logv("ygsdk_NET_REQUEST", "============================");
        }
        // Unchecked cast: mListener must accept T, the type that deliverMessage builds.
        if (mListener != null) {
            ((Response.Listener<T>) mListener).onResponse(response);
        }
    }

    private void logError(String hearerStr, VolleyError error) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv("ygsdk_NET_REQUEST", "============================");
            LogUtils.logv("ygsdk_NET_REQUEST", "拿到结果E");
            LogUtils.logv("ygsdk_NET_REQUEST", "Method:" + mMethod);
            LogUtils.logv("ygsdk_NET_REQUEST", "RequestUrl:" + mRequestUrl);
            LogUtils.logv("ygsdk_NET_REQUEST", "RequestData:" + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            LogUtils.logv("ygsdk_NET_REQUEST", "hearerStr:" + (TextUtils.isEmpty(hearerStr) ? "" : "******"));
            LogUtils.logv("ygsdk_NET_REQUEST", "Response:" + (error != null ? error.getMessage() : ""));
            LogUtils.logv("ygsdk_NET_REQUEST", "============================");
        }
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }
}
