/*
 * Wraps one cached AdLoader with a notified flag, and its static helpers decide whether any loader
 * can still be used. Expiry is the cache time plus cacheExpireTime minutes (30 when unset),
 * measured against SystemClock.elapsedRealtime. A material counts as shown once
 * loader.materialShown reads true.
 */
package com.talratra.guang.adcore.ad.loader.cache;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 缓存池中的一条缓存：缓存的广告、入池时间、有效期及是否已通知过业务方
 */
public class CacheShowUtils {

    //未下发有效期时的缓存有效时长（分钟）
    public static final int DEFAULT_EXPIRE_MINUTE = 30;

    public final AdLoader adLoader;
    /**
     * The field is volatile so a flag set on one thread is seen by other threads without locking.
     */
    public volatile boolean notified;

    public CacheShowUtils(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    /**
     * 同一条广告素材的任一拷贝（缓存或实体）已展示过
     */
    public static boolean hasCacheShow(AdLoader loader) {
        return loader != null && loader.materialShown.get();
    }

    /**
     * 已展示过或已过期的广告不可再用
     */
    public static boolean isInvalid(AdLoader loader) {
        // A cache time of 0 or less skips the expiry test, so such a loader is invalid only once
        // it has been shown.
        return hasCacheShow(loader) || (loader.getCacheTime() > 0 && getValidTimeLeft(loader) <= 0);
    }

    /**
     * 剩余有效时长（毫秒），入池时间与有效期都以 SystemClock.elapsedRealtime 计
     */
    public static long getValidTimeLeft(AdLoader loader) {
        int expireMinute = loader.cacheExpireTime > 0 ? loader.cacheExpireTime : DEFAULT_EXPIRE_MINUTE;
        // The 60000L literal keeps the multiplication in long. Example: cached at 1,000,000 ms
        // with no expire time gives 1,000,000 + 30 × 60000 = 2,800,000; at 2,000,000 ms the result
        // is 800,000, and once past expiry max clamps it to 0.
        long expireAt = loader.getCacheTime() + expireMinute * 60000L;
        return Math.max(0L, expireAt - SystemClock.elapsedRealtime());
    }

    public long getCacheTime() {
        return adLoader.getCacheTime();
    }

    public long getValidTimeLeft() {
        return getValidTimeLeft(adLoader);
    }

    public boolean isExpired() {
        return getValidTimeLeft() <= 0;
    }

    /**
     * 过期或素材已展示，需要从池中移除
     */
    public boolean isUnusable() {
        // Unlike isInvalid, this also applies expiry when the cache time is 0, so the time then
        // counts from boot.
        return isExpired() || hasCacheShow(adLoader);
    }

    public boolean isNotified() {
        return notified;
    }

    public void setNotified(boolean notified) {
        this.notified = notified;
    }
}
