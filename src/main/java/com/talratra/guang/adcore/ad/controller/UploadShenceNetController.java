/*
 * Network side of the user-property upload: it builds a POST to a fixed path on the host returned
 * by getHostXmsensors and hands statistics records to StatCacheManager.
 */
package com.talratra.guang.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.talratra.guang.base.net.BaseNetController;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.statistics.cache.StatCacheManager;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadShenceNetController extends BaseNetController {
    @Override
    public String getFunName() {
        return "scenead_shence_service";
    }

    public UploadShenceNetController(Context context) {
        super(context);
    }

    public void uploadUserProperty(JSONObject params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getHostXmsensors("/api/common/uploadShenceUserProperty");
        try {
            JSONObject json = new JSONObject();
            // The caller's properties are nested under a params key, so {"activity_channel":"x"}
            // is sent as {"params":{"activity_channel":"x"}}.
            json.put("params", params);
            requestBuilder().Url(url).Json(json).Success(listener).Fail(errorListener).
                    Method(Request.Method.POST).build().request();
        } catch (JSONException e) {
            // On a JSON error the request is never built, so neither listener is called.
            LogUtils.loge("UploadShenceNetController", e);
            e.printStackTrace();
        }
    }

    public void recordStatistics(String key, JSONObject data) {
        StatCacheManager.getInstance(mContext).doStatistics(key, data);
    }

}
