/*
 * Scans the ad cache pools for idle cached ads and picks, for each position type, the entry with
 * the highest eCPM. The constructor chains three filters (cache age and expiry, a configured eCPM
 * floor, whether the ad was already shown). It also combines a high-eCPM-pool query with a
 * shared-pool query. Each pool query yields at most one accepted entry per position type from each
 * sorted set, and the composite keeps the higher eCPM per key. queryByType answers one type
 * through a UI-thread callback, while dispatchCachedAds drops already-notified winners and hands
 * the whole map to the listener.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.cacheNoty.IQueryCallback;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.ad.loader.cache.AdCachePoolManager;
import com.talratra.guang.adcore.ad.loader.cache.AdConfigCache;
import com.talratra.guang.adcore.ad.loader.cache.CacheShowUtils;
import com.talratra.guang.adcore.ad.loader.config.GlobalConfigBean;
import com.talratra.guang.adcore.core.bean.ValidCacheInfo;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

/**
 * 空闲缓存查询
 */

public class AdCacheNotifier {

    /**
     * Log tag shared by every filter, query and result log in this class.
     */
    private static final String AD_CACHE_NOTIFY = "ygsdk_AD_CACHE_NOTIFY";

    /**
     * May be null; dispatchCachedAds still runs the full query, including any notified flags set
     * during merging, but reports nothing.
     */
    public final AdCacheListener listener;
    public final CacheFilter filter;
    public final CacheQuery query;

    public AdCacheNotifier(AdCacheListener listener) {
        this.listener = listener;

        // Each filter wraps the previous one and calls it before its own check, so checks run
        // innermost first: cache time, then eCPM floor, then transfer show. A failing check makes
        // the outer ones skip their own test and logging.
        CacheFilter f = new CacheTimeFilter(null);
        f = new EcpmThresholdFilter(f);
        f = new TransferShowFilter(f);
        this.filter = f;

        // Query order matters for ties: with equal eCPM and equal cache time, the entry merged
        // first (from this high-eCPM pool query) is kept.
        CacheQuery q1 = new HighEcpmPoolQuery();
        CacheQuery q2 = new SharedPoolQuery();

        this.query = new CompositeCacheQuery(q1, q2);
    }

