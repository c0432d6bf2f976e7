/*
 * Keeps loaded ads per string key in a map of TreeSets of CacheShowUtils wrappers, each set
 * ordered by ECPM_ORDER. Every public method that reads or changes a set locks the pool instance,
 * because the sets themselves are not thread-safe. Lookups go through usable(), which walks a set
 * from highest ecpm down and deletes unusable wrappers as it goes, so reading also prunes. put
 * stores a cache copy tagged with this pool's type, putAdLoader stores the loader as given, and
 * merge moves another pool's entries for a key into this one through put.
 */
package com.talratra.guang.adcore.ad.loader.cache;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.cache.ValidCache;
import com.talratra.guang.adcore.ad.loader.AdImpressionLimiter;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.ad.loader.config.AdConfigCenter;
import com.talratra.guang.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告缓存池：按 key（物理位/虚拟位或广告位类型）存放加载成功的广告，每个 key 下按 ecpm 从高到低排序。
 * 取广告时跳过并移除已过期或已展示的缓存。
 */
public class AdCachePool {

    private static final String TAG = "ygsdk_AD_CACHE_POOL";

    /**
     * 池内排序：ecpm 高的在前，ecpm 相同时入池早的在前
     */
    public static final Comparator<CacheShowUtils> ECPM_ORDER = (c1, c2) -> {
        // The same wrapper compares equal to itself without reading ecpm or time.
        if (c1 == c2) {
            return 0;
        }
        // The arguments are swapped so the higher ecpm sorts first. With c1 at 12.0 and c2 at 8.0,
        // compare(8.0, 12.0) is negative, so c1 comes before c2.
        int byEcpm = Double.compare(c2.adLoader.getEcpm(), c1.adLoader.getEcpm());
        if (byEcpm != 0) {
            return byEcpm;
        }
        int byTime = Long.compare(c1.getCacheTime(), c2.getCacheTime());
        if (byTime != 0) {
            return byTime;
        }
        // TreeSet treats a comparator result of 0 as a duplicate. This last tie-break keeps
        // distinct wrappers with equal ecpm and cache time from collapsing into one entry.
        return Integer.compare(System.identityHashCode(c1), System.identityHashCode(c2));
    };

    //ValidCache.CACHE_NORMAL、CACHE_SHARE、CACHE_HIGH、CACHE_BOTTOM
    public final int cacheType;
    /**
     * Map from key to its ordered set. Sets are created on demand by poolOf and removed whole by
     * drain.
     */
    public final Map<String, SortedSet<CacheShowUtils>> pools = new ConcurrentHashMap<>();

    public AdCachePool(int cacheType) {
        this.cacheType = cacheType;
    }

    /**
     * Being synchronized ensures that two threads asking for a new key share one set.
     */
    public final synchronized SortedSet<CacheShowUtils> poolOf(String key) {
        SortedSet<CacheShowUtils> pool = pools.get(key);
        if (pool == null) {
            pool = new TreeSet<>(ECPM_ORDER);
            pools.put(key, pool);
        }
        return pool;
    }

    /**
     * 放入缓存池：放入的是广告的缓存拷贝，标记来源池
     */
    public synchronized void put(String key, AdLoader loader) {
        // An empty key, a null loader, or a loader whose load did not succeed is ignored silently.
        if (TextUtils.isEmpty(key) || loader == null || !loader.loadSucceed) {
            return;
        }
        // A loader that is already a cache is stored as is, not copied again. The pool type is
        // then stamped on whichever object is stored.
        AdLoader cache = loader.isCache() ? loader : loader.toCache();
        cache.cachePoolType = cacheType;
        poolOf(key).add(new CacheShowUtils(cache));
        LogUtils.logd(TAG, "[" + typeName() + "]放入缓存，key：" + key + "，代码位：" + cache.getPositionId() + "，ecpm：" + cache.getEcpm());
    }

    /**
     * 把临时池 key 下的广告全部并入本池，临时池随之清空
     */
    public synchronized void merge(String key, AdCachePool from) {
        // Merging a pool into itself is skipped. Otherwise drain would remove the set and put
        // would add its entries back.
        if (from == null || from == this) {
            return;
        }
        // Each drained loader goes through this pool's put, so it is copied and re-tagged. On
        // NORMAL_POOL the overridden put also offers it to the share pool.
        for (AdLoader loader : from.drain(key)) {
            put(key, loader);
        }
    }

