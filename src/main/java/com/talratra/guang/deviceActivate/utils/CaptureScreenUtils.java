/*
 * Reports each system screenshot taken while an activity is visible as an "app_screenshot"
 * statistics event carrying that activity's simple class name. register hooks this object into the
 * activity lifecycle, and only does so on Android 14 and up. onActivityStarted attaches a capture
 * callback to each activity and onActivityStopped detaches it, and the map pairs each activity
 * with its callback in between. register must run before any capture, because report passes the
 * stored application to StatisticsManager.
 */
package com.talratra.guang.deviceActivate.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.statistics.StatisticsManager;

import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 截屏上报：页面可见时监听系统截屏（Android 14 起），截屏后上报 app_screenshot 事件，带上页面名
 */
public class CaptureScreenUtils implements Application.ActivityLifecycleCallbacks {

    public Application application;
    /**
     * Weak keys let a destroyed activity drop out even if it never stopped. The stored callback is
     * the exact instance that must be handed back to unregisterScreenCaptureCallback.
     */
    public final Map<Activity, Activity.ScreenCaptureCallback> callbacks = new WeakHashMap<>();

    public void register(Application application) {
        // Below Android 14 the lifecycle callbacks are never attached, so the capture-callback
        // methods are never reached on versions that lack them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return;
        }
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public final void report(Activity activity) {
        JSONObject params = new JSONObject();
        try {
            // A JSONException only leaves sa_page out; the event is still reported with empty
            // params.
            params.put("sa_page", activity.getClass().getSimpleName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(application).doStatistics("app_screenshot", params);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Needs the DETECT_SCREEN_CAPTURE permission in the manifest; without it nothing is heard.
        try {
            // A new lambda is made on each start and bound to this activity, so the page reported
            // is the one visible when the capture happened.
            Activity.ScreenCaptureCallback callback = () -> report(activity);
            // The main executor makes report run on the UI thread.
            activity.registerScreenCaptureCallback(activity.getMainExecutor(), callback);
            callbacks.put(activity, callback);
        } catch (Exception e) {
            // A failed registration is only logged, and nothing goes into the map, so the matching
            // stop finds no entry and skips unregistering.
            LogUtils.logw(null, "截屏监听不可用：" + e.getMessage());
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // remove both fetches the callback and forgets it, so a second stop for the same activity
        // does nothing.
        Activity.ScreenCaptureCallback callback = callbacks.remove(activity);
        if (callback != null) {
            try {
                activity.unregisterScreenCaptureCallback(callback);
            } catch (Exception e) {
                LogUtils.logw(null, "截屏监听不可用：" + e.getMessage());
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
