/*
 * A per-request pool whose put stores the loader through putAdLoader while holding this pool's
 * lock, and which keeps the cacheKey it was created with.
 */
package com.talratra.guang.adcore.ad.loader.cache;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 一次广告请求的临时池：分层组把加载成功但本次不用的广告放在这里，
 * 请求结束后由 YGAdHolder.refreshCacheToAdCachePool 并入普通池、高价池或兜底池
 */
public class TempAdCachePool extends AdCachePool {

    public final String cacheKey;

    public TempAdCachePool(int cacheType, String cacheKey) {
        super(cacheType);
        this.cacheKey = cacheKey;
    }

    /**
     * 临时池存放加载器本身，并入全局池时才转为缓存拷贝
     */
    @Override
    public synchronized void put(String key, AdLoader loader) {
        putAdLoader(key, loader);
    }
}