    /**
     * 取出 key 下的全部可用广告并清空
     */
    public synchronized List<AdLoader> drain(String key) {
        List<AdLoader> loaders = new ArrayList<>();
        // The whole set is removed from the map. Unusable wrappers in it are simply dropped.
        SortedSet<CacheShowUtils> pool = pools.remove(key);
        if (pool != null) {
            for (CacheShowUtils cache : pool) {
                if (!cache.isUnusable()) {
                    loaders.add(cache.adLoader);
                }
            }
        }
        return loaders;
    }

    /**
     * ecpm 最高的可用广告
     *
     * @param remove 是否同时从池中取走
     */
    public synchronized AdLoader getAd(String key, boolean remove) {
        // Passing null as the exception yields the highest usable entry, pruning unusable ones on
        // the way.
        CacheShowUtils best = firstUsable(key, null);
        if (best == null) {
            return null;
        }
        if (remove) {
            poolOf(key).remove(best);
        }
        return best.adLoader;
    }

    public synchronized boolean hasCache(String key) {
        return firstUsable(key, null) != null;
    }

    public synchronized int getCacheCount(String key) {
        // Counts usable entries through getCaches. Unlike usable(), this does not remove unusable
        // entries from the pool.
        return getCaches(key, true).size();
    }

    /**
     * key 下的缓存
     *
     * @param usableOnly 为 true 时只返回未过期、未展示的缓存
     */
    public synchronized Set<CacheShowUtils> getCaches(String key, boolean usableOnly) {
        // A new set is returned, so removing from it leaves the pool unchanged.
        Set<CacheShowUtils> caches = new TreeSet<>(ECPM_ORDER);
        SortedSet<CacheShowUtils> pool = pools.get(key);
        if (pool != null) {
            for (CacheShowUtils cache : pool) {
                if (!usableOnly || !cache.isUnusable()) {
                    caches.add(cache);
                }
            }
        }
        return caches;
    }

    public synchronized Collection<SortedSet<CacheShowUtils>> getPools() {
        // Each set is copied, but the keys are not returned.
        List<SortedSet<CacheShowUtils>> copies = new ArrayList<>();
        for (SortedSet<CacheShowUtils> pool : pools.values()) {
            copies.add(new TreeSet<>(pool));
        }
        return copies;
    }

    /**
     * ecpm 最高的两个可用候选：[0] 最高，[1] 次高，都不含当前广告。
     * 请求时跳过展示间隔限制中的广告，因此可能选到价格更低的缓存
     */
    public synchronized AdLoader[] getCacheCandidates(String key, AdLoader currentLoader, boolean isRequestAd) {
        AdLoader[] candidates = new AdLoader[2];
        int index = 0;
        // Walks usable entries from highest ecpm down and fills at most two slots. With ecpm 30 as
        // the current loader, 20 impression-limited, then 15 and 10, and isRequestAd true, the
        // result is [15, 10]. Unfilled slots stay null.
        for (CacheShowUtils cache : usable(key)) {
            AdLoader loader = cache.adLoader;
            if (loader == currentLoader || (isRequestAd && AdImpressionLimiter.isImpressionLimited(loader))) {
                continue;
            }
            candidates[index++] = loader;
            if (index == candidates.length) {
                break;
            }
        }
        return candidates;
    }

    public AdLoader getCacheAd(String key, AdLoader currentLoader, boolean isRequestAd) {
        // Null when no candidate qualifies.
        return getCacheCandidates(key, currentLoader, isRequestAd)[0];
    }

    ///////////////////////////////////////////////////////////////////////////
    // 共享池：按广告位类型共享给其它物理位
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 共享给该物理位的最高价广告；服务端配置为不使用共享池的物理位取不到
     */
    public synchronized AdLoader getShareAd(String key, String position, String vAdPosId, boolean remove) {
        // Positions configured not to use the share pool get nothing. Otherwise this is a plain
        // getAd on the key.
        if (AdConfigCenter.getInstance().isNotUseSharePoolCache(position)) {
            return null;
        }
        return getAd(key, remove);
    }

