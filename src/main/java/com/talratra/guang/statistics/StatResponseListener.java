/*
 * Converts the value StatNetRequest passes it with NetSeverUtils.parseParamJsonObject and posts
 * the result as message 102 to the cache handler. There, its sensorList sessionIds are marked
 * uploaded.
 */
package com.talratra.guang.statistics;

import android.os.Message;

import com.android.volley.Response;
import com.talratra.guang.base.net.NetSeverUtils;

import org.json.JSONObject;

public class StatResponseListener implements Response.Listener<JSONObject> {

    public final BaseStatReporter reporter;

    public StatResponseListener(BaseStatReporter classicsSceneReporter) {
        this.reporter = classicsSceneReporter;
    }

    @Override
    public void onResponse(JSONObject response) {
        // 上传成功后通知缓存线程更新数据库状态
        StatCacheHandler handler = reporter.scheduler.cacheHandler;
        JSONObject json = NetSeverUtils.parseParamJsonObject(response);
        Message message = handler.handler.obtainMessage(102, json);
        handler.handler.sendMessage(message);
    }
}
