/*
 * Holds the four process-wide pools as static singletons and builds short-lived per-request pools
 * on demand. The normal pool's put is overridden to also offer each stored loader to the share
 * pool, which keys entries by position type. The instance exists only to count high-ecpm or
 * bottom-pool entries.
 */
package com.talratra.guang.adcore.ad.loader.cache;

import com.talratra.guang.adcore.ad.cache.ValidCache;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.ad.loader.config.AdConfigCenter;

/**
 * 全局缓存池：普通池（按物理位/虚拟位）、共享池、高价池、兜底池（按广告位类型），
 * 以及每次请求用的临时池
 */
public class AdCachePoolManager {

    /**
     * 普通池：放入的广告若允许共享且共享池已开启、ecpm 达到共享门槛，同时放入共享池
     */
    public static final AdCachePool NORMAL_POOL = new AdCachePool(ValidCache.CACHE_NORMAL) {
        @Override
        public synchronized void put(String key, AdLoader loader) {
            super.put(key, loader);
            shareIfAllowed(loader);
        }
    };
    public static final AdCachePool SHARE_POOL = new AdCachePool(ValidCache.CACHE_SHARE);
    public static final AdCachePool HIGH_ECPM_POOL = new AdCachePool(ValidCache.CACHE_HIGH);
    public static final AdCachePool BOTTOM_POOL = new AdCachePool(ValidCache.CACHE_BOTTOM);

    public static final AdCachePoolManager INSTANCE = new AdCachePoolManager();

    public static AdCachePoolManager getInstance() {
        return INSTANCE;
    }

    public static AdCachePool normalPool() {
        return NORMAL_POOL;
    }

    public static AdCachePool sharePool() {
        return SHARE_POOL;
    }

    public static AdCachePool highEcpmPool() {
        return HIGH_ECPM_POOL;
    }

    public static AdCachePool bottomPool() {
        return BOTTOM_POOL;
    }

    /**
     * 一次请求的临时池，请求结束后并入普通池
     */
    public static AdCachePool normalCachePoolFor(String cacheKey) {
        // Each call returns a new pool that no static field references, so the caller owns it.
        return new TempAdCachePool(ValidCache.CACHE_NORMAL, cacheKey);
    }

    public static AdCachePool highEcpmCachePoolFor(String cacheKey) {
        return new TempAdCachePool(ValidCache.CACHE_HIGH, cacheKey);
    }

    public static AdCachePool bottomCachePoolFor(String cacheKey) {
        return new TempAdCachePool(ValidCache.CACHE_BOTTOM, cacheKey);
    }

    /**
     * 高价池（highEcpmPool 为 true）或兜底池中某个广告位类型的可用缓存个数
     */
    public int getCacheCount(String key, boolean highEcpmPool) {
        return (highEcpmPool ? HIGH_ECPM_POOL : BOTTOM_POOL).getCacheCount(key);
    }

    public static void shareIfAllowed(AdLoader loader) {
        // Sharing needs a non-null loader, the global share switch on, and the loader's own
        // position config allowing sharing.
        if (loader == null || !AdConfigCenter.isOpenADCodeSharePool() || !loader.positionConfigItem.isOpenShare()) {
            return;
        }
        Double limitEcpm = AdConfigCenter.getADCodeSharePoolLimitEcpm();
        // A null limit means there is no threshold. With a limit of 5.0, an ecpm of 4.9 is
        // rejected and 5.0 is shared.
        if (limitEcpm != null && loader.getEcpm() < limitEcpm) {
            return;
        }
        // The share pool key is the position type as a string, so every position of that type can
        // draw from it.
        SHARE_POOL.put(String.valueOf(loader.getPositionType()), loader);
    }
}
