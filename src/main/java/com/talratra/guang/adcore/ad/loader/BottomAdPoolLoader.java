/*
 * Keeps a fallback ("bottom") ad pool filled for each ad position type, up to the minimum cache
 * count set in its config. A config arrives through applyHighEcpmConfig or applyPoolConfig, each
 * of which records the position types. startLoad copies the success and error items into one list,
 * and fillPoolItem works through that list one item at a time: it either skips the head item or
 * starts a load, and that load's success or failure callback carries on with the rest of the list.
 * When the list is empty, checkFillCompleted compares cache counts with the minimums and may
 * schedule a retry on the UI thread 30 seconds later. poolCounts, guarded by the read-write lock,
 * tracks in-flight requests per type, while requesting and delayScheduled stop a second chain from
 * starting.
 */
package com.talratra.guang.adcore.ad.loader;

import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.listener.SimpleAdListener;
import com.talratra.guang.adcore.ad.loader.cache.AdCachePoolManager;
import com.talratra.guang.adcore.ad.loader.cache.AdConfigCache;
import com.talratra.guang.adcore.ad.loader.config.GlobalConfigBean;
import com.talratra.guang.adcore.core.YGAdHolder;
import com.talratra.guang.adcore.core.YGAdHolderParams;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.adcore.core.bean.BottomAdPoolConfigHolder;
import com.talratra.guang.base.common.ad.YGAdRequest;
import com.talratra.guang.base.net.ICommonRequestListener;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.base.utils.thread.ThreadUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 底部广告池加载器.
 * 负责管理和加载底部广告池中的广告，包括配置请求、池填充和延时重试机制
 */
public class BottomAdPoolLoader {
    /**
     * Set while a delayed refill is pending and cleared when it runs, and startLoad refuses to
     * start while it is true; it is a plain field, written by scheduleDelayedFill and
     * runDelayedFill.
     */
    public boolean delayScheduled = false;

    // 重试次数计数器
    public final AtomicInteger retryCount = new AtomicInteger(0);
    // 读写锁保证线程安全
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    // 广告类型集合
    public final Set<Integer> positionTypes = new HashSet<>();


    /**
     * Upper bound for retryCount, which applyHighEcpmConfig may raise but never lowers; with the
     * default of 2, retryFill schedules a single delayed refill (count 1), and the next shortfall
     * (count 2) stops and resets.
     */
    public int maxRetryCount = 2;
    // 最大重试次数相对最小缓存个数的增量
    public static final int BASE_OFFSET = 2;

    // 底部广告池配置
    public BottomAdPoolConfig config;
    // 各广告类型正在填充中的请求数
    public final Map<String, Integer> poolCounts = new HashMap<>();
    // 标记兜底池是否正在加载
    public final AtomicBoolean requesting = new AtomicBoolean(false);


    public static final BottomAdPoolLoader INSTANCE = new BottomAdPoolLoader();

    /**
     * 获取单例实例
     *
     * @return BottomAdPoolLoader 实例
     */
    public static BottomAdPoolLoader getInstance() {
        return INSTANCE;
    }

    /**
     * 应用高eCPM配置中的兜底池配置.
     *
     * @param bean 高eCPM配置Bean，如果为null则不处理
     */
    public void applyHighEcpmConfig(HighEcpmPositionConfigBean bean) {
        if (bean == null) {
            return;
        }

        // Replaces any previous config with one built from the bean's success and error lists; the
        // position types are then derived again from it.
        this.config = new BottomAdPoolConfig(bean.bottomAdPoolConfigs, bean.errorBottomAdPoolConfigs);
        LogUtils.logd("ygsdk_AD_LOAD_BOTTOM_AD_POOL", "请求/刷新 兜底池配置成功");
        recordPositionTypes(config);
        // Example: types with minimums 3 and 1 give 5 and 3, so maxRetryCount becomes max(2, 5, 3)
        // = 5; across repeated calls it keeps the largest value seen.
        for (Integer type : positionTypes) {
            int count = getMinCacheCount(type);
            int min = count + BASE_OFFSET;
            maxRetryCount = Math.max(maxRetryCount, min);
        }

    }


