/*
 * Keeps a static set of listeners and, while at least one is registered, runs scan on the global
 * work thread every 60 seconds. Each scan asks the notifier to dispatch cached ads only when both
 * global-config switches are on. The notifier's results reach every listener on the UI thread. The
 * volatile scanning flag is set in startScan and cleared by unregister or by a scan that finds no
 * listeners. startScan schedules a new chain only while the flag is clear.
 */
package com.talratra.guang.adcore.ad.cacheNoty;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.talratra.guang.adcore.ad.loader.cache.AdConfigCache;
import com.talratra.guang.adcore.ad.loader.cache.CacheShowUtils;
import com.talratra.guang.adcore.ad.loader.config.GlobalConfigBean;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.base.utils.thread.ThreadUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AdCacheListener;
import unnamed.AdCacheNotifier;

/**
 * 空闲缓存通知：业务方注册后，按全局配置的开关定时扫描高价池和共享池，
 * 把未通知过的空闲缓存（广告位类型、ecpm、剩余有效时长）通知给业务方
 */
public class AdCacheMonitor {

    public static final String TAG = "ygsdk_AD_CACHE_NOTIFY";
    //扫描间隔
    public static final long SCAN_INTERVAL_MILLIS = 60 * 1000L;

    /**
     * Copy-on-write, so notifyListeners iterates a snapshot while register or unregister run on
     * other threads.
     */
    public static final List<IUsableAdCacheListener> listeners = new CopyOnWriteArrayList<>();
    public static final AdCacheNotifier notifier = new AdCacheNotifier(new AdCacheListener() {
        @Override
        public void onCacheNotify(HashMap<Integer, CacheShowUtils> cacheMap) {
            // Moves delivery to the UI thread, whichever thread the notifier reports on.
            ThreadUtils.runInUIThread(() -> notifyListeners(cacheMap));
        }
    });
    public static final Runnable scanTask = AdCacheMonitor::scan;
    public static volatile boolean scanning;

    /**
     * 查询某个广告位类型的可用缓存，结果在主线程回调
     */
    public static void queryValidCache(int positionType, IQueryCallback callback) {
        ThreadUtils.runInGlobalWorkThread(() -> notifier.queryByType(positionType, callback));
    }

    /**
     * @param owner 不为空时在其销毁时自动注销
     */
    public static void register(@Nullable LifecycleOwner owner, @NonNull IUsableAdCacheListener listener) {
        // Registering the same listener twice keeps one entry, but startScan is still called.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (owner != null) {
            // Ties removal to the owner's destroy event. With a null owner the caller has to
            // unregister.
            owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner lifecycleOwner) {
                    unregister(listener);
                }
            });
        }
        startScan();
    }

    public static void unregister(@NonNull IUsableAdCacheListener listener) {
        listeners.remove(listener);
        // Removing the last listener clears the flag and drops the pending scan, so the next
        // register starts a fresh chain after a full interval.
        if (listeners.isEmpty()) {
            scanning = false;
            ThreadUtils.removeFromGlobalWorkThread(scanTask);
        }
    }

    public static synchronized void startScan() {
        if (scanning) {
            return;
        }
        scanning = true;
        ThreadUtils.runInGlobalWorkThreadDelay(scanTask, SCAN_INTERVAL_MILLIS);
    }

    /**
     * 全局配置开启了空闲缓存通知和后台扫描时才扫描；有监听时继续下一轮
     */
    public static void scan() {
        // Ends the chain without rescheduling when the flag was cleared or no listener is left.
        if (!scanning || listeners.isEmpty()) {
            scanning = false;
            return;
        }
        if (isNoticeEnabled()) {
            notifier.dispatchCachedAds();
        } else {
            LogUtils.logd(TAG, "未开启空闲缓存通知，本轮不扫描");
        }
        // Reschedules even when notices are disabled, so switching them on later takes effect
        // within one interval.
        ThreadUtils.runInGlobalWorkThreadDelay(scanTask, SCAN_INTERVAL_MILLIS);
    }

    public static boolean isNoticeEnabled() {
        GlobalConfigBean globalConfigBean = AdConfigCache.getGlobalConfigBean();
        if (globalConfigBean == null || globalConfigBean.adFrequencyConfig == null) {
            return false;
        }
        GlobalConfigBean.AdFrequencyConfig config = globalConfigBean.adFrequencyConfig;
        // Both the cache-notice and the background-scan switch must equal STATUS_ENABLE. A missing
        // config or frequency section counts as off.
        return config.isEnableAdCacheNotice == GlobalConfigBean.STATUS_ENABLE && config.isEnableBkgNotyScan == GlobalConfigBean.STATUS_ENABLE;
    }

    public static void notifyListeners(Map<Integer, CacheShowUtils> cacheMap) {
        for (Map.Entry<Integer, CacheShowUtils> entry : cacheMap.entrySet()) {
            CacheShowUtils cache = entry.getValue();
            // Each cache is marked notified before the listeners run. Every listener then gets the
            // map key, the loader's ecpm and the remaining valid time.
            cache.setNotified(true);
            for (IUsableAdCacheListener listener : listeners) {
                listener.onUsableAdCaCheNotify(entry.getKey(), cache.adLoader.getEcpm(), cache.getValidTimeLeft());
            }
        }
    }
}
