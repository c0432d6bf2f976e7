/*
 * Tracks the activity last created or resumed in a process-wide weak reference, as application
 * lifecycle callbacks; getTopActivity returns it, or null. The weak reference lets an activity be
 * collected even if nothing clears it. In debug mode, each resume also runs the market standard
 * check on the resumed activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.core.YGSdkParams;
import com.talratra.guang.standard.CheckMarketStandardUtil;

import java.lang.ref.WeakReference;

/**
 * 记录当前在前台的 Activity；调试时在页面恢复时检查渠道标准接口是否都已调用
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public static WeakReference<Activity> topActivity = new WeakReference<>(null);

    public final YGSdkParams params;

    public ActivityTracker(YGSdkParams params) {
        this.params = params;
    }

    @Nullable
    public static Activity getTopActivity() {
        return topActivity.get();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        topActivity = new WeakReference<>(activity);
        if (params != null && params.isDebug()) {
            CheckMarketStandardUtil.autoCheck(activity);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared only when the destroyed activity is the tracked one, so destroying a background
        // activity keeps the current one. After a clear, getTopActivity returns null until another
        // activity is created or resumed.
        if (topActivity.get() == activity) {
            topActivity.clear();
        }
    }
}