    /**
     * 记录广告类型.
     *
     * @param config 底部广告池配置
     */
    public final void recordPositionTypes(BottomAdPoolConfig config) {
        // Only success items add types, so error items never reach positionTypes or
        // checkFillCompleted; the set is cleared first so types missing from the new config are
        // dropped, and config must be non-null.
        List<BottomAdPoolConfig.SuccessPositionConfigItem> poolConfigs = config.poolConfigs;
        positionTypes.clear();
        if (poolConfigs != null) {
            for (PositionConfigBean item : poolConfigs) {
                int adPositionType = item.getAdPositionType();
                positionTypes.add(adPositionType);
                LogUtils.logd("ygsdk_AD_LOAD_BOTTOM_AD_POOL", "解析得下发兜底池，广告类型为：" + adPositionType);
            }
        }
    }


    /**
     * 检查配置是否已过期.
     *
     * @return true表示配置已过期，false表示配置仍有效
     */
    public final boolean isConfigExpired() {
        // Expiry is decided by AdHighEcpmPoolLoader from the cached fill config, so this class
        // keeps no expiry state of its own.
        HighEcpmPositionConfigBean bean = AdConfigCache.getFillHighEcpmPoolConfig();
        AdHighEcpmPoolLoader loader = AdHighEcpmPoolLoader.getInstance();
        return loader.isConfigExpired(bean);
    }


