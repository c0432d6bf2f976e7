/*
 * Keeps a high-eCPM ad cache pool filled for each ad position type, driven by a server config that
 * is either fetched or reused from AdConfigCache for up to 12 hours after the last successful
 * fetch. A batch fill runs startAutoFill → triggerFillBatch → preloadItemOnce → fillNext over the
 * pendingItems queue, with at most fillNum loads at once, and hands over to
 * AdPreLoader.fillBottomAdPool once the queue is empty and nothing is loading. Single-type top-ups
 * (ensurePoolFilled, refreshPool, autoFill) go through preloadHighPool. Every finished load passes
 * through scheduleRetry, which queues a delayed UI-thread check that reloads the type until its
 * cached count reaches minCacheCount. The singleton's shared state is the autoFilling flag, the
 * loadingTypes set behind a read-write lock, and the per-type retry counters and retrying set.
 */
package com.talratra.guang.adcore.ad.loader;

import com.talratra.guang.adcore.ad.cache.ValidCache;
import com.talratra.guang.adcore.ad.controller.PositionConfigController;
import com.talratra.guang.adcore.ad.data.AdInfo;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.listener.SimpleAdListener;
import com.talratra.guang.adcore.ad.loader.cache.AdCachePoolManager;
import com.talratra.guang.adcore.ad.loader.cache.AdConfigCache;
import com.talratra.guang.adcore.ad.loader.config.GlobalConfigBean;
import com.talratra.guang.adcore.ad.statistics.StatisticsHelp;
import com.talratra.guang.adcore.ad.statistics.bean.ResultStatisticsBean;
import com.talratra.guang.adcore.core.YGAdHolder;
import com.talratra.guang.adcore.core.YGAdHolderParams;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.adcore.core.listeners.ValueCallback;
import com.talratra.guang.base.common.ad.YGAdRequest;
import com.talratra.guang.base.net.ICommonRequestListener;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 高价值广告池加载器
 */
public final class AdHighEcpmPoolLoader {

    /**
     * 最后一次请求服务器配置的时间
     */
    public long lastRequestTime;
    /**
     * 最后一次获取配置的时间
     */
    public long lastFetchTime;
    /**
     * 最后一次请求服务器配置成功的时间
     */
    public long lastSuccessTime;

    /**
     * 缓存时长12小时
     */
    private static final long CACHE_TIME = 12 * 60 * 60 * 1000;

    /**
     * Log tag for every log call in this class; preloadItemOnce builds the load worker's log tag
     * from the same prefix plus the pool ID.
     */
    private static final String AD_HIGH_EMCP = "ygsdk_AD_HIGH_ECPM";

    /**
     * 自动填充高价值广告池的锁
     */
    public final AtomicBoolean autoFilling = new AtomicBoolean(false);

    /**
     * 等待填充的列表
     */
    public List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> pendingItems = new ArrayList<>();

    /**
     * 单例
     */
    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialised, which happens on the first
         * getInstance call. Java's class-initialisation rules give exactly one instance without
         * explicit locking, and both getInstance methods return this object.
         */
        public static final AdHighEcpmPoolLoader INSTANCE = new AdHighEcpmPoolLoader();

        public static AdHighEcpmPoolLoader getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 记录正在加载中的广告信息
     */
    public final Set<String> loadingTypes = new HashSet<>();

    /**
     * 记录每个高价值池类型的重试次数
     */
    public final Map<String, Integer> retryCounts = new HashMap<>();

    /**
     * 记录已提交了延迟重试任务的高价值池类型
     */
    public final Set<String> retryingTypes = Collections.synchronizedSet(new HashSet<>());

    /**
     * 正在加载中类型集合的读写锁
     */
    public final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * 结果监听
     */
    public final List<ValueCallback<ValidCache>> listeners = new ArrayList<>();

