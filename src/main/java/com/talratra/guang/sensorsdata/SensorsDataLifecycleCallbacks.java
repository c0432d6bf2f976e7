/*
 * Emits an $AppStart track event when an activity starts after the app has been paused for longer
 * than the session interval held in AppStatusSP. Every activity pause stamps the time in
 * AppStatusSP, so moving between activities within the interval sends nothing. Before sending, the
 * first launch day is recorded once and the first-start flag is cleared.
 */
package com.talratra.guang.sensorsdata;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.sensorsdata.sp.AppStatusSP;
import com.talratra.guang.sensorsdata.sp.FirstDaySP;
import com.talratra.guang.sensorsdata.sp.FirstStartSP;
import com.talratra.guang.sensorsdata.utils.DateFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description SA生命周期相关监听类
 */
public class SensorsDataLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * 用来标记是否是从后台切换到前台的
     */
    public boolean resumeFromBackground = false;

    public FirstDaySP firstDaySP = new FirstDaySP();
    public FirstStartSP firstStartSP = new FirstStartSP();
    public AppStatusSP appStatusSP = new AppStatusSP();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            boolean isSessionTimedOut = isSessionTimeout();
            //超时，认为是重新回到的前台
            if (!isSessionTimedOut) {
                return;
            }
            saveFirstDayIfAbsent();
            // The first-start flag is cleared on the first $AppStart, not before, so it stays true
            // until a session actually begins.
            if (firstStartSP.get()) {
                firstStartSP.commit(false);
            }
            JSONObject properties = new JSONObject();
            properties.put("$resume_from_background", resumeFromBackground);
            try {
                properties.put("$screen_name", activity.getClass().getName());
            } catch (Exception e) {
                //ignore.
            }
            //调用track接口，发送 "$AppStart" 事件
            StatisticsDataApi.getInstance().track("$AppStart", properties);
            // The first $AppStart after this object is created reports false, and every later one
            // reports true.
            resumeFromBackground = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Each pause overwrites the stamp, so the gap is always measured from the most recent
        // pause of any activity.
        appStatusSP.commitAppPausedTime(System.currentTimeMillis());
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public final boolean isSessionTimeout() {
        long now = System.currentTimeMillis();
        if (now < 946656000000L) { // 如果现在小于 2000 年
            now = 946656000000L;// 设置默认时间 2000-01-01 00:00:00.000
        }
        //当前时间
        long currentTime = now;
        long pauseTime = appStatusSP.getAppPausedTime();
        // Math.abs makes a stamp ahead of the clock count as well. Example, for an interval of
        // 30000 ms: paused at 1000000 and started at 1040000 gives 40000 > 30000, which is a
        // timeout.
        boolean isTimeout = Math.abs(currentTime - pauseTime) > appStatusSP.getSessionIntervalTime();
        LogUtils.logd("ygsdk_INNER_SENSORS_DATA", "SessionTimeOut:" + isTimeout);
        return isTimeout;
    }

    public final void saveFirstDayIfAbsent() {
        String firstDay = firstDaySP.get();
        // Only an empty stored day is replaced, so the first launch day stays fixed afterwards.
        // StatisticsDataApi.isFirstDay reads a day through its own FirstDaySP.
        if (TextUtils.isEmpty(firstDay)) {
            firstDaySP.commit(DateFormatUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"));
        }
    }
}
