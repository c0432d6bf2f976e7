/*
 * Sends a user's activity channel as a user property to a remote statistics service, and passes
 * other statistics records on to a local cache, through one shared network controller. Upload
 * progress is broadcast on the default EventBus as UploadShenceEvent codes: 1 before the request,
 * then 2 on success or 3 on failure.
 */
package com.talratra.guang.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.core.event.UploadShenceEvent;
import com.talratra.guang.base.utils.log.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadShenceController {
    public static final String TAG = "UploadShenceController";
    public UploadShenceNetController netController;
    public static volatile UploadShenceController instance;

    public UploadShenceController(Context context) {
        context.getApplicationContext();
        netController = new UploadShenceNetController(context);
    }

    /**
     * Double-checked lazy creation: only the first caller's context builds the network controller,
     * and contexts passed by later callers are ignored.
     */
    public static UploadShenceController getInstance(Context context) {
        if (instance == null) {
            synchronized (UploadShenceController.class) {
                if (instance == null) {
                    instance = new UploadShenceController(context);
                }
            }
        }
        return instance;
    }

    // 上报 activity_channel 用户属性
    public void uploadActivityChannel(String activity_channel) {
        EventBus.getDefault().post(new UploadShenceEvent(1));
        try {
            JSONObject params = new JSONObject();
            params.put("activity_channel", activity_channel);
            netController.uploadUserProperty(params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    EventBus.getDefault().post(new UploadShenceEvent(2));
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    EventBus.getDefault().post(new UploadShenceEvent(3));
                }
            });
        } catch (JSONException e) {
            // A failed put means no request is sent, so after code 1 neither code 2 nor code 3
            // follows.
            LogUtils.loge(TAG, e);
            e.printStackTrace();
        }
    }


    /**
     * Passes straight through to the network controller, which hands the record to the statistics
     * cache.
     */
    public void recordStatistics(String key, JSONObject data) {
        netController.recordStatistics(key, data);
    }

}