    /**
     * 请求高价广告位配置，然后启动兜底广告池填充流程.
     * <p>
     * 该方法会首先检查广告池配置是否已过期，如果过期则通过 {@link AdHighEcpmPoolLoader} 重新请求广告配置，
     * 请求结束后（无论成功或失败）调用 {@link #startLoad()} 填充广告池；若配置未过期，则直接调用 {@link #startLoad()}。
     * </p>
     */
    public void requestConfigThenStart() {
        if (isConfigExpired()) {
            LogUtils.logw("ygsdk_AD_LOAD_BOTTOM_AD_POOL", "兜底池配置已过期，重新请求服务器配置");
            AdHighEcpmPoolLoader loader = AdHighEcpmPoolLoader.getInstance();
            loader.forceRefreshConfig(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
                @Override
                public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> result) {
                    // 请求成功，填充广告位
                    BottomAdPoolLoader.this.startLoad();
                }

                @Override
                public void onFail(String errMsg) {
                    // 请求失败，仍然填充广告位
                    BottomAdPoolLoader.this.startLoad();
                }
            });
        } else {
            // 配置未过期，直接填充广告位
            BottomAdPoolLoader.this.startLoad();
        }
    }


    /**
     * 应用池配置.
     *
     * @param config 底部广告池配置
     */
    public void applyPoolConfig(BottomAdPoolConfig config) {
        // A null config is ignored and the previous one stays; unlike applyHighEcpmConfig, this
        // path leaves maxRetryCount unchanged.
        if (config == null) return;
        this.config = config;
        LogUtils.logd("ygsdk_AD_LOAD_BOTTOM_AD_POOL", "请求兜底池配置成功");
        recordPositionTypes(config);
    }


    // ========== 广告加载相关方法 ==========

    /**
     * 开始加载广告池.
     * 如果正在请求中或延时调度中则不重复启动.
     */
    public void startLoad() {
        if (this.config == null) {
            LogUtils.logw("ygsdk_AD_LOAD_BOTTOM_AD_POOL", "兜底池广告配置获取失败，无法启动");
            return;
        }
        // The guards run in order (no config, chain already running, delayed retry pending), and
        // each one only logs and returns.
        if (isRequesting()) {
            LogUtils.logw("ygsdk_AD_LOAD_BOTTOM_AD_POOL", "兜底池广告正在请求中，不需要重复启动");
            return;
        }
        if (isDelayScheduled()) {
            LogUtils.logw("ygsdk_AD_LOAD_BOTTOM_AD_POOL", "兜底池广告正在延时重试等待中，不需要重复启动");
            return;
        }
        // A fresh list is built on every start and then consumed by removal, so the config's own
        // lists are left untouched.
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> items = buildPoolItems(this.config);
        if (!items.isEmpty()) {
            loadPoolItems(items);
        } else {
            LogUtils.logw("ygsdk_AD_LOAD_BOTTOM_AD_POOL", "未启用兜底池功能，配置兜底池列表为空");
        }

    }


    /**
     * 加载广告池项列表
     *
     * @param items 广告池配置项列表
     */
    public final void loadPoolItems(List<BottomAdPoolConfig.BottomAdPoolConfigItem> items) {
        // An empty list ends the chain, and requesting is cleared before checkFillCompleted so
        // that a later delayed retry can get past the isRequesting guard in startLoad.
        if (items == null || items.isEmpty()) {
            requesting.set(false);
            LogUtils.logd("ygsdk_AD_LOAD_BOTTOM_AD_POOL", "兜底池加载完成");
            checkFillCompleted();
            return;
        }
        // This is set again on every step of the chain, not only on the first.
        requesting.set(true);
        //填充池广告配置
        fillPoolItem(items);

    }

    /**
     * 构建广告池项列表.
     *
     * @param config 底部广告池配置
     * @return 广告池配置项列表
     */
    public final List<BottomAdPoolConfig.BottomAdPoolConfigItem> buildPoolItems(BottomAdPoolConfig config) {
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> items = new LinkedList<>();
        List<BottomAdPoolConfig.SuccessPositionConfigItem> poolConfigs = config.poolConfigs;
        if (poolConfigs != null && !poolConfigs.isEmpty()) {
            items.addAll(poolConfigs);
        }
        List<BottomAdPoolConfig.ErrorPositionConfigItem> errorPoolConfigs = config.errorPoolConfigs;
        if (errorPoolConfigs != null && !errorPoolConfigs.isEmpty()) {
            items.addAll(errorPoolConfigs);
        }
        return items;
    }

    /**
     * 填充单个广告池项
     *
     * @param items 广告池配置项列表
     */
    public final void fillPoolItem(List<BottomAdPoolConfig.BottomAdPoolConfigItem> items) {
        // Always takes the head item, which loadPoolItems guarantees exists; both the skip path
        // and the load path remove this item, so each step shortens the list by one and the chain
        // ends.
        BottomAdPoolConfig.BottomAdPoolConfigItem item = items.get(0);
        int adPositionType = item.getAdPositionType();
        String adPoolId = item.getAdPoolId();
        LogUtils.logd("ygsdk_AD_LOAD_BOTTOM_AD_POOL", "检查是否开始兜底池广告：" + adPoolId + ", 类型：" + adPositionType);
        // In-flight counts are keyed by the type's string form, the same key that is used for the
        // cache lookup.
        String positionKey = String.valueOf(adPositionType);
        //检查广告类型是否满足兜底配置个数
        boolean needsFill = needsFill(adPositionType);
        // Skips when the cache already holds the minimum or when in-flight requests for the type
        // already reach it. Example: minimum 2, cached 1, in flight 2 gives needsFill true but
        // isPoolFull true, so the item is skipped. A skip recurses straight into loadPoolItems, so
        // a run of skipped items deepens the call stack.
        if (!needsFill || isPoolFull(positionKey, adPositionType)) {
            LogUtils.logi("ygsdk_AD_LOAD_BOTTOM_AD_POOL", "当前广告组在兜底" + (!needsFill ? "缓存池已满足个数" : "正在填充中") + "，不需要继续填充，" +
                    "物理广告位：" + adPoolId + "，广告类型：" + adPositionType);
            items.remove(item);
            loadPoolItems(items);
            return;
        }
        // The count goes up before the load starts and down in both callbacks, so every launched
        // request is balanced.
        incrementPoolCount(positionKey);

        YGAdRequest ygAdRequest = new YGAdRequest(adPoolId);
        YGAdHolder poolAdHolder = new YGAdHolder(YGSdk.getApplication(), ygAdRequest, new YGAdHolderParams(), new SimpleAdListener() {
            @Override
            public void onAdFailed(String msg) {
                super.onAdFailed(msg);
                // Failure and success are handled the same way: the in-flight slot is released and
                // the chain continues with the remaining items, so loads run one after another
                // rather than in parallel.
                decrementPoolCount(positionKey);
                LogUtils.logi("ygsdk_AD_LOAD_BOTTOM_AD_POOL", "兜底广告加载失败，物理广告位：" + adPoolId + "，广告类型：" + adPositionType);
                loadPoolItems(items);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                decrementPoolCount(positionKey);
                LogUtils.logi("ygsdk_AD_LOAD_BOTTOM_AD_POOL", "兜底广告加载成功，物理广告位：" + adPoolId + "，广告类型：" + adPositionType);
                loadPoolItems(items);
            }
        });
        BottomAdPoolConfigHolder bottomAdHolder = new BottomAdPoolConfigHolder(item);
        poolAdHolder.loadFillBottomAdPool(bottomAdHolder);
        // The callbacks capture this same list object, so removing the item here is what lets
        // their loadPoolItems call move on to the next entry.
        items.remove(item);

        LogUtils.logi("ygsdk_AD_LOAD_BOTTOM_AD_POOL", "开始填充兜底广告，物理广告位：" + adPoolId + "，广告类型：" + adPositionType);

    }

    /**
     * 检查兜底池是否需要填充.
     *
     * @param adPositionType 广告类型
     * @return true表示需要填充，false表示不需要填充
     */
    public final boolean needsFill(int adPositionType) {
        // A type with no success item, or with only an error item, gets a minimum of 0, so filling
        // it would need a cached count below 0.
        int cachedCount = getCachedAdCount(adPositionType);
        int minCacheCount = getMinCacheCount(adPositionType);
        boolean needsFill = cachedCount < minCacheCount;

        LogUtils.logd("ygsdk_AD_LOAD_BOTTOM_AD_POOL", "兜底池缓存，类型【" + adPositionType + "】的缓存个数：" + cachedCount +
                "，配置的最小缓存个数为：" + minCacheCount + "，是否需要填充：" + needsFill);
        return needsFill;
    }


    /**
     * 检查填充是否完成.
     */
    public final void checkFillCompleted() {
        LogUtils.logd("ygsdk_AD_LOAD_BOTTOM_AD_POOL", "开始检查兜底池缓存个数是否达标");
        boolean needsRefill = false;
        // Every type is checked with no early exit, so the counts for each type are logged.
        for (Integer adPositionType : positionTypes) {
            if (needsFill(adPositionType)) {
                needsRefill = true;
            }
        }
        if (needsRefill) {
            retryFill();
        } else {
            LogUtils.logi("ygsdk_AD_LOAD_BOTTOM_AD_POOL", "兜底池广告填充完成, 并重置计数");
            // Resetting here gives the next shortfall a fresh retry budget.
            retryCount.set(0);
        }

    }

    /**
     * 获取缓存广告数量.
     *
     * @param adPositionType 广告类型
     * @return 缓存广告数量
     */
    public final int getCachedAdCount(int adPositionType) {
        return AdCachePoolManager.getInstance().getCacheCount(String.valueOf(adPositionType), false);
    }


    /**
     * 获取最小缓存广告数量.
     *
     * @param adPositionType 广告类型
     * @return 最小缓存广告数量
     */
    public final int getMinCacheCount(int adPositionType) {
        // Success items are searched first and the first matching type wins; an error item for the
        // type gives 0, as do no match and no config.
        if (this.config != null) {
            List<BottomAdPoolConfig.SuccessPositionConfigItem> poolConfigs = this.config.poolConfigs;
            if (poolConfigs != null) {
                for (BottomAdPoolConfig.SuccessPositionConfigItem item : poolConfigs) {
                    if (adPositionType == item.getAdPositionType()) {
                        int minCacheCount = item.minCacheAdCount;
                        LogUtils.logd("ygsdk_AD_LOAD_BOTTOM_AD_POOL", "广告类型[" + adPositionType + "]配置的最小兜底缓存个数为：" + minCacheCount);
                        return minCacheCount;
                    }
                }
            }
        }
        if (this.config != null) {
            List<BottomAdPoolConfig.ErrorPositionConfigItem> errorPoolConfigs = this.config.errorPoolConfigs;
            if (errorPoolConfigs != null) {
                for (BottomAdPoolConfig.ErrorPositionConfigItem item : errorPoolConfigs) {
                    if (adPositionType == item.getAdPositionType()) {
                        LogUtils.logw("ygsdk_AD_LOAD_BOTTOM_AD_POOL", "兜底池[" + item.getAdPoolId() + "]" + "配置异常: " + item.errorMsg
                                + ", 返回个数0，不触发该兜底广告位");
                        return 0;
                    }
                }
            }
        }
        LogUtils.logd("ygsdk_AD_LOAD_BOTTOM_AD_POOL", "广告类型[" + adPositionType + "]没有配置最小兜底缓存个数, 返回个数0，不触发该兜底广告位");
        return 0;
    }


    /**
     * 判断是否正在请求广告.
     *
     * @return true表示正在请求，false表示未请求
     */
    public final boolean isRequesting() {
        return requesting.get();
    }

    /**
     * 判断延时任务是否已调度
     *
     * @return true表示已调度，false表示未调度
     */
    public final boolean isDelayScheduled() {
        return delayScheduled;
    }


    // ========== 池数量管理方法 ==========

    /**
     * 增加池数量
     *
     * @param adPositionType 广告类型
     */
    public final void incrementPoolCount(String adPositionType) {
        lock.writeLock().lock();
        try {
            // A missing entry starts at 1.
            Integer count = poolCounts.get(adPositionType);
            poolCounts.put(adPositionType, count != null ? count + 1 : 1);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 减少池数量
     *
     * @param adPositionType 广告类型
     */
    public final void decrementPoolCount(String adPositionType) {
        lock.writeLock().lock();
        try {
            Integer count = poolCounts.get(adPositionType);
            // Math.max keeps the count at 0 or above; the entry must already exist from
            // incrementPoolCount, because a missing key cannot be unboxed.
            poolCounts.put(adPositionType, Math.max(0, count - 1));
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 检查池是否已满
     *
     * @param group 广告类型字符串
     * @param minCache 广告类型，用于查询配置的最小缓存数量
     * @return true表示池已满，false表示池未满
     */
    public final boolean isPoolFull(String group, int minCache) {
        lock.readLock().lock();
        try {
            Integer count = poolCounts.get(group);
            // Compares in-flight requests, not cached ads, against the minimum, and
            // getMinCacheCount runs under the read lock; a missing entry counts as 0, so a type
            // whose minimum is 0 always reports full.
            return (count != null ? count : 0) >= getMinCacheCount(minCache);
        } finally {
            lock.readLock().unlock();
        }
    }

    private void runDelayedFill() {
        // The flag is cleared first so that the startLoad reached through requestConfigThenStart
        // is not rejected by isDelayScheduled.
        delayScheduled = false;
        LogUtils.logd("ygsdk_AD_LOAD_BOTTOM_AD_POOL", "延时任务开始工作，开始扫描兜底池");
        requestConfigThenStart();
    }

    /**
     * 安排延时填充任务
     *
     * @param delayMillis 延时时间（毫秒）
     */
    public final void scheduleDelayedFill(long delayMillis) {
        // The flag is set before the task is posted, so startLoad calls made while waiting return
        // early; the task later runs on the UI thread.
        delayScheduled = true;
        ThreadUtils.runInUIThreadDelayed(() -> {
            runDelayedFill();
        }, delayMillis);
        LogUtils.logd("ygsdk_AD_LOAD_BOTTOM_AD_POOL", "延时填充兜底池任务已添加，延时：" + delayMillis / 1000 + "秒");
    }

    public final void retryFill() {
        // Example with maxRetryCount 5: counts 1 to 4 each schedule a 30-second refill, and count
        // 5 stops the retries and resets to 0; each retry rechecks expiry and refills from the
        // start.
        int count = retryCount.incrementAndGet();
        if (count >= maxRetryCount) {
            LogUtils.logw("ygsdk_AD_LOAD_BOTTOM_AD_POOL", "连续延时填充兜底池次数达到上限：" + maxRetryCount + "，暂停延时填充，并重置计数");
            retryCount.set(0);
        } else {
            scheduleDelayedFill(30000L);
            LogUtils.logd("ygsdk_AD_LOAD_BOTTOM_AD_POOL", "兜底池广告缓存数据不满足配置，延时30S再次重试，当前重试次数为：" + count + ", 最大重试次数为：" + maxRetryCount);
        }
    }


    /**
     * 检查指定广告位和配置是否启用全局兜底池策略
     *
     * @param positionId  广告位ID
     * @param adConfigBean 广告配置Bean
     * @return true表示启用兜底池，false表示不启用
     */
    public boolean isPoolEnabledFor(String positionId, PositionConfigBean adConfigBean) {
        // The pool counts as enabled when there is no config bean, no global config or no filter
        // entries.
        GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfigBean();
        if (adConfigBean == null || globalConfig == null || globalConfig.basePoolConfigList == null || globalConfig.basePoolConfigList.size() == 0) {
            LogUtils.logw("ygsdk_AD_LOAD_BOTTOM_AD_POOL", "全局配置没有兜底池过滤配置，默认开启兜底池");
            return true;
        }
        // The full filter configuration is logged only in debug builds.
        if (YGSdk.isDebug()) {
            StringBuilder builder = new StringBuilder();
            builder.append("当前全局兜底池过滤配置为：");
            for (GlobalConfigBean.PoolConfig item : globalConfig.basePoolConfigList) {
                builder.append("类型【").append(item.adType).append("】:");
                List<String> positionIds = item.positionIds;
                if (positionIds != null) {
                    for (String id : positionIds) {
                        builder.append(id).append(", ");
                    }
                }
                builder.append("=======");
            }
            LogUtils.logd("ygsdk_AD_LOAD_BOTTOM_AD_POOL", builder.toString());
        }
        int adPositionType = adConfigBean.getAdPositionType();
        // Only the first filter entry whose adType matches is used, and its positionIds work as an
        // exclusion list.
        for (GlobalConfigBean.PoolConfig config : globalConfig.basePoolConfigList) {
            if (adPositionType == config.adType) {
                List<String> adTypeList = config.positionIds;
                if (adTypeList == null || adTypeList.isEmpty()) {
                    LogUtils.logd("ygsdk_AD_LOAD_BOTTOM_AD_POOL", "当前广告类型：" + adPositionType + ", 没有配置广告位过滤规则，视为支持兜底池");
                    return true;
                }
                // The result is negated: a listed position disables the pool and an unlisted one
                // enables it. Example: list [a, b] gives false for a and true for c.
                boolean contains = !config.positionIds.contains(positionId);
                LogUtils.logd("ygsdk_AD_LOAD_BOTTOM_AD_POOL", "检查当前广告位：" + positionId + ", 类型：" + adPositionType + ", 是否启用兜底池: " + contains);
                return contains;
            }
        }
        // A type with no matching filter entry is treated as enabled.
        LogUtils.logd("ygsdk_AD_LOAD_BOTTOM_AD_POOL", "当前广告类型：" + adPositionType + ", 没有配置广告位过滤规则，视为支持兜底池");
        return true;
    }
}
