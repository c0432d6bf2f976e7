/*
 * Base for statistics reporters. doStatistics and flush pass events to a StatScheduler built in
 * the constructor. The scheduler caches them in the database and later calls uploadPayload with a
 * batched JSON body. uploadPayload POSTs that body to the subclass's getUploadUrl and attaches a
 * StatResponseListener, which marks the sent rows as uploaded.
 */
package com.talratra.guang.statistics;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.BaseNetController;
import com.talratra.guang.base.utils.log.LogUtils;

import org.json.JSONObject;

/**
 * 统计上报基类
 */
public abstract class BaseStatReporter extends BaseNetController implements StatReporter, StatisticsSink {

    public final StatScheduler scheduler;

    public BaseStatReporter(Context context) {
        super(context);
        // Building the scheduler at once queues a cleanup, an upload check and the 15-second
        // timer, so rows cached earlier may start uploading right after construction.
        this.scheduler = new StatScheduler(this);
    }

    /**
     * 获取上传地址
     *
     * @return 上传地址
     */
    public abstract String getUploadUrl();

    @Override
    public final String getFunName() {
        return "scenead_shence_service";
    }

    public void uploadPayload(JSONObject json) {
        StatNetRequest.StatNetRequestConfig netRequestConfig = new StatNetRequest.StatNetRequestConfig(mContext);
        // This listener drives the step that marks the sent sessions uploaded; the success and
        // fail listeners below only log.
        netRequestConfig.statListener = new StatResponseListener(this);
        String url = getUploadUrl();
        netRequestConfig.requestBuilder.Url(url);
        netRequestConfig.requestBuilder.Json(json);
        netRequestConfig.requestBuilder.Method(Request.Method.POST);
        netRequestConfig.successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.logd("ygsdk_STAT_UPLOAD", "上传成功 ----- ");
            }
        };
        netRequestConfig.requestBuilder.Fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.logd("ygsdk_STAT_UPLOAD", "上传失败 ----- " + error.getMessage());
            }
        });
        StatNetRequest netRequest = new StatNetRequest(netRequestConfig);
        netRequest.request();
    }

    @Override
    public final void doStatistics(String eventName, JSONObject content) {
        scheduler.doStatistics(eventName, content);
    }

    @Override
    public void flush() {
        scheduler.flush();
    }
}
