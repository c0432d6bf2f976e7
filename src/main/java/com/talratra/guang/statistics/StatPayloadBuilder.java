/*
 * Turns a batch of cached Stat rows into one JSON body with a sensorList array and passes it to
 * the reporter's uploadPayload. Each entry holds the row's event name, its sessionId, its content
 * parsed back into params with extra fields, and the time from caching to upload.
 */
package com.talratra.guang.statistics;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.base.utils.SceneUtil;
import com.talratra.guang.base.utils.TimeCompat;
import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatPayloadBuilder {
    public final long startElapsedTime;
    public final StatReporter reporter;

    public StatPayloadBuilder(StatReporter statReporter) {
        this.reporter = statReporter;
        // elapsedRealtime is milliseconds since boot, taken once, so every event from this builder
        // reports the same event_first_time.
        this.startElapsedTime = SystemClock.elapsedRealtime();
    }

    public void uploadBatch(List<Stat> stats) {
        if (stats == null || stats.isEmpty()) {
            return;
        }
        long firstTime = this.startElapsedTime;
        JSONObject jsonObject = new JSONObject();
        JSONArray payloadList = new JSONArray();
        try {
            // now is wall-clock milliseconds; an event cached at 1000 and uploaded at 4000 gets
            // offset 3000.
            long now = TimeCompat.currentTimeMillis();
            // One id is shared by every entry in the batch as group_sessionId.
            String groupSensorSessionId = SceneUtil.newSessionId();
            for (Stat stat : stats) {
                JSONObject o = new JSONObject();
                o.put("eventName", stat.eventName);
                o.put("sessionId", stat.sessionId);
                JSONObject params;
                // Empty content gives an empty params object; content that is not JSON throws
                // JSONException, which aborts the whole batch.
                if (TextUtils.isEmpty(stat.content)) {
                    params = new JSONObject();
                } else {
                    params = new JSONObject(stat.content);
                }
                params.put("group_sessionId", groupSensorSessionId);
                params.put("event_first_time", firstTime);
                params.put("event_sessionId", stat.sessionId);
                o.put("params", params);
                // 事件从缓存到上传的时间差
                o.put("offset", now - stat.statCacheTime);
                payloadList.put(o);
            }
            jsonObject.put("sensorList", payloadList);
        } catch (JSONException e) {
            e.toString();
        }
        // After a JSONException, sensorList is never set, so nothing is sent. The rows call()
        // marked in-flight stay that way until resetUploading runs.
        JSONObject args = jsonObject.has("sensorList") ? jsonObject : null;
        if (args == null) {
            return;
        }
        ((BaseStatReporter) reporter).uploadPayload(jsonObject);
    }
}
