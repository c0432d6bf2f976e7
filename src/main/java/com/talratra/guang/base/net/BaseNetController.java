package com.talratra.guang.base.net;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.annimon.stream.Optional;
import com.annimon.stream.function.Consumer;

import org.json.JSONObject;

/**
 * Base for service controllers. It holds the application context and a queue from NetWorker, and
 * builds URLs from a host, the subclass's getFunName and a mission name. get and post are handed
 * to RequestUtil with the controller itself passed along. destroy cancels queued work and drops
 * both references, after which requestBuilder would pass nulls to the builder.
 */
public abstract class BaseNetController {

    //请求超时时间（毫秒）
    public static final int DEFAULT_AD_TIMEOUT = 5000 * 1;

    public static final int RETRY_ONE_TIME = 1;
    public static final int NO_RETRY = 0;

    public Context mContext;
    public RequestQueue mRequestQueue;


    public BaseNetController(Context context) {
        // Keeping the application context means no activity is held. A null context throws here.
        this.mContext = context.getApplicationContext();
        this.mRequestQueue = NetWorker.getRequestQueue(mContext);
    }


    public String getTag() {
        return this.getClass().getSimpleName();
    }


    public void destroy() {
        if (mRequestQueue != null) {
            // The filter accepts every request, so all requests in this queue are cancelled, not
            // only the ones this controller started.
            mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            mRequestQueue = null;
        }
        mContext = null;
    }

    public String getUrl(String missionName) {
        // Goes through getHost(), so a subclass that overrides getHost changes this URL. The
        // Xmsensors, CommerceNew and new-URL helpers below use fixed hosts instead.
        return getUrl(getFunName(), missionName);
    }

    public String getUrl(String funName, String missionName) {
        return NetSeverUtils.getUrl(getHost(), funName, missionName);
    }

    public String getHostXmsensors(String missionName) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostXmsensors(), getFunName(), missionName);
    }

    public String getHostCommerceNew(String missionName) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), missionName);
    }


    public String getNewUrl(String missionName) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHost2(), getFunName(), missionName);
    }

    public String getHost() {
        return NetSeverUtils.getBaseHost();
    }

    public abstract String getFunName();


    public NetRequest.NetRequestBuilder requestBuilder() {
        return NetRequest.NetRequestBuilder.createBuilder(mContext, mRequestQueue);
    }


    public <T extends BaseModel> void get(Object tag, String missionName, Class<T> type, @Nullable Consumer<JSONObject> paramsConsumer,
                                             @NonNull Consumer<Optional<T>> consumer) {
        // get and post differ only in the method constant. The params consumer may be null, and
        // the result reaches the consumer wrapped in an Optional.
        RequestUtil.request(this, tag, Request.Method.GET, missionName, type, paramsConsumer, consumer);
    }

    public <T extends BaseModel> void post(Object tag, String missionName, Class<T> type, @Nullable Consumer<JSONObject> paramsConsumer,
                                              @NonNull Consumer<Optional<T>> consumer) {
        RequestUtil.request(this, tag, Request.Method.POST, missionName, type, paramsConsumer, consumer);
    }


}
