/*
 * Base for Volley requests made by a builder. A subclass's builder collects the URL, body,
 * listeners and queue, and the constructor copies them. request() then assembles a signed header
 * and a parameter body, hands both to the subclass's createRequest, and queues the result. The
 * type parameters tie each request class to its own builder and to the response type its listeners
 * receive.
 */
package com.talratra.guang.base.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.talratra.guang.base.utils.TimeCompat;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Describe 网络请求抽象类  建造者模式
 * @param <T>  对应子类
 * @param <U>  请求返回的数据类型
 */
public abstract class AbstractNetRequest<T extends AbstractNetRequest<T, U>, U> {

    public static final String TAG = "ygsdk_NET_REQUEST";
    @NonNull
    public String mRequestUrl;
    public Response.Listener<U> mListener;
    public Response.ErrorListener mErrorListener;
    public Context mContext;
    public DefaultRetryPolicy mDefaultRetryPolicy;
    public RequestQueue mRequestQueue;
    public int mMethod;
    public JSONObject mRequestData;
    public JSONArray  mRequestArray;
    public int mSuccessCode;
    public boolean needDecryptResponse;


    /**
     * Copies every builder field once, so later changes to the builder do not affect this request.
     */
    public AbstractNetRequest(AbstractNetRequestBuilder<T, U> builder) {
        this.mRequestData = builder.mRequestData;
        this.mRequestArray = builder.mRequestArray;
        this.mRequestUrl = builder.mRequestUrl;
        this.mListener = builder.mListener;
        this.mErrorListener = builder.mErrorListener;
        this.mContext = builder.mContext;
        this.mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
        this.mRequestQueue = builder.mRequestQueue;
        this.mMethod = builder.mMethod;
        this.mSuccessCode = builder.mSuccessCode;
        this.needDecryptResponse = builder.needDecryptResponse;
    }


    /**
     * 创建请求并加入请求队列
     */
    public final void request() {
        // The header is built before the body and the request. A JSONException while building the
        // header skips queuing entirely, so neither listener is ever called.
        try {
            Request<?> request = createRequest(transformHearer(false), transformJson());
            // A builder given a null queue makes this throw NullPointerException.
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Subclasses decide which Volley request type to create and how the header string and body are
     * used.
     */
    public abstract Request<?> createRequest(String hearerStr, JSONObject bodyJson);

    public String transformHearer(boolean isOpen) throws JSONException {
        JSONObject _Ph = NetSeverUtils.getPheadJson(mContext);
        // timestamp and signature are put in this order, so the signature is computed from an
        // object that already holds the timestamp. isOpen picks generateOpenSign over
        // generateSign, and request() always passes false.
        _Ph.put("timestamp", TimeCompat.currentTimeMillis());
        _Ph.put("signature", isOpen ? Convert.generateOpenSign(_Ph) : Convert.generateSign(_Ph));

        //增加普通请求安全校验
        SecureVerifier.SecureVerifyAdHead(_Ph);

        // Returns the JSON text of the whole header object after the secure-verify step has run on
        // it.
        return _Ph.toString();
    }

    public JSONObject transformJson() {
        // The array is used only when it is non-null and has at least one element. Otherwise the
        // object, which may be null, goes to getParamJsonObject.
        return mRequestArray != null && mRequestArray.length() > 0 ?   NetSeverUtils.getParamJsonArray(mRequestArray):NetSeverUtils.getParamJsonObject(mRequestData);
    }


    /**
     * Mirrors the request's fields. The defaults are POST for the method, 0 for the success code
     * and, through the constructor, true for response decryption.
     */
    public static abstract class AbstractNetRequestBuilder<T extends AbstractNetRequest<T, U>, U> {

        public String mRequestUrl;
        public JSONObject mRequestData;
        public JSONArray mRequestArray;
        public Response.Listener<U> mListener;
        public Response.ErrorListener mErrorListener;
        public Context mContext;
        public DefaultRetryPolicy mDefaultRetryPolicy;
        public RequestQueue mRequestQueue;
        public int mMethod = Request.Method.POST;
        public int mSuccessCode;
        public boolean needDecryptResponse;

        /**
         * @param context
         * @param queue   直接在这里指定请求队列
         */
        public AbstractNetRequestBuilder(Context context, RequestQueue queue) {
            this.mContext = context;
            this.mRequestQueue = queue;
            this.needDecryptResponse = true;
        }

        //------------------------ Builder setter start ----------------------------------

        public AbstractNetRequestBuilder<T, U> Url(String url) {
            this.mRequestUrl = url;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> Json(JSONObject json) {
            this.mRequestData = json;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> JsonArray(JSONArray jsonArray) {
            this.mRequestArray = jsonArray;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> Method(int Method) {
            this.mMethod = Method;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> SuccessCode(int SuccessCode) {
            this.mSuccessCode = SuccessCode;
            return this;
        }


        public AbstractNetRequestBuilder<T, U> NeedDecryptResponse(boolean needDecryptResponse) {
            this.needDecryptResponse = needDecryptResponse;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> Success(Response.Listener<U> listener) {
            this.mListener = listener;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> Fail(Response.ErrorListener errorListener) {
            this.mErrorListener = errorListener;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> retryPolicy(DefaultRetryPolicy defaultRetryPolicy) {
            this.mDefaultRetryPolicy = defaultRetryPolicy;
            return this;
        }

        //------------------------ Builder setter end ----------------------------------

        public abstract T build();
    }
}