    @WorkerThread
    public void queryByType(final int pid, final IQueryCallback callback) {
        // The whole combined query runs on every call with notification state ignored; only the
        // entry for pid is used and other types found are discarded.
        CacheShowUtils cacheShowUtils = query.query(filter, false).get(pid);
        if (cacheShowUtils == null) {
            LogUtils.logd(AD_CACHE_NOTIFY, "没有找到类型为[" + pid + "]的可用缓存");
            // The callback always runs on the UI thread, even though the scan itself runs on the
            // calling worker thread.
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    deliverEmpty(callback);
                }
            });
        } else {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    deliverValidCache(callback, cacheShowUtils);
                }
            });
        }
    }

    public static void deliverEmpty(IQueryCallback callback) {
        // A null result tells the callback that no usable cache exists for the requested type.
        callback.onQueryResult(null);
    }

    public static void deliverValidCache(IQueryCallback callback, CacheShowUtils cacheShowUtils) {
        // The callback gets a snapshot of position type, eCPM and remaining valid time rather than
        // the cache entry itself.
        callback.onQueryResult(new ValidCacheInfo(
                cacheShowUtils.adLoader.getPositionType(),
                cacheShowUtils.adLoader.getEcpm(),
                cacheShowUtils.getValidTimeLeft()
        ));
    }

    @WorkerThread
    public void dispatchCachedAds() {
        // With checkNotify true, pool queries prefer already-notified entries, merging may mark
        // tied entries as notified, and notified winners are removed before the map is returned.
        HashMap<Integer, CacheShowUtils> result = query.query(filter, true);

        if (listener != null) {
            // Guarantees the listener receives a non-null map, possibly empty, when nothing
            // passes.
            if (result == null) {
                result = new HashMap<Integer, CacheShowUtils>();
            }
            listener.onCacheNotify(result);
        }
    }

    /**
     * Accepts a raw map and forwards it through an unchecked conversion; values are assumed to be
     * CacheShowUtils.
     */
    public static void logNotifyMap(HashMap notifyMap) {
        logNotifyResults(notifyMap);
    }

    /**
     * 多池比价结果日志
     * @param resultMap 比价后的空闲缓存
     */
    public static void logNotifyResults(HashMap<Integer, CacheShowUtils> resultMap) {
        // Each entry is labelled by its loader's pool flags: shared pool is checked first, then
        // high-eCPM pool, otherwise an unknown pool.
        if (resultMap.size() > 0) {
            Iterator<Integer> iterator = resultMap.keySet().iterator();
            while (iterator.hasNext()) {
                Integer next = iterator.next();
                CacheShowUtils result = resultMap.get(next);
                AdLoader adLoader = null;
                if (result != null) {
                    adLoader = result.adLoader;
                }
                if (adLoader != null) {
                    LogUtils.logd(AD_CACHE_NOTIFY, "最终【多池比价】得【" + (adLoader.isAdCodeSharePoolCache() ? "共享池" : (adLoader.isHighEcpmPoolCache() ? "高价池" : "未知缓存池"))
                            + "】广告，类型为" + next + ", sceneId:" + adLoader.getSceneAdId() + ", positionId:" + adLoader.getPositionId() + ", ecpm:" + adLoader.getEcpm());
                }
            }
        } else {
            LogUtils.logd(AD_CACHE_NOTIFY, "多个缓存池都未找到合适的空闲广告，本轮查询结束！");
        }
    }

    /**
     * Rejects cache entries whose loader reports it has already been shown through transfer.
     */
    public static final class TransferShowFilter extends BaseCacheFilter {

        public TransferShowFilter(CacheFilter nextFilter) {
            super(nextFilter);
        }

        @Override
        public boolean accept(CacheShowUtils cacheShowUtils) {
            // Delegates to the inner filters first; this check and its log happen only when they
            // all pass.
            boolean pass = super.accept(cacheShowUtils);

            if (pass) {
                pass = !cacheShowUtils.adLoader.isHasTransferShow();
                LogUtils.logd(AD_CACHE_NOTIFY, "检查广告，类型：【" + cacheShowUtils.adLoader.getPositionType()
                        + "】，代码位Id:【" + cacheShowUtils.adLoader.getPositionId()
                        + "】是否已被展示：【" + cacheShowUtils.adLoader.isHasTransferShow()
                        + "】," + (pass ? "【通过】" : "【不通过】"));
            }
            return pass;
        }
    }

    /**
     * Rejects entries below the server-configured eCPM floor for their position type, and rejects
     * any type with no configured floor.
     */
    public static final class EcpmThresholdFilter extends BaseCacheFilter {

        public EcpmThresholdFilter(CacheFilter nextFilter) {
            super(nextFilter);
        }

        @Override
        public boolean accept(CacheShowUtils cacheShowUtils) {
            boolean pass = super.accept(cacheShowUtils);

            if (pass) {
                AdLoader adLoader = cacheShowUtils.adLoader;
                int pid = adLoader.getPositionType();
                double ecpm = adLoader.getEcpm();

                // A missing global config or missing limit list leaves findThreshold false, so the
                // entry is rejected below.
                List<GlobalConfigBean.NotyLimitConfig> notyLimitConfigs = getFrequencyConfig() != null ? getFrequencyConfig().notyConfigs : null;
                boolean findThreshold = false;

                if (notyLimitConfigs != null) {
                    for (GlobalConfigBean.NotyLimitConfig notyLimitConfig : notyLimitConfigs) {
                        if (pid == notyLimitConfig.positionType) {
                            findThreshold = true;
                            // The floor is inclusive: with a configured floor of 2.5, an ad with
                            // eCPM 2.5 passes and 2.49 fails.
                            pass = ecpm >= notyLimitConfig.ecpm;

                            LogUtils.logd(AD_CACHE_NOTIFY, "检查广告，类型：【" + pid
                                    + "】，代码位Id:【" + adLoader.getPositionId()
                                    + "】，Ecpm：【" + ecpm + "】, "
                                    + "服务器配置最底Ecpm阈值：【" + notyLimitConfig.ecpm + "】"
                                    + (pass ? "【通过】" : "【不通过】"));
                            // Only the first config entry matching the position type is used;
                            // later duplicates are ignored.
                            break;
                        }
                    }
                }

                if (!findThreshold) {
                    LogUtils.logd(AD_CACHE_NOTIFY, "检查广告，类型：【" + pid
                            + "】，代码位Id:【" + adLoader.getPositionId()
                            + "】，Ecpm：【" + ecpm + "】, "
                            + "服务器【未配置】该广告类型对应的Ecpm阈值，【不通过】");
                    pass = false;
                }
            }

            return pass;
        }
    }

    /**
     * Accepts only unexpired entries that have sat in the pool for at least the configured minimum
     * number of minutes.
     */
    public static final class CacheTimeFilter extends BaseCacheFilter {

        public CacheTimeFilter(CacheFilter nextFilter) {
            super(nextFilter);
        }

        @Override
        public boolean accept(CacheShowUtils cacheShowUtils) {
            boolean pass = super.accept(cacheShowUtils);
            if (pass) {
                // Falls back to 10 minutes when no frequency config exists; a configured value of
                // 0 reduces the age threshold to 0 ms.
                int notyGap = getFrequencyConfig() != null ? getFrequencyConfig().minNotyCacheMinute : 10;
                long currentTs = SystemClock.elapsedRealtime();
                long cacheTs = cacheShowUtils.getCacheTime();

                long gap = currentTs - cacheTs;
                int pid = cacheShowUtils.adLoader.getPositionType();
                String positionId = cacheShowUtils.adLoader.getPositionId();

                // Expiry rejects the entry regardless of how long it has been cached.
                if (cacheShowUtils.isExpired()) {
                    pass = false;

                    LogUtils.logd(AD_CACHE_NOTIFY, "检查广告，类型：【" + pid
                            + "】，代码位Id:【" + positionId
                            + "】，已入池：【" + gap / 1000 + "】秒, 超过失效时间"
                    );
                } else {
                    // Minutes convert to milliseconds: with notyGap 10 the threshold is 600000 ms,
                    // so an entry cached 540000 ms ago (9 minutes) fails and one cached 600000 ms
                    // ago passes.
                    pass = gap >= notyGap * 60000L;

                    LogUtils.logd(AD_CACHE_NOTIFY, "检查广告，类型：【" + pid
                            + "】，代码位Id:【" + positionId
                            + "】，已入池：【" + gap / 1000 + "】秒, "
                            + "服务器配置入池扫描时间为：【" + notyGap + "】分钟，"
                            + (pass ? "【通过】" : "【不通过】"));
                }
            }

            return pass;
        }
    }

    /**
     * Forms a singly linked chain of filters; each subclass calls super.accept to run the rest of
     * the chain before its own test.
     */
    public static abstract class BaseCacheFilter implements CacheFilter {
        public CacheFilter nextFilter;

        public BaseCacheFilter(CacheFilter nextFilter) {
            this.nextFilter = nextFilter;
        }

        @Override
        public boolean accept(CacheShowUtils cacheShowUtils) {
            // The end of the chain, where nextFilter is null, accepts everything, so a lone filter
            // applies only its own check.
            if (nextFilter != null) {
                return nextFilter.accept(cacheShowUtils);
            }
            return true;
        }

        /**
         * Returns null when no global config is cached; subclasses treat that as their default
         * case.
         */
        public GlobalConfigBean.AdFrequencyConfig getFrequencyConfig() {
            return AdConfigCache.getGlobalConfigBean() != null ? AdConfigCache.getGlobalConfigBean().adFrequencyConfig : null;
        }
    }

    /**
     * Returns true when the cache entry may be offered as an idle ad.
     */
    public interface CacheFilter {
        boolean accept(CacheShowUtils cacheShowUtils);
    }

    /**
     * 按条件过滤缓存
     */
    public static final class HighEcpmPoolQuery implements CacheQuery {

        public HighEcpmPoolQuery() {
        }

        /**
         * Walks every sorted set in the high-eCPM pool and returns a map from position type to one
         * chosen entry; an empty pool yields an empty map.
         */
        @Override
        public HashMap<Integer, CacheShowUtils> query(CacheFilter filter, boolean checkNotify) {

            Collection<? extends SortedSet<CacheShowUtils>> pools = AdCachePoolManager.highEcpmPool().getPools();
            if (pools.size() == 0) {
                LogUtils.logd(AD_CACHE_NOTIFY, "扫描出【高价池】为空");
            }
            HashMap<Integer, CacheShowUtils> resultMap = new HashMap<>();
            Set<CacheShowUtils> cacheSet;
            AdLoader adLoader;
            int pid;
            for (SortedSet<CacheShowUtils> sortedSet : pools) {
                cacheSet = sortedSet;
                for (CacheShowUtils cacheUtil : cacheSet) {
                    // Both branches below end with break, so each sorted set contributes at most
                    // its first accepted element in iteration order.
                    if (filter.accept(cacheUtil)) {
                        adLoader = cacheUtil.adLoader;
                        pid = adLoader.getPositionType();

                        // In notify mode an already-notified entry overwrites any entry earlier
                        // sets put for the same type, so that type can later be dropped by
                        // removeNotified.
                        if (checkNotify && cacheUtil.isNotified()) {
                            LogUtils.logd(AD_CACHE_NOTIFY, "查询到【高价池】广告，类型为" + adLoader.getPositionType() + ", positionId:" + adLoader.getPositionId() + ", ecpm:" + adLoader.getEcpm() + "【已通知过】");
                            resultMap.put(pid, cacheUtil);
                            break;
                        } else if (resultMap.get(pid) == null) {
                            LogUtils.logd(AD_CACHE_NOTIFY, "查询到合适的空闲【高价池】广告，类型为" + adLoader.getPositionType() + ", positionId:" + adLoader.getPositionId() + ", ecpm:" + adLoader.getEcpm());
                            resultMap.put(pid, cacheUtil);
                        }
                        break;
                    }
                }
            }

            // Logs the per-pool winners only; cross-pool comparison happens in
            // CompositeCacheQuery.
            if (resultMap.size() > 0) {
                Iterator<Integer> iterator = resultMap.keySet().iterator();
                while (iterator.hasNext()) {
                    Integer next = iterator.next();
                    CacheShowUtils result = resultMap.get(next);
                    AdLoader adLoader1 = null;
                    if (result != null) {
                        adLoader1 = result.adLoader;
                    }
                    if (adLoader1 != null) {
                        LogUtils.logd(AD_CACHE_NOTIFY, "比价得的空闲【高价池】广告，类型为" + next + ", positionId:" + adLoader1.getPositionId() + ", ecpm:" + adLoader1.getEcpm());
                    }
                }
            } else {
                LogUtils.logd(AD_CACHE_NOTIFY, "未找到合适的空闲【高价池】广告");
            }

            return resultMap;
        }
    }

    /**
     * Follows the same selection rules as HighEcpmPoolQuery, reading the sets from the shared pool
     * instead.
     */
    public static final class SharedPoolQuery implements CacheQuery {

        public SharedPoolQuery() {
        }

        @Override
        public HashMap<Integer, CacheShowUtils> query(CacheFilter filter, boolean checkNotify) {

            // An empty shared pool still yields an empty, non-null map.
            Collection<? extends SortedSet<CacheShowUtils>> pools = AdCachePoolManager.sharePool().getPools();
            if (pools.size() == 0) {
                LogUtils.logd(AD_CACHE_NOTIFY, "扫描出【共享池】为空");
            }
            HashMap<Integer, CacheShowUtils> resultMap = new HashMap<>();
            Set<CacheShowUtils> cacheSet;
            AdLoader adLoader;
            int pid;
            for (SortedSet<CacheShowUtils> sortedSet : pools) {
                cacheSet = sortedSet;
                for (CacheShowUtils cacheUtil : cacheSet) {
                    if (filter.accept(cacheUtil)) {
                        adLoader = cacheUtil.adLoader;
                        pid = adLoader.getPositionType();

                        // Same as the high-eCPM pool: a notified entry overwrites in notify mode,
                        // otherwise the first set's pick for a type is kept.
                        if (checkNotify && cacheUtil.isNotified()) {
                            LogUtils.logd(AD_CACHE_NOTIFY, "查询到【共享池】广告，类型为" + adLoader.getPositionType() + ", positionId:" + adLoader.getPositionId() + ", ecpm:" + adLoader.getEcpm() + "【已通知过】");
                            resultMap.put(pid, cacheUtil);
                            break;
                        } else if (resultMap.get(pid) == null) {
                            LogUtils.logd(AD_CACHE_NOTIFY, "查询到合适的空闲【共享池】广告，类型为" + adLoader.getPositionType() + ", positionId:" + adLoader.getPositionId() + ", ecpm:" + adLoader.getEcpm());
                            resultMap.put(pid, cacheUtil);
                        }
                        break;
                    }
                }
            }

            if (resultMap.size() > 0) {
                Iterator<Integer> iterator = resultMap.keySet().iterator();
                while (iterator.hasNext()) {
                    Integer next = iterator.next();
                    CacheShowUtils result = resultMap.get(next);
                    AdLoader adLoader1 = null;
                    if (result != null) {
                        adLoader1 = result.adLoader;
                    }
                    if (adLoader1 != null) {
                        LogUtils.logd(AD_CACHE_NOTIFY, "池内比价得空闲【共享池】广告，类型为" + next + ", positionId:" + adLoader1.getPositionId() + ", ecpm:" + adLoader1.getEcpm());
                    }
                }
            } else {
                LogUtils.logd(AD_CACHE_NOTIFY, "未找到合适的空闲【共享池】广告");
            }
            return resultMap;
        }
    }

    /**
     * Implementations return a map keyed by position type; CompositeCacheQuery skips a null map.
     */
    public interface CacheQuery {
        HashMap<Integer, CacheShowUtils> query(CacheFilter filter, boolean checkNotify);
    }

    /**
     * 组合查询，对查询结果进行比价
     */
    public static final class CompositeCacheQuery implements CacheQuery {

        /**
         * Fixed-size list in constructor argument order, which sets the merge order.
         */
        public final List<CacheQuery> queries;

        public CompositeCacheQuery(CacheQuery... queries) {
            this.queries = Arrays.asList(queries);
        }

        /**
         * Keeps one entry per key: a new key is inserted and a strictly higher candidate eCPM
         * replaces the existing one. A lower candidate is dropped.
         */
        public final void mergeEntry(HashMap<Integer, CacheShowUtils> resultMap, Integer key, CacheShowUtils candidateShowUtils, boolean checkNotify) {
            //对查询结果按照类型进行比价
            if (!resultMap.containsKey(key)) {
                resultMap.put(key, candidateShowUtils);
            } else {
                CacheShowUtils cacheShowUtils = resultMap.get(key);
                // A missing existing entry or loader counts as eCPM 0, so any positive candidate
                // replaces it.
                double ecpm = (cacheShowUtils != null && cacheShowUtils.adLoader != null) ? cacheShowUtils.adLoader.getEcpm() : 0;
                int compare = Double.compare(candidateShowUtils.adLoader.getEcpm(), ecpm);
                if (compare > 0) {
                    resultMap.put(key, candidateShowUtils);
                } else if (compare == 0) { //价格一致
                    // In notify mode a tie keeps the existing entry but marks it notified if
                    // either side was, so removeNotified later drops the whole key.
                    if (checkNotify) {
                        if (cacheShowUtils.isNotified() || candidateShowUtils.isNotified()) { //存在已通知的广告，被视为非新鲜广告
                            cacheShowUtils.setNotified(true);
                        }
                    } else {
                        // Outside notify mode the more recently cached entry wins a tie: existing
                        // 5.0 cached at 1000 versus candidate 5.0 cached at 2000 keeps the
                        // candidate.
                        if (cacheShowUtils.getCacheTime() < candidateShowUtils.getCacheTime()) {
                            resultMap.put(key, candidateShowUtils);
                        }
                    }

                }
            }
        }

        /**
         * Removes every entry whose winner is flagged notified, logging each removal.
         */
        public final void removeNotified(HashMap<Integer, CacheShowUtils> resultMap) {
            if (resultMap != null && resultMap.size() > 0) {

                // Keys are collected first and removed afterwards so the map is not modified while
                // its entry iterator is in use.
                List<Integer> notifiedKeys = new ArrayList<>();

                Iterator<Map.Entry<Integer, CacheShowUtils>> iterator = resultMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, CacheShowUtils> next = iterator.next();
                    CacheShowUtils value = next.getValue();
                    if (value.isNotified()) {
                        notifiedKeys.add(next.getKey());
                    }
                }

                if (notifiedKeys.size() > 0) {
                    for (Integer key : notifiedKeys) {
                        CacheShowUtils idle = resultMap.remove(key);
                        if (idle != null) {
                            AdLoader adLoader = idle.adLoader;
                            LogUtils.logd(AD_CACHE_NOTIFY, "最终【多池比价】，【" + (adLoader.isAdCodeSharePoolCache() ? "共享池" : (adLoader.isHighEcpmPoolCache() ? "高价池" : "未知缓存池"))
                                    + "】广告，类型为" + key + ", sceneId:" + adLoader.getSceneAdId() + ", positionId:" + adLoader.getPositionId() + ", ecpm:" + adLoader.getEcpm() + ",已通知过，移出通知集合");
                        }
                    }
                }
            }
        }

        /**
         * 查询缓存，并对查询结果进行比价
         * @param checkNotify 是否检查通知状态，为 true 时从结果中排除已通知过的广告
         */
        @Override
        public HashMap<Integer, CacheShowUtils> query(CacheFilter filter, boolean checkNotify) {
            // Runs each query in order against the same filter and merges their results into one
            // map; the composite always returns a non-null map.
            HashMap<Integer, CacheShowUtils> resultMap = new HashMap<>();
            for (CacheQuery query : queries) {
                HashMap<Integer, CacheShowUtils> data = query.query(filter, checkNotify);
                if (data != null) {
                    Iterator<Map.Entry<Integer, CacheShowUtils>> iterator = data.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<Integer, CacheShowUtils> next = iterator.next();
                        mergeEntry(resultMap, next.getKey(), next.getValue(), checkNotify);
                    }
                }
            }

            // Removal happens only after all pools are merged, so a notified winner hides its type
            // even if a lower-priced fresh entry existed in another pool.
            if (checkNotify) {
                removeNotified(resultMap);
            }
            // Logs the final merged result, or a no-result message when the map is empty.
            logNotifyMap(resultMap);

            return resultMap;
        }
    }

}
