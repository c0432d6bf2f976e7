/*
 * Keeps interaction state in one process-wide singleton: whether a click repeated the previous
 * coordinates, and which monitor keys have seen a matching activity created. A caller registers
 * class-name keywords under a key with startMonitor. onActivityCreated marks the key when an
 * activity's local class name contains one of those keywords, and stopMonitor later reports and
 * clears the match. saveResuourceId separately remembers ids per key so it can detect duplicates.
 */
package com.talratra.guang.adcore.ad.loader.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdActionControl implements Application.ActivityLifecycleCallbacks {

    public HashSet<String> activeActivityNames = new HashSet<>();
    public HashSet<String> matchedMonitorKeys = new HashSet<>();

    // 相同坐标连续点击标志
    public boolean clickSame;
    public float lastClickX, lastClickY;

    // 监听管理
    public ConcurrentHashMap<String, ArrayList<String>> monitorKeywords = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, HashSet<String>> resourceIdsByKey = new ConcurrentHashMap<>();

    public volatile static AdActionControl instance;

    /**
     * Double-checked locking: the volatile field makes the unlocked check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static AdActionControl getInstance() {
        if (instance == null) {
            synchronized (AdActionControl.class) {
                if (instance == null) {
                    instance = new AdActionControl();
                }
            }
        }
        return instance;
    }

    public final void resetActivityState(Activity activity) {
        String simpleName = activity.getLocalClassName();
        // 重置相同坐标点击标志
        clickSame = false;
        // 移除页面记录
        activeActivityNames.remove(simpleName);
    }

    public boolean isClickSame() {
        return clickSame;
    }

    /**
     * Matching is by case-sensitive substring, so the keyword Reward matches ui.RewardActivity;
     * one activity can mark several keys.
     */
    public final void matchActivityMonitors(Activity activity) {
        for (Map.Entry<String, ArrayList<String>> entry : monitorKeywords.entrySet()) {
            ArrayList<String> keywords = entry.getValue();
            if (keywords == null)
                continue;
            for (String keyword : keywords) {
                if (activity.getLocalClassName().contains(keyword)) {
                    matchedMonitorKeys.add(entry.getKey());
                }
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        try {
            matchActivityMonitors(activity);
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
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


    /**
     * Destroying any activity clears the repeated-click flag; exceptions are dropped so they never
     * reach the lifecycle caller.
     */
    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        try {
            resetActivityState(activity);
        } catch (Exception e) {
        }
    }


    // 缓存点击坐标，判断是否与上次坐标一致
    public void updateClickXY(float x, float y) {
        // Both coordinates must equal the previous click and be non-zero: (120,300) twice sets the
        // flag, (0,0) twice does not. A later different click does not clear the flag.
        if (lastClickX == x && lastClickY == y && x != 0 && y != 0) {
            clickSame = true;
        }
        this.lastClickX = x;
        this.lastClickY = y;
    }

    /**
     * Returns true only if id was already stored under fillId; e.g. saving x under a returns
     * false, and saving it again returns true. An empty id, a first id or an error gives false.
     */
    public boolean saveResuourceId(String fillId, String id) {
        try {
            if (TextUtils.isEmpty(id)) {
                return false;
            }
            HashSet<String> ids = resourceIdsByKey.get(fillId);
            if (ids == null) {
                ids = new HashSet<>();
                ids.add(id);
                resourceIdsByKey.put(fillId, ids);
                return false; // 首次创建
            } else {
                return !ids.add(id);
            }
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 新增监听的界面
     */
    public void startMonitor(String fillId, ArrayList<String> classNames) {
        try {
            // Clearing an old match first keeps a hit from an earlier round under this key from
            // being reported.
            matchedMonitorKeys.remove(fillId);
            monitorKeywords.put(fillId, classNames);
        } catch (Exception e) {
        }
    }

    /**
     * 停止监听，返回true表示监听的界面已命中，false表示未命中
     */
    public boolean stopMonitor(String fillId) {
        try {
            // An unmatched key returns false but stays registered, so a later activity can still
            // mark it; an error reports true.
            if (!matchedMonitorKeys.contains(fillId)) {
                return false;
            }
            matchedMonitorKeys.remove(fillId);
            monitorKeywords.remove(fillId);
            return true;
        } catch (Exception e) {
            return true;
        }
    }
}
