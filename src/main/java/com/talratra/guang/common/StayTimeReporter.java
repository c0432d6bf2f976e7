/*
 * Runnable that sends one app_heartbeat_front event through StatisticsDataApi carrying the stay
 * time, logged as milliseconds, and the create_sort_today count. The event is skipped when
 * stayTime is negative.
 */
package com.talratra.guang.common;

import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.sensorsdata.StatisticsDataApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户使用时长打点上报
 */
public class StayTimeReporter implements Runnable {

    public final long stayTime;
    public final int createSortToday;

    public StayTimeReporter(long stayTime, int createSortToday) {
        this.stayTime = stayTime;
        this.createSortToday = createSortToday;
    }

    public final void reportStayTime() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("stay_time", stayTime);
            properties.put("create_sort_today", createSortToday);
            LogUtils.logi("UsageTimer", "上报用户使用时长埋点： " + stayTime + "ms, create_sort_today " + createSortToday);
            StatisticsDataApi.getInstance().track("app_heartbeat_front", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        // A stay time of 0 is still reported; only negative values are dropped.
        if (stayTime >= 0) {
            reportStayTime();
        }
    }

}