    public static AdHighEcpmPoolLoader getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 开始自动填充高价值广告池
     *
     * @param fillNum 每次填充个数
     */
    public void startAutoFill(int fillNum) {
        LogUtils.logi(AD_HIGH_EMCP, "\u5f00\u59cb\u81ea\u52a8\u586b\u5145\u9ad8\u4ef7\u503c\u5e7f\u544a\u6c60");
        // Sets the flag whether or not a batch is already running. While the flag is true,
        // ensurePoolFilled skips its checks. The flag is cleared on a fetch failure, when
        // triggerFillBatch finds nothing to fill, or in fillNext once nothing is pending or
        // loading.
        autoFilling.compareAndSet(false, true);
        fetchConfig(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> result) {
                // Replaces the whole queue with the list from collectItems, which is a new
                // ArrayList, so triggerFillBatch and preloadItemOnce can remove items from it.
                // Items left over from an earlier batch are dropped.
                pendingItems = result;
                triggerFillBatch(fillNum);
            }

            @Override
            public void onFail(String errorInfo) {
                LogUtils.logi(AD_HIGH_EMCP, "\u5f00\u59cb\u81ea\u52a8\u586b\u5145\u9ad8\u4ef7\u503c\u5e7f\u544a\u6c60\uff1a" + errorInfo);
                autoFilling.compareAndSet(true, false);
            }
        });
    }

    /**
     * First prunes types whose cache already meets minCacheCount, then starts loads from the head
     * of pendingItems. The remaining items are started one at a time by fillNext as each load
     * ends. Both empty cases end the batch and move on to the bottom ad pool.
     */
    public final void triggerFillBatch(int fillNum) {
        if (pendingItems == null || pendingItems.isEmpty()) {
            LogUtils.logi(AD_HIGH_EMCP, "\u81ea\u52a8\u586b\u5145\u9ad8\u4ef7\u503c\u5e7f\u544a\u6c60\u4e3a\u7a7a");
            autoFilling.compareAndSet(true, false);
            AdPreLoader.getInstance().fillBottomAdPool();
            return;
        }
        // Matches are collected first and removed after the loop, because removing inside a
        // for-each over pendingItems would throw ConcurrentModificationException.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> remove = new ArrayList<>();
        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem pendingItem : pendingItems) {
            if (isCacheEnough(pendingItem)) {
                remove.add(pendingItem);
            }
        }
        pendingItems.removeAll(remove);
        //移除缓存已充足的项后，判断列表是否为空
        if (pendingItems.isEmpty()) {
            LogUtils.logi(AD_HIGH_EMCP, "\u9ad8\u4ef7\u503c\u5e7f\u544a\u6c60\u4e3a\u7a7a");
            AdPreLoader.getInstance().fillBottomAdPool();
            autoFilling.compareAndSet(true, false);
            return;
        }
        // 最多同时填充 fillNum 个，其余的在前面的加载结束后依次填充
        int count = fillNum;
        // Example: fillNum 3 with 5 pending gives count 3, so three loads start now and fillNext
        // starts the other two as loads finish. With 2 pending, count becomes 2.
        if (pendingItems.size() < fillNum) {
            count = pendingItems.size();
        }
        for (int i = 0; i < count; i++) {
            // If a type is already loading, preloadItemOnce drops that item and calls fillNext,
            // which can consume further items. The queue can therefore empty before count
            // iterations have run.
            if (pendingItems.isEmpty()) {
                return;
            }
            // Always takes the head, because each preloadItemOnce call removes the item it was
            // given, so the next iteration sees a new head.
            preloadItemOnce(pendingItems.get(0));
        }
    }

    /**
     * 强制刷新高价值广告池
     *
     * @param listener 回调
     */
    public void forceRefreshConfig(ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> listener) {
        // Always asks the server, unlike fetchConfig, which reuses a config younger than
        // CACHE_TIME. The stored config is read before the request so the failure branch can fall
        // back to it.
        lastRequestTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean fillHighEcpmPoolConfig = AdConfigCache.getFillHighEcpmPoolConfig();
        PositionConfigController.getInstance(YGSdk.getApplication()).fetchHighEcpmConfig(
                new ICommonRequestListener<HighEcpmPositionConfigBean>() {
                    @Override
                    public void onSuccess(HighEcpmPositionConfigBean result) {
                        // lastSuccessTime restarts the 12-hour window that isConfigExpired checks.
                        // lastFetchTime is updated on every outcome. Both values are later passed
                        // to loadFillHighEcpmPool.
                        lastSuccessTime = System.currentTimeMillis();
                        lastFetchTime = System.currentTimeMillis();
                        BottomAdPoolLoader.getInstance().applyHighEcpmConfig(result);
                        // The listener runs before the new config is stored. During the callback,
                        // anything that reads AdConfigCache, such as findItem, still sees the
                        // earlier config.
                        listener.onSuccess(collectItems(result));
                        AdConfigCache.putFillHighEcpmPoolConfig(result);
                    }

                    @Override
                    public void onFail(String errorInfo) {
                        lastFetchTime = System.currentTimeMillis();
                        //收集错误信息
                        ResultStatisticsBean errorBean = new ResultStatisticsBean();
                        errorBean.errorType = "\u83b7\u53d6\u9ad8\u4ef7\u503c\u5e7f\u544a\u6c60\u914d\u7f6e";
                        errorBean.resultInfo = errorInfo;
                        StatisticsHelp.collectError(errorBean);
                        // If a config was stored earlier, a failed refresh still reports success
                        // with that config's items, so the listener cannot tell the two cases
                        // apart. Only when nothing is stored does the listener's onFail run.
                        if (fillHighEcpmPoolConfig != null) {
                            LogUtils.logi(AD_HIGH_EMCP, " \u300a\u5f3a\u5236\u5237\u65b0\u300b \u9ad8\u4ef7\u503c\u5e7f\u544a\u6c60\uff0c\u5931\u8d25\uff0c\u4f7f\u7528\u4e0a\u4e00\u6b21\u7684\u7f13\u5b58\uff0c\u56de\u8c03\u6210\u529f");
                            BottomAdPoolLoader.getInstance().applyHighEcpmConfig(fillHighEcpmPoolConfig);
                            listener.onSuccess(collectItems(fillHighEcpmPoolConfig));
                        } else {
                            LogUtils.logi(AD_HIGH_EMCP, " \u300a\u5f3a\u5236\u5237\u65b0\u300b \u9ad8\u4ef7\u503c\u5e7f\u544a\u6c60\uff0c\u5931\u8d25\uff0c\u4e5f\u6ca1\u6709\u53ef\u4f9b\u4f7f\u7528\u7684\u7f13\u5b58\uff0c\u56de\u8c03\u5931\u8d25\uff01");
                            listener.onFail(errorInfo);
                        }
                    }
                });
    }

    /**
     * Delivers the item list through the listener and contacts the server only when
     * isConfigExpired says so. Otherwise it applies the stored config and calls onSuccess
     * synchronously on the calling thread before returning.
     */
    public final void fetchConfig(ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> listener) {
        lastRequestTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean fillHighEcpmPoolConfig = AdConfigCache.getFillHighEcpmPoolConfig();
        // Because lastSuccessTime starts at 0, the first call in a process always fetches, even
        // when a config is already stored.
        if (isConfigExpired(fillHighEcpmPoolConfig)) {
            PositionConfigController.getInstance(YGSdk.getApplication()).fetchHighEcpmConfig(
                    new ICommonRequestListener<HighEcpmPositionConfigBean>() {
                        @Override
                        public void onSuccess(HighEcpmPositionConfigBean result) {
                            lastSuccessTime = System.currentTimeMillis();
                            lastFetchTime = System.currentTimeMillis();
                            BottomAdPoolLoader.getInstance().applyHighEcpmConfig(result);
                            listener.onSuccess(collectItems(result));
                            AdConfigCache.putFillHighEcpmPoolConfig(result);
                        }

                        @Override
                        public void onFail(String errorInfo) {
                            lastFetchTime = System.currentTimeMillis();
                            //收集错误信息
                            ResultStatisticsBean errorBean = new ResultStatisticsBean();
                            errorBean.errorType = "\u83b7\u53d6\u9ad8\u4ef7\u503c\u5e7f\u544a\u6c60\u914d\u7f6e";
                            errorBean.resultInfo = errorInfo;
                            StatisticsHelp.collectError(errorBean);
                            if (fillHighEcpmPoolConfig != null) {
                                // The fallback uses the config read before the request, so a
                                // concurrent store during the request does not affect it.
                                BottomAdPoolLoader.getInstance().applyHighEcpmConfig(fillHighEcpmPoolConfig);
                                listener.onSuccess(collectItems(fillHighEcpmPoolConfig));
                            } else {
                                listener.onFail(errorInfo);
                            }
                        }
                    });
        } else {
            lastFetchTime = System.currentTimeMillis();
            // This branch runs only when the stored config is non-null. That matters because
            // collectItems dereferences its argument.
            BottomAdPoolLoader.getInstance().applyHighEcpmConfig(fillHighEcpmPoolConfig);
            listener.onSuccess(collectItems(fillHighEcpmPoolConfig));
        }
    }

    /**
     * Appends poolConfigs and then errorPoolConfigs into a new list, skipping null or empty parts;
     * a config with neither yields an empty list. The argument must not be null. Order matters:
     * findItem and the per-type loops take the first item whose type matches, so a type present in
     * both lists resolves to its poolConfigs entry.
     */
    public final List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> collectItems(HighEcpmPositionConfigBean result) {
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = new ArrayList<>();
        if (result.poolConfigs != null && !result.poolConfigs.isEmpty()) {
            items.addAll(result.poolConfigs);
        }
        if (result.errorPoolConfigs != null && !result.errorPoolConfigs.isEmpty()) {
            items.addAll(result.errorPoolConfigs);
        }
        return items;
    }

    public boolean isConfigExpired(HighEcpmPositionConfigBean cachedConfig) {
        // CACHE_TIME is 12*60*60*1000 = 43,200,000 ms. The age is measured from lastSuccessTime in
        // this object, not from any timestamp inside the stored config.
        boolean cacheTimeOut = System.currentTimeMillis() - lastSuccessTime > CACHE_TIME;
        return cacheTimeOut || cachedConfig == null;
    }

    /**
     * 判断是否要走高价值池的广告
     * @return true 要走高价值池广告，false 不要走
     */
    public boolean shouldUseHighPool(String positionId, PositionConfigBean cacheConfig) {
        // Returns true unless the position's type matches an entry in the global
        // highPoolConfigList whose positionIds name this positionId. The ID list therefore works
        // as an exclusion list.
        GlobalConfigBean configBean = AdConfigCache.getGlobalConfigBean();
        //如果任何配置为null，则都包含该广告位
        if (cacheConfig == null || configBean == null || configBean.highPoolConfigList == null || configBean.highPoolConfigList.size() == 0) {
            LogUtils.logw(AD_HIGH_EMCP, "\u5168\u5c40\u914d\u7f6e\u6ca1\u6709\u9ad8\u4ef7\u6c60\u8fc7\u6ee4\u914d\u7f6e\uff0c\u9ed8\u8ba4\u5f00\u542f\u9ad8\u4ef7\u6c60");
            return true;
        }
        // Debug builds only; this builds a log line and does not affect the result.
        if (YGSdk.isDebug()) {
            StringBuilder text = new StringBuilder();
            text.append("\u5f53\u524d\u9ad8\u4ef7\u6c60\u8fc7\u6ee4\u914d\u7f6e\u4e3a\uff1a");
            for (GlobalConfigBean.PoolConfig poolConfig : configBean.highPoolConfigList) {
                text.append("\u7c7b\u578b\u3010").append(poolConfig.adType).append("\u3011:");
                if (poolConfig.positionIds != null) {
                    for (String positionId1 : poolConfig.positionIds) {
                        text.append(positionId1).append(", ");
                    }
                }
                text.append("=======");
            }
            LogUtils.logd(AD_HIGH_EMCP, text.toString());
        }
        int adPositionType = cacheConfig.getAdPositionType();
        //判断当前广告的类型，是否是需要过滤的高价池类型
        for (GlobalConfigBean.PoolConfig poolConfig : configBean.highPoolConfigList) {
            if (adPositionType == poolConfig.adType) {
                if (poolConfig.positionIds == null || poolConfig.positionIds.isEmpty()) {
                    LogUtils.logd(AD_HIGH_EMCP, "\u5f53\u524d\u5e7f\u544a\u7c7b\u578b\uff1a" + adPositionType + ", \u6ca1\u6709\u914d\u7f6e\u5e7f\u544a\u4f4d\u8fc7\u6ee4\u89c4\u5219\uff0c\u89c6\u4e3a\u4f7f\u7528\u9ad8\u4ef7\u6c60");
                    //当前类型没有配置广告位过滤，应该放行
                    return true;
                }
                // The negation means a listed ID is excluded. Example: adType 1 with positionIds
                // [a, b] returns false for position a and true for position c.
                boolean contains = !poolConfig.positionIds.contains(positionId);
                LogUtils.logd(AD_HIGH_EMCP, "\u68c0\u67e5\u5f53\u524d\u5e7f\u544a\u4f4d\uff1a" + positionId + ", \u7c7b\u578b\uff1a" + adPositionType
                        + ", \u662f\u5426\u542f\u7528\u9ad8\u4ef7\u6c60: " + contains);
                return contains;
            }
        }
        LogUtils.logd(AD_HIGH_EMCP, "\u5f53\u524d\u5e7f\u544a\u7c7b\u578b\uff1a" + adPositionType + ", \u6ca1\u6709\u914d\u7f6e\u5e7f\u544a\u4f4d\u8fc7\u6ee4\u89c4\u5219\uff0c\u89c6\u4e3a\u4f7f\u7528\u9ad8\u4ef7\u6c60");
        //没有对当前广告位类型进行过滤操作，应该放行
        return true;
    }

    /**
     * SDK为高价值广告池增加缓存个数检测功能
     *
     * @param positionType        广告位类型：对应服务端配置的类型
     * @param currentPositionItem 广告位ID
     */
    public void ensurePoolFilled(String positionType, String currentPositionItem) {
        //如果是自动填充高价值广告池运行中，则本次检查，不需要发起填充
        if (autoFilling.get()) {
            LogUtils.logw(AD_HIGH_EMCP, "\u9ad8\u4ef7\u6c60\u586b\u5145\u4e2d\uff0c\u672c\u6b21\u68c0\u67e5\uff0c\u4e0d\u9700\u8981\u53d1\u8d77\u586b\u5145");
            return;
        }
        // A type with a pending delayed retry is left to that retry, which re-checks the cache
        // when it runs.
        if (retryingTypes.contains(positionType)) {
            LogUtils.logw(AD_HIGH_EMCP, "\u586b\u5145\u9ad8\u4ef7\u503c\u5e7f\u544a\u6c60 " + positionType + ", \u5df2\u5728\u5ef6\u65f6\u91cd\u8bd5\u4e2d\uff0c\u4e0d\u91cd\u590d\u53d1\u8d77\u586b\u5145");
            return;
        }
        // findItem returns null when the stored config is expired or lacks this type. Either case
        // triggers a refresh from the server instead of a load from the stale config.
        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = findItem(positionType);
        if (item == null || !isCacheEnough(item)) {
            LogUtils.logd(AD_HIGH_EMCP, "positionId\uff1a" + currentPositionItem + "\uff0c[\u9ad8\u4ef7\u503c\u5e7f\u544a\u4f4d] \u7c7b\u578b-["
                    + positionType + "] \u914d\u7f6e\u4e3a\u7a7a\u6216\u7f13\u5b58\u6570\u91cf\u4e0d\u8db3");
            // Goes through the singleton, which is this same object.
            AdHighEcpmPoolLoader.getInstance().refreshPool(positionType);
        }
    }

    /**
     * 刷新高价值广告池
     */
    public void refreshPool(String positionType) {
        LogUtils.logi(AD_HIGH_EMCP, "\u5f00\u59cb \u300a\u5237\u65b0\u300b \u5e76\u81ea\u52a8\u586b\u5145\u9ad8\u4ef7\u503c\u5e7f\u544a\u6c60\uff0c\u9ad8\u4ef7\u503c\u7c7b\u578b\uff1a" + positionType);
        // Unlike autoFill, this path always fetches from the server and is not gated by
        // AdPreLoader.isHighEcpmPoolFilling.
        forceRefreshConfig(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> result) {
                if (result == null || result.isEmpty()) {
                    LogUtils.logi(AD_HIGH_EMCP, "\u5f00\u59cb\u81ea\u52a8\u586b\u5145\u9ad8\u4ef7\u503c\u5e7f\u544a\u6c60\uff0c\u9ad8\u4ef7\u503c\u7c7b\u578b\uff1a" + positionType + " \u4e0b\u53d1\u6570\u636e\u4e3a\u7a7a");
                    return;
                }
                // Item types are ints while the caller passes a string, so they are compared as
                // strings. Only the first matching item is used, and the loop returns after it
                // whether or not a load started.
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem poolItem : result) {
                    String positionTypeStr = String.valueOf(poolItem.getAdPositionType());
                    if (positionType.equals(positionTypeStr)) {
                        if (!isCacheEnough(poolItem)) {
                            // Uses preloadHighPool, not preloadItemOnce. This single-type load
                            // does not touch pendingItems or call fillNext, so it can neither
                            // advance nor end a batch fill.
                            preloadHighPool(poolItem);
                        } else {
                            LogUtils.logd(AD_HIGH_EMCP, "\u9ad8\u4ef7\u6c60[" + positionType + "]\u7f13\u5b58\u6570\u636e\u5145\u8db3\uff0c\u4e0d\u9700\u8981\u586b\u5145");
                        }
                        return;
                    }
                }
                // Reached when the list has items but none of this type.
                LogUtils.logi(AD_HIGH_EMCP, "\u5f00\u59cb\u81ea\u52a8\u586b\u5145\u9ad8\u4ef7\u503c\u5e7f\u544a\u6c60\uff0c\u9ad8\u4ef7\u503c\u7c7b\u578b\uff1a" + positionType + " \u4e0b\u53d1\u6570\u636e\u4e3a\u7a7a");
            }

            @Override
            public void onFail(String errorInfo) {
                LogUtils.logi(AD_HIGH_EMCP, "\u81ea\u52a8\u586b\u5145\u9ad8\u4ef7\u503c\u5e7f\u544a\u6c60\uff0c\u53d1\u751f\u5f02\u5e38\uff1a" + errorInfo);
            }
        });
    }

    /**
     * 根据高价值池类型获取数据，自动填充
     */
    public void autoFill(String positionType) {
        //高价池整体填充尚未开始时，不单独填充该类型
        if (!AdPreLoader.getInstance().isHighEcpmPoolFilling()) {
            LogUtils.logw(AD_HIGH_EMCP, "\u9ad8\u4ef7\u6c60\u8fd8\u672a\u5f00\u59cb\u586b\u5145\uff0c\u6682\u4e0d\u5355\u72ec\u586b\u5145\u8be5\u7c7b\u578b\uff1a" + positionType + ", \u8bf7\u68c0\u67e5\u662f\u5426\u4f7f\u7528\u4e86\u9ad8\u4ef7\u6c60\u586b\u5145\u65f6\u673a\u5206\u79bb\u7684\u529f\u80fd");
            return;
        }
        LogUtils.logi(AD_HIGH_EMCP, "\u5f00\u59cb\u81ea\u52a8\u586b\u5145\u9ad8\u4ef7\u503c\u5e7f\u544a\u6c60\uff0c\u9ad8\u4ef7\u503c\u7c7b\u578b\uff1a" + positionType);
        // fetchConfig reuses a config younger than 12 hours without a request. retryPreloadItem
        // calls this method after clearing the type from retryingTypes. When the gate above
        // returns early, no new retry is scheduled for that type until something else loads it.
        fetchConfig(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> result) {
                if (result == null || result.isEmpty()) {
                    LogUtils.logi(AD_HIGH_EMCP, "\u5f00\u59cb\u81ea\u52a8\u586b\u5145\u9ad8\u4ef7\u503c\u5e7f\u544a\u6c60\uff0c\u9ad8\u4ef7\u503c\u7c7b\u578b\uff1a" + positionType + " \u4e0b\u53d1\u6570\u636e\u4e3a\u7a7a");
                    return;
                }
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem poolItem : result) {
                    String positionTypeStr = String.valueOf(poolItem.getAdPositionType());
                    if (positionType.equals(positionTypeStr)) {
                        // Same rules as refreshPool: first matching item only, and preloadHighPool
                        // skips the type if a load for it is still running.
                        if (!isCacheEnough(poolItem)) {
                            preloadHighPool(poolItem);
                        } else {
                            LogUtils.logd(AD_HIGH_EMCP, "\u9ad8\u4ef7\u6c60\u7c7b\u578b\u3010" + poolItem.getAdPositionType() + "\u3011\u7f13\u5b58\u4e2a\u6570\u5145\u8db3\uff0c\u4e0d\u9700\u8981\u586b\u5145");
                        }
                        return;
                    }
                }
                LogUtils.logi(AD_HIGH_EMCP, "\u5f00\u59cb\u81ea\u52a8\u586b\u5145\u9ad8\u4ef7\u503c\u5e7f\u544a\u6c60\uff0c\u9ad8\u4ef7\u503c\u7c7b\u578b\uff1a" + positionType + " \u4e0b\u53d1\u6570\u636e\u4e3a\u7a7a");
            }

            @Override
            public void onFail(String errorInfo) {
                LogUtils.logi(AD_HIGH_EMCP, "\u81ea\u52a8\u586b\u5145\u9ad8\u4ef7\u503c\u5e7f\u544a\u6c60\uff0c\u53d1\u751f\u5f02\u5e38\uff1a" + errorInfo);
            }
        });
    }

    /**
     * 缓存个数是否达到服务器配置的最低个数
     *
     * @return true：缓存充足
     */
    public final boolean isCacheEnough(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        // Types are passed to AdCachePoolManager as strings. Example: minCacheCount 2 with 2
        // cached returns true. A minCacheCount of 0 returns true even when the cache is empty.
        String type = String.valueOf(item.getAdPositionType());
        int currentCount = AdCachePoolManager.getInstance().getCacheCount(type, true);
        boolean succeed = currentCount >= item.minCacheCount;
        LogUtils.logd(AD_HIGH_EMCP, "\u68c0\u67e5\u9ad8\u4ef7\u6c60\u7c7b\u578b\u3010" + type + "\u3011\uff0c\u5f53\u524d\u7f13\u5b58\u4e2a\u6570\uff1a" + currentCount +
                "\uff0c\u670d\u52a1\u5668\u914d\u7f6e\u6700\u4f4e\u4e2a\u6570\uff1a" + item.minCacheCount);
        return succeed;
    }

    public final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem findItem(String positionType) {
        // Reads only the stored config and never fetches. An expired window makes it return null
        // even when a config is stored.
        HighEcpmPositionConfigBean poolItem = AdConfigCache.getFillHighEcpmPoolConfig();
        if (!isConfigExpired(poolItem)) {
            for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : collectItems(poolItem)) {
                String positionTypeStr = String.valueOf(item.getAdPositionType());
                if (positionTypeStr.equals(positionType)) {
                    return item;
                }
            }
        }
        return null;
    }


    /**
     * Called after each batch load ends and when preloadItemOnce skips a busy type. It starts the
     * next queued item. With the queue empty, it ends the batch only when no type is loading, so
     * the last load to finish is the one that hands over to fillBottomAdPool.
     */
    public final void fillNext() {
        if (!pendingItems.isEmpty()) {
            preloadItemOnce(pendingItems.get(0));
        } else {
            if (!hasLoadingTypes()) {
                LogUtils.logd(AD_HIGH_EMCP, "\u586b\u5145\u9ad8\u4ef7\u7f13\u5b58\u6c60\u5b8c\u6210");
                autoFilling.compareAndSet(true, false);
                AdPreLoader.getInstance().fillBottomAdPool();
            }
        }
    }

    public final void preloadItemOnce(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem poolItem) {
        String positionType1 = String.valueOf(poolItem.getAdPositionType());
        String adPoolId1 = poolItem.getAdPoolId();
        // A type that is already loading is dropped from the queue rather than re-queued, and the
        // next item is tried immediately.
        if (isLoading(positionType1)) {
            LogUtils.logi(AD_HIGH_EMCP, "\u5f53\u524d\u9ad8\u4ef7\u503c\u7c7b\u578b\u6b63\u5728\u9884\u52a0\u8f7d\u7f13\u5b58\u4e2d\uff0c\u5ffd\u7565\u91cd\u590d\u8c03\u7528\uff0c\u9ad8\u4ef7\u503c\u7c7b\u578b\uff1a" + positionType1 + "\uff0cID\uff1a" + adPoolId1);
            //删除，跳下一个
            pendingItems.remove(poolItem);
            fillNext();
            return;
        }
        YGAdRequest adRequest = new YGAdRequest(adPoolId1);
        YGAdHolder yGAdHolder = new YGAdHolder(YGSdk.getApplication(), adRequest, new YGAdHolderParams());
        yGAdHolder.setAdListener(new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                LogUtils.logi(AD_HIGH_EMCP, "\u9884\u52a0\u8f7d\u7ed3\u675f\uff0c\u9ad8\u4ef7\u503c\u7c7b\u578b\uff1a" + positionType1 + "\uff0cID\uff1a" + adPoolId1);
                // The type is removed before fillNext so that hasLoadingTypes no longer counts it.
                // This lets the batch finish when this was the last load.
                removeLoading(positionType1);
                fillNext();
                // Listeners receive the AdInfo held by this load's YGAdHolder together with the
                // item's int type.
                notifyListeners(yGAdHolder.getAdInfo(), poolItem.getAdPositionType());
                //延迟重试机制
                scheduleRetry(true, positionType1, poolItem);
            }

            @Override
            public void onAdFailed(String errorMessage) {
                LogUtils.logw(AD_HIGH_EMCP, "\u9884\u52a0\u8f7d\u7ed3\u675f\uff0c\u9ad8\u4ef7\u503c\u7c7b\u578b\uff1a" + positionType1 + "\uff0cID\uff1a" + adPoolId1);
                removeLoading(positionType1);
                fillNext();
                //没有任何广告源配置时，不需要重试
                List<PositionConfigBean.PositionConfigItem> channelConfig = poolItem.getAdConfig();
                List<PositionConfigBean.PositionConfigItem> bidConfig = poolItem.getBidConfigs();
                boolean isFillChannelConfig = channelConfig != null && !channelConfig.isEmpty();
                boolean isFillBidConfig = bidConfig != null && !bidConfig.isEmpty();
                boolean isFillConfig = isFillChannelConfig || isFillBidConfig;
                if (isFillConfig) {
                    scheduleRetry(false, positionType1, poolItem);
                }
            }
        });
        LogUtils.logi(AD_HIGH_EMCP, "\u5f00\u59cb\u9884\u52a0\u8f7d\uff0c\u9ad8\u4ef7\u503c\u7c7b\u578b\uff1a" + positionType1 + "\uff0cID\uff1a" + adPoolId1);
        yGAdHolder.setAdWorkerLog("ygsdk_AD_HIGH_ECPM_" + adPoolId1);
        // lastRequestTime and lastFetchTime are passed with the values they hold at this moment,
        // which come from the most recent fetchConfig or forceRefreshConfig call.
        yGAdHolder.loadFillHighEcpmPool(poolItem, lastRequestTime, lastFetchTime);
        //删除，跳下一个
        pendingItems.remove(poolItem);
        // The type is marked only after the request is issued. Later items of the same type,
        // checked through isLoading, are then skipped.
        markLoading(positionType1);
    }

    public final boolean hasLoadingTypes() {
        try {
            lock.readLock().lock();
            // The read lock lets many callers query loadingTypes at once while blocking
            // markLoading and removeLoading.
            return loadingTypes.size() > 0;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Single-type load used by refreshPool and autoFill. Unlike preloadItemOnce, it passes null
     * holder params, does not touch pendingItems or call fillNext, and schedules a retry on every
     * failure regardless of configured sources. A busy type is skipped without scheduling any
     * retry.
     */
    public final void preloadHighPool(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem poolItem) {
        String positionType1 = String.valueOf(poolItem.getAdPositionType());
        String adPoolId1 = poolItem.getAdPoolId();
        YGAdRequest adRequest = new YGAdRequest(adPoolId1);
        if (isLoading(positionType1)) {
            LogUtils.logi(AD_HIGH_EMCP, "\u5f53\u524d\u9ad8\u4ef7\u503c\u7c7b\u578b\u6b63\u5728\u9884\u52a0\u8f7d\u7f13\u5b58\u4e2d\uff0c\u5ffd\u7565\u91cd\u590d\u8c03\u7528\uff0c\u9ad8\u4ef7\u503c\u7c7b\u578b\uff1a" + positionType1 + "\uff0cID\uff1a" + adPoolId1);
            return;
        }
        YGAdHolder yGAdHolder = new YGAdHolder(YGSdk.getApplication(), adRequest, null);
        yGAdHolder.setAdListener(new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                LogUtils.logi(AD_HIGH_EMCP, "\u9884\u52a0\u8f7d\u7ed3\u675f\uff0c\u9ad8\u4ef7\u503c\u5e7f\u544a\u6c60\uff1a" + adPoolId1);
                removeLoading(positionType1);
                notifyListeners(yGAdHolder.getAdInfo(), poolItem.getAdPositionType());
                //延迟重试机制
                scheduleRetry(true, positionType1, poolItem);
            }

            @Override
            public void onAdFailed(String errorMessage) {
                LogUtils.logi(AD_HIGH_EMCP, "\u9884\u52a0\u8f7d\u7ed3\u675f\uff0c\u9ad8\u4ef7\u503c\u5e7f\u544a\u6c60\uff1a" + adPoolId1);
                removeLoading(positionType1);
                // Passes reset false, so the stored retry level is kept and the next delay steps
                // up from it.
                scheduleRetry(false, positionType1, poolItem);
            }
        });
        LogUtils.logi(AD_HIGH_EMCP, "\u5f00\u59cb\u9884\u52a0\u8f7d\uff0c\u9ad8\u4ef7\u503c\u5e7f\u544a\u6c60\uff1a" + adPoolId1);
        yGAdHolder.loadFillHighEcpmPool(poolItem, lastRequestTime, lastFetchTime);
        markLoading(positionType1);
    }

    public void addListener(ValueCallback<ValidCache> listener) {
        // Listeners are notified in registration order. The same listener added twice is called
        // twice.
        listeners.add(listener);
    }

    public boolean removeListener(ValueCallback<ValidCache> listener) {
        // Removes one registration only; returns false when the listener was not registered.
        return listeners.remove(listener);
    }

    public final void notifyListeners(AdInfo adInfo, int positionType) {
        for (ValueCallback<ValidCache> listener : listeners) {
            // A new ValidCache is built for each listener from the same AdInfo, the constant 2 and
            // the position type.
            ValidCache validCache = new ValidCache(adInfo, 2, positionType);
            listener.onValue(validCache);
        }
    }

    public final boolean isLoading(String type) {
        try {
            lock.readLock().lock();
            // Membership is keyed by position type, so two items with the same type but different
            // pool IDs cannot load at the same time.
            return loadingTypes.contains(type);
        } finally {
            lock.readLock().unlock();
        }
    }

    public final void markLoading(String type) {
        // The lock is taken before the try block, so the finally block only unlocks a lock that
        // was actually acquired.
        lock.writeLock().lock();
        try {
            loadingTypes.add(type);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public final void removeLoading(String type) {
        lock.writeLock().lock();
        try {
            loadingTypes.remove(type);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 计算延迟重试时间
     *
     * @param retryCount 当前重试次数
     * @return 延迟时间（毫秒）
     */
    public static int calcRetryDelay(int retryCount, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        // Steps linearly from minDuration to maxDuration over stepCount levels, capped at
        // maxDuration. The result is multiplied by 1000 to give milliseconds. Example: stepCount
        // 4, min 10, max 70 gives a divisor of 3 and a step of 20. Retries 1 to 4 wait 10, 30, 50
        // and 70, and retry 5 computes 90, capped to 70, returning 70000. Math.max keeps the
        // divisor at 1 when stepCount is 2 or less. Integer division truncates: min 10, max 60,
        // stepCount 4 gives a step of 16.
        int stepCount = Math.max(1, item.stepCount - 1);
        int avTime = (item.maxDuration - item.minDuration) / stepCount;
        int time = Math.min(item.minDuration + (retryCount - 1) * avTime, item.maxDuration);
        LogUtils.logd(AD_HIGH_EMCP, "\u8ba1\u7b97\u9ad8\u4ef7\u6c60\u91cd\u8bd5\u65f6\u95f4\uff0c\u914d\u7f6e\u6700\u5c0f\u65f6\u95f4\u4e3a\uff1a" +
                item.minDuration + "s, \u6700\u5927\u65f6\u95f4\u4e3a\uff1a" + item.maxDuration +
                "s\uff0c\u6b21\u6570\u4e3a\uff1a" + item.stepCount +
                ", \u6b65\u8fdb\u4e3a\uff1a" + avTime +
                "s\uff0c\u6700\u7ec8\u8ba1\u7b97\u5f97\u65f6\u95f4\u4e3a\uff1a" + time + "s");
        return time * 1000;
    }

    public final void resetRetryCount(String positionType) {
        // Called after a successful load and when a retry finds the cache full, so the next
        // failure waits minDuration again.
        retryCounts.put(positionType, 0);
        LogUtils.logd(AD_HIGH_EMCP, "\u9ad8\u4ef7\u6c60\u3010" + positionType + "\u3011\u586b\u5145\u6210\u529f\uff0c\u91cd\u7f6e\u91cd\u8bd5\u6b21\u6570\u4e3a0");
    }

    public final int incrementRetryCount(String positionType) {
        // Ensures an entry exists and returns the stored count unchanged. scheduleRetry adds one
        // to it, and the stored value moves only when retryPreloadItem writes that level back.
        initRetryCount(positionType);
        return retryCounts.get(positionType);
    }

    public final void setRetryCount(String positionType, int count) {
        retryCounts.put(positionType, count);
    }

    public final void initRetryCount(String positionType) {
        // HashMap allows null values, so both a missing key and a null mapping become 0.
        if (retryCounts.containsKey(positionType)) {
            if (retryCounts.get(positionType) == null) {
                retryCounts.put(positionType, 0);
            }
        } else {
            retryCounts.put(positionType, 0);
        }
    }

    /**
     * Runs on the UI thread after the delay. Both branches remove the type from retryingTypes so
     * that scheduleRetry may schedule again. When the cache is still short, the level just used is
     * stored so the next failure waits one step longer, and autoFill starts another load.
     */
    private void retryPreloadItem(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, String posType, int count) {
        LogUtils.logd(AD_HIGH_EMCP, "\u9ad8\u4ef7\u6c60\u7c7b\u578b\u3010" + item.getAdPositionType() + "\u3011\u5ef6\u65f6\u586b\u5145\u4efb\u52a1\u5f00\u59cb\u6267\u884c");
        if (isCacheEnough(item)) {
            LogUtils.logd(AD_HIGH_EMCP, "\u9ad8\u4ef7\u6c60\u7c7b\u578b\u3010" + item.getAdPositionType() + "\u3011\u7f13\u5b58\u586b\u5145\u5b8c\u6210");
            resetRetryCount(posType);
            retryingTypes.remove(posType);
        } else {
            setRetryCount(posType, count);
            retryingTypes.remove(posType);
            autoFill(posType);
        }
    }

    /**
     * Example: a failure with stored count 0 schedules level 1, which waits minDuration. If that
     * retry finds the cache short, it stores 1 and calls autoFill, and the next failure schedules
     * level 2. A successful load passes reset true and zeroes the count first, so if the cache is
     * still short the next wait is level 1 again.
     */
    public final void scheduleRetry(boolean reset, String posType, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        if (reset) {
            resetRetryCount(posType);
        }
        if (isCacheEnough(item)) {
            LogUtils.logd(AD_HIGH_EMCP, "\u9ad8\u4ef7\u6c60\u7c7b\u578b\u3010" + item.getAdPositionType() + "\u3011\u7f13\u5b58\u586b\u5145\u5b8c\u6210");
            return;
        }
        // Allows at most one delayed retry per type at a time.
        if (retryingTypes.contains(posType)) {
            LogUtils.logw(AD_HIGH_EMCP, "\u586b\u5145\u9ad8\u4ef7\u503c\u5e7f\u544a\u6c60 " + posType + ", \u5df2\u5728\u5ef6\u65f6\u91cd\u8bd5\u4e2d\uff0c\u672c\u6b21\u4e0d\u9700\u8981\u89e6\u53d1\u91cd\u8bd5");
            return;
        }
        int retryCount = incrementRetryCount(posType);
        retryCount += 1;
        // Copied into a final local so the lambda can capture it.
        final int levelCount = retryCount;
        int delayTime = calcRetryDelay(retryCount, item);
        LogUtils.logi(AD_HIGH_EMCP, "\u5f00\u59cb\u51c6\u5907\u5ef6\u8fdf\u81ea\u52a8\u586b\u5145\u9ad8\u4ef7\u503c\u5e7f\u544a\u6c60\uff0c\u9ad8\u4ef7\u503c\u7c7b\u578b\uff1a" + posType
                + "\uff0c\u5ef6\u8fdf\u65f6\u95f4\uff1a" + delayTime + "ms" + "\uff0c\u5f53\u524d\u91cd\u8bd5\u9636\u7ea7\uff1a" + retryCount);
        ThreadUtils.runInUIThreadDelayed(() -> retryPreloadItem(item, posType, levelCount), delayTime);
        // Marks the type so that ensurePoolFilled and later scheduleRetry calls back off until
        // retryPreloadItem clears it. retryingTypes is a synchronized set, and it is also read
        // from these load callbacks.
        retryingTypes.add(posType);
    }
}
