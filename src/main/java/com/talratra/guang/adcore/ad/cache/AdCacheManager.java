/*
 * Keeps at most one loaded ad loader per ad product id, time-stamped in mCacheTimes, and treats it
 * as usable until mMaxCacheTime (45 minutes by default) has passed. cacheAd starts a YGAdHolder
 * load unless a fresh entry exists, the same id is already loading, or five loads are in flight,
 * in which case the request goes to mWaitQueue. When a load succeeds or fails, the listener clears
 * the id's in-flight mark, starts the next queued request from the top activity and runs
 * refreshCache to reload expired entries. Callers read entries with getAdFromCache, which leaves
 * them in the map, or take them with peekAdFromCache, which removes them.
 */
package com.talratra.guang.adcore.ad.cache;

import android.app.Activity;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.listener.SimpleAdListener;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.core.YGAdHolder;
import com.talratra.guang.adcore.core.YGAdHolderParams;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.common.ad.YGAdRequest;
import com.talratra.guang.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

// ad cache pool
public class AdCacheManager {
    
    /**
     * Volatile, so the double-checked locking in getDefault never hands another thread a
     * half-built instance.
     */
    public static volatile AdCacheManager instance;
    
    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static AdCacheManager getDefault() {
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager();
                }
            }
        }
        
        return instance;
    }
    
    /**
     * Keyed by ad product id; values are what succeedLoader.toCache() returns.
     */
    public ConcurrentMap<String, AdLoader> mLoaderCache = new ConcurrentHashMap<>();//cache ad loader in map
    /**
     * Written together with the loader on success; isExpired treats a missing timestamp as
     * expired.
     */
    public ConcurrentMap<String, Long> mCacheTimes = new ConcurrentHashMap<>();//记录每个广告位缓存的时间戳
    /**
     * Static, so setMaxCacheTime on any instance changes it for all; it is both the expiry age and
     * the minimum gap between refreshCache sweeps.
     */
    public static long mMaxCacheTime = TimeUnit.MINUTES.toMillis(45);
    /**
     * Starts at 0, so the first refreshCache sweep can run as soon as no loads are running or
     * queued.
     */
    public volatile long mLastCheckTime;
    /**
     * Requests whose load has started and not yet reported back; mLock guards it because HashSet
     * is not thread-safe, and its size caps concurrent loads at five.
     */
    public volatile Set<YGAdRequest> mCachingRequests = new HashSet<>();
    public ReadWriteLock mLock = new ReentrantReadWriteLock();
    /**
     * Holds requests deferred because five loads were running; pollWaitingAd starts one each time
     * a load finishes.
     */
    public Queue<YGAdRequest> mWaitQueue = new LinkedBlockingQueue<>();

    public void cacheAd(Activity activity, YGAdRequest request) {
        cacheAd(activity, request, false);
    }

    /**
     * For seven ids and an empty pool, the first five start loading and the last two are queued.
     */
    public void cacheAds(Activity activity, List<String> adProductIds) {
        if (adProductIds != null && !adProductIds.isEmpty()) {
            for (String id : adProductIds) {
                cacheAd(activity, new YGAdRequest(id));
            }
        }
    }

    /**
     * Checks run in order: fresh entry (skip), same id loading (skip), five in flight (queue),
     * otherwise start a load.
     */
    public void cacheAd(Activity activity, YGAdRequest request, boolean isHighEcpmPlat) {
        if (activity != null && activity.getApplicationContext() != null) {
            final String positionId = request.getAdProductId();
            // An expired entry falls through and is reloaded, and the new loader overwrites it on
            // success.
            if (mLoaderCache.get(positionId) != null && !isExpired(positionId)) {//缓存的广告对象没过取出时间
                LogUtils.logv("AdCacheManager", "AdCacheManager -- 广告缓存没过期，position：" + positionId);
            } else {
                if (isCaching(request)) {
                    LogUtils.logv("AdCacheManager", "AdCacheManager -- 这个广告位正在缓存中, 不要重复缓存，position：" + positionId);
                } else if (mCachingRequests.size() >= 5) {//缓存广告对象数量，最多5个
                    addToWaitQueue(request);
                    LogUtils.logv("AdCacheManager", "AdCacheManager -- 缓存队列满了，先等一下再缓存, 加入等待队列， position ：" + positionId);
                } else {
                    LogUtils.logv("AdCacheManager", "AdCacheManager -- 开始缓存广告，position：" + positionId);
                    YGAdHolderParams params = new YGAdHolderParams();
                    params.setUseCache(true);
                    params.setForceCache(isHighEcpmPlat);//是否强制缓存
                    final YGAdHolder holder = new YGAdHolder(activity, request, params);
                    // The listener captures positionId, so completion clears only this id's
                    // in-flight mark.
                    holder.setAdListener(new SimpleAdListener() {
                        @Override
                        public void onAdLoaded() {
                            AdLoader succeedLoader = holder.getSucceedLoader();//加载成功的广告加载器
                            if (succeedLoader != null) {
                                getLoaderCache(AdCacheManager.this).put(positionId, succeedLoader.toCache());//保存加载成功的广告加载器
                                // The timestamp is set on success, so isExpired measures age from
                                // when the ad finished loading.
                                getCacheTimes(AdCacheManager.this).put(positionId, System.currentTimeMillis());//保存缓存成功的广告时间
                                LogUtils.logv("AdCacheManager", "AdCacheManager -- 广告缓存成功，position：" + positionId);
                                // The slot is freed before polling the queue, so the polled
                                // request is not turned away as a duplicate or as over the limit
                                // of five.
                                removeCachingAccess(AdCacheManager.this, positionId);
                                cacheNextWaitingAccess(AdCacheManager.this);//读取下一个要缓存的广告请求
                                refreshCacheAccess(AdCacheManager.this);//检查缓存池并重新缓存过期的广告
                            }
                        }

                        @Override
                        public void onAdFailed(String adError) {
                            removeCachingAccess(AdCacheManager.this, positionId);
                            cacheNextWaitingAccess(AdCacheManager.this);
                            LogUtils.loge("AdCacheManager", "AdCacheManager -- 广告缓存失败，position：" + positionId);
                            refreshCacheAccess(AdCacheManager.this);
                        }
                    });
                    // Marked before load(), so even if the holder reports back on the calling
                    // thread, the listener's removal finds the mark.
                    markCaching(request);
                    holder.load();
                }
            }
        } else {
            LogUtils.logw(null, "cache ad but activity is null");
        }
    }

    /**
     * An expired loader yields null but stays in the map until overwritten or removed.
     */
    public AdLoader getAdFromCache(String position) {
        AdLoader cacheLoader = mLoaderCache.get(position);
        if (cacheLoader != null && !isExpired(position)) {
            return cacheLoader;
        }
        return null;
    }

    /**
     * Removes the loader, so the caller owns it and the next cacheAd for this position loads
     * again.
     */
    public AdLoader peekAdFromCache(String position) {
        if (position == null) {
            return null;
        }
        AdLoader cacheLoader = getAdFromCache(position);
        if (cacheLoader != null) {
            return mLoaderCache.remove(position);
        }
        return null;
    }

    public void removeFormCache(String position, AdLoader loader) {
        // Identity check: a newer loader stored since for the same position is left in place.
        if (mLoaderCache.get(position) == loader) {
            mLoaderCache.remove(position);
        }
    }

    public void setMaxCacheTime(int minutes) {
        // For example, 30 minutes becomes 1,800,000 ms.
        mMaxCacheTime = TimeUnit.MINUTES.toMillis(minutes);
    }

    public final void refreshCache() {
        long currentTime = System.currentTimeMillis();
        // Sweeps only when at least mMaxCacheTime has passed since the last sweep and nothing is
        // loading or queued.
        if((currentTime - mLastCheckTime) >= mMaxCacheTime && mCachingRequests.size() == 0 && mWaitQueue.size() == 0) {
            LogUtils.logi("AdCacheManager", "==========缓存检查间隔时间到了，检查缓存池并更新=========");
            mLastCheckTime = currentTime;
            Iterator<String> iterator = mLoaderCache.keySet().iterator();

            while(iterator.hasNext()) {
                String pos = iterator.next();
                AdLoader loader = mLoaderCache.get(pos);
                if (loader == null || isExpired(pos)) {
                    Activity topActivity = YGSdk.getTopActivity();
                    if (topActivity != null) {
                        // The entry is read again, and the reload uses the cached loader's own
                        // request through cacheAd's usual checks.
                        AdLoader currentLoader = mLoaderCache.get(pos);
                        if (currentLoader != null) {
                            cacheAd(topActivity, currentLoader.getSceneAdRequest());
                        }
                    }
                }
            }
        }

    }
    
    // 缓存是否过期
    public final boolean isExpired(String pos) {
        // Boundary is inclusive: with 45 minutes, an ad cached exactly 2,700,000 ms ago is already
        // expired.
        Long cacheTime = mCacheTimes.get(pos);
        return cacheTime == null || System.currentTimeMillis() - cacheTime >= mMaxCacheTime;
    }

    /**
     * Matches by ad product id, not by request identity; returning from inside the try still
     * releases the read lock through finally.
     */
    public final boolean isCaching(YGAdRequest request) {
        boolean result;
        mLock.readLock().lock();
        
        try {
            Iterator iterator = mCachingRequests.iterator();
            YGAdRequest r;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }
                
                r = (YGAdRequest)iterator.next();
            } while(!r.getAdProductId().equals(request.getAdProductId()));
            
            result = true;
        } finally {
            mLock.readLock().unlock();
        }
        
        return result;
    }

    /**
     * The unbounded queue accepts duplicates; they are filtered later, when cacheAd runs on them.
     */
    public final void addToWaitQueue(YGAdRequest request) {
        mWaitQueue.add(request);
    }

    /**
     * Without a top activity the queue is left untouched; a polled request with an empty id is
     * discarded.
     */
    public final void pollWaitingAd() {
        Activity top = YGSdk.getTopActivity();
        if (top != null) {
            YGAdRequest request = mWaitQueue.poll();
            if (request != null && !TextUtils.isEmpty(request.getAdProductId())) {
                // The request passes through cacheAd again, so if it is already fresh or loading
                // it is only logged and not requeued.
                cacheAd(top, request);
            }
        }
    }

    public final void markCaching(YGAdRequest request) {
        mLock.writeLock().lock();
        
        try {
            mCachingRequests.add(request);
        } finally {
            mLock.writeLock().unlock();
        }
    }

    public final void removeCachingRequests(String pos) {
        mLock.writeLock().lock();
        
        try {
            // Matches are collected first and removed afterwards, so the set is not changed during
            // iteration; every request with the id is removed.
            List<YGAdRequest> result = new ArrayList<>();
            Iterator<YGAdRequest> iterator = mCachingRequests.iterator();

            while (iterator.hasNext()) {
                YGAdRequest request = iterator.next();
                if (request.getAdProductId().equals(pos)) {
                    result.add(request);
                }
            }

            mCachingRequests.removeAll(result);
        } finally {
            mLock.writeLock().unlock();
        }
    }

    /**
     * These static helpers let the anonymous listener reach the manager's members and simply
     * forward to them.
     */
    public static void cacheNextWaitingAccess(AdCacheManager accessor) {
        accessor.pollWaitingAd();
    }

    public static void refreshCacheAccess(AdCacheManager accessor) {
        accessor.refreshCache();
    }

    public static ConcurrentMap getLoaderCache(AdCacheManager accessor) {
        return accessor.mLoaderCache;
    }

    public static ConcurrentMap getCacheTimes(AdCacheManager accessor) {
        return accessor.mCacheTimes;
    }

    public static void removeCachingAccess(AdCacheManager accessor, String pos) {
        accessor.removeCachingRequests(pos);
    }
}