    public synchronized AdLoader[] getCacheCandidates(String key, String position, String vAdPosId, AdLoader currentLoader, boolean isRequestAd) {
        if (AdConfigCenter.getInstance().isNotUseSharePoolCache(position)) {
            // An empty two-slot array is returned rather than null, so callers reading [0] get
            // null.
            return new AdLoader[2];
        }
        return getCacheCandidates(key, currentLoader, isRequestAd);
    }

    public AdLoader getCacheAd(String key, String position, String vAdPosId, AdLoader currentLoader, boolean isRequestAd) {
        return getCacheCandidates(key, position, vAdPosId, currentLoader, isRequestAd)[0];
    }

    /**
     * 共享池 key 下是否有该物理位或虚拟位放入的广告
     */
    public synchronized boolean hasShareCache(String positionKey, String key) {
        // A match on either the loader's ad position id or its scene ad id counts.
        for (CacheShowUtils cache : usable(key)) {
            if (TextUtils.equals(positionKey, cache.adLoader.getAdPosId()) || TextUtils.equals(positionKey, cache.adLoader.getSceneAdId())) {
                return true;
            }
        }
        return false;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 临时池：一次请求内加载到的广告（未转为缓存拷贝）
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 放入本次请求加载成功的广告
     */
    public synchronized void putAdLoader(String key, AdLoader loader) {
        // Unlike put, this skips the load-success check, makes no cache copy and sets no pool tag.
        if (TextUtils.isEmpty(key) || loader == null) {
            return;
        }
        poolOf(key).add(new CacheShowUtils(loader));
    }

    /**
     * 本次会话加载到的最高价广告
     *
     * @param cacheLevel 0 瀑布流，1 Bidding
     */
    public synchronized AdLoader getAdLoader(String key, String sessionId, int cacheLevel) {
        for (CacheShowUtils cache : usable(key)) {
            AdLoader loader = cache.adLoader;
            // Multilevel loaders are grouped with bidding ones.
            boolean bidding = loader.isBiddingMode() || loader.isMultilevelMode();
            // A cacheLevel of 1 accepts only bidding or multilevel loaders, and any other value
            // accepts only waterfall ones. A null sessionId matches any session. For example,
            // cacheLevel 0 with a bidding loader gives false == true, so the loader is skipped.
            if ((cacheLevel == 1) == bidding && (sessionId == null || sessionId.equals(loader.getSessionId()))) {
                return loader;
            }
        }
        return null;
    }

    /**
     * 可用缓存，顺带移除过期或已展示的
     */
    public final List<CacheShowUtils> usable(String key) {
        List<CacheShowUtils> usable = new ArrayList<>();
        SortedSet<CacheShowUtils> pool = pools.get(key);
        if (pool == null) {
            return usable;
        }
        // Removal goes through the iterator so that deleting while walking the TreeSet does not
        // throw ConcurrentModificationException. Callers in this class hold the pool lock here.
        Iterator<CacheShowUtils> iterator = pool.iterator();
        while (iterator.hasNext()) {
            CacheShowUtils cache = iterator.next();
            if (cache.isUnusable()) {
                iterator.remove();
                LogUtils.logd(TAG, "[" + typeName() + "]移除" + (cache.isExpired() ? "过期" : "已展示") + "的缓存，key：" + key + "，代码位：" + cache.adLoader.getPositionId());
            } else {
                usable.add(cache);
            }
        }
        return usable;
    }

    public final CacheShowUtils firstUsable(String key, AdLoader except) {
        for (CacheShowUtils cache : usable(key)) {
            // The exception is matched by reference, not by equals.
            if (cache.adLoader != except) {
                return cache;
            }
        }
        return null;
    }

    public final String typeName() {
        // Any type other than the three listed, including the normal type, gets the normal-pool
        // label.
        switch (cacheType) {
            case ValidCache.CACHE_SHARE:
                return "共享池";
            case ValidCache.CACHE_HIGH:
                return "高价池";
            case ValidCache.CACHE_BOTTOM:
                return "兜底池";
            default:
                return "普通池";
        }
    }
}
