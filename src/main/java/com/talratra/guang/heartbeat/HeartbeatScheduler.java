/*
 * Every minute on the global worker thread, takes the foreground time gathered since the last tick
 * and, when it is positive, reports it through StayTimeReporter with the day's running sequence
 * number. start schedules the first tick only once, and each run reschedules itself, so the loop
 * keeps going once begun. The day and the sequence number live in the "scenesdkother" preferences,
 * so the count carries on across restarts within the same day.
 */
package com.talratra.guang.heartbeat;

import com.blankj.utilcode.util.Utils;
import com.talratra.guang.AppBootstrap;
import com.talratra.guang.base.utils.TimeCompat;
import com.talratra.guang.base.utils.sp.SharePrefenceUtils;
import com.talratra.guang.base.utils.thread.ThreadUtils;
import com.talratra.guang.common.StayTimeReporter;

/**
 * 使用时长心跳：每分钟上报一次这段时间内应用在前台的时长，以及这是当天的第几次上报
 */
public class HeartbeatScheduler implements Runnable {

    public static final long INTERVAL_MILLIS = 60 * 1000L;

    public static final HeartbeatScheduler INSTANCE = new HeartbeatScheduler();

    /**
     * Read and written only inside start, under its class lock; run never looks at it.
     */
    public boolean started;

    public static synchronized void start() {
        if (INSTANCE.started) {
            return;
        }
        INSTANCE.started = true;
        ThreadUtils.runInGlobalWorkThreadDelay(INSTANCE, INTERVAL_MILLIS);
    }

    @Override
    public void run() {
        long stayTime = AppBootstrap.takeForegroundTime();
        // A zero tick sends nothing and does not advance the day's sequence number.
        if (stayTime > 0) {
            new StayTimeReporter(stayTime, nextSortToday()).run();
        }
        ThreadUtils.runInGlobalWorkThreadDelay(this, INTERVAL_MILLIS);
    }

    /**
     * 1 for the first report of the day, then 2, 3 ...
     */
    public final int nextSortToday() {
        SharePrefenceUtils prefs = new SharePrefenceUtils(Utils.getApp(), "scenesdkother");
        long now = TimeCompat.currentTimeMillis();
        // Example: the stored day is today with sort 3, so this returns 4; a stored day other than
        // today gives 1.
        int sort = TimeCompat.isSameDay(now, prefs.getLong("key_heartbeat_day")) ? prefs.getInt("key_heartbeat_sort") + 1 : 1;
        // Stores the current moment rather than the start of the day; isSameDay compares calendar
        // days, so any time within the day matches.
        prefs.putLong("key_heartbeat_day", now);
        prefs.putInt("key_heartbeat_sort", sort);
        return sort;
    }
}
