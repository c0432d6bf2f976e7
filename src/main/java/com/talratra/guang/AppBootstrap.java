package com.talratra.guang;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Counts the time the app is in front (some activity started) from attach on; the heartbeat
 * reports it.
 */
public class AppBootstrap implements Application.ActivityLifecycleCallbacks {

    public static final AppBootstrap INSTANCE = new AppBootstrap();

    public boolean attached;
    public int startedActivities;
    /** 进入前台的时刻（elapsedRealtime），不在前台时为 0 */
    public long foregroundSince;
    /** 尚未取走的前台时长 */
    public long foregroundTime;

    public static synchronized void attach(Application application) {
        if (INSTANCE.attached) {
            return;
        }
        INSTANCE.attached = true;
        application.registerActivityLifecycleCallbacks(INSTANCE);
    }

    /**
     * The time spent in front since the last call, in milliseconds.
     */
    public static synchronized long takeForegroundTime() {
        long now = SystemClock.elapsedRealtime();
        long time = INSTANCE.foregroundTime;
        if (INSTANCE.foregroundSince > 0) {
            time += now - INSTANCE.foregroundSince;
            INSTANCE.foregroundSince = now;
        }
        INSTANCE.foregroundTime = 0;
        return time;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        synchronized (AppBootstrap.class) {
            if (startedActivities++ == 0) {
                foregroundSince = SystemClock.elapsedRealtime();
            }
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        synchronized (AppBootstrap.class) {
            if (startedActivities > 0 && --startedActivities == 0 && foregroundSince > 0) {
                foregroundTime += SystemClock.elapsedRealtime() - foregroundSince;
                foregroundSince = 0;
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
