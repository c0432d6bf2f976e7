/*
 * Preloads ads for the positions in a remotely fetched preload config, and keeps several cache
 * pools filled, through one shared instance. startPreLoad fetches the config, and preLoadPositions
 * then starts at most maxConcurrentRequests position loads. Each finished load pulls the next
 * queued position, so that number of loads stays in flight. Once the last tracked preload
 * finishes, and the caller asked for it, the high-ecpm pool fill starts. A read-write-locked key
 * set is shared by preloads and stratify-group refills, and blocks a second load for a key that is
 * already loading; compare-and-set flags keep the preload, high-ecpm fill and bottom-pool fill to
 * one start each.
 */
package com.talratra.guang.adcore.ad.loader;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.controller.PositionConfigController;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.listener.SimpleAdListener;
import com.talratra.guang.adcore.ad.loader.cache.AdCachePoolManager;
import com.talratra.guang.adcore.ad.loader.cache.AdConfigCache;
import com.talratra.guang.adcore.core.YGAdHolder;
import com.talratra.guang.adcore.core.YGAdHolderParams;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.adcore.core.bean.CacheAdInfo;
import com.talratra.guang.base.common.ad.YGAdRequest;
import com.talratra.guang.base.net.ICommonRequestListener;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.debug.LogMts;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告预加载管理
 */
public class AdPreLoader {

    /**
     * 正在加载的广告位
     */
    public final Set<String> loadingPositionKeys = new HashSet<>();

    /**
     * 正在加载的广告位配置
     */
    public final List<PreLoadBean.AdConfigBean> loadingAdConfigs = new CopyOnWriteArrayList<>();

    /**
     * 正在加载的广告位集合的读写锁
     */
    public final ReadWriteLock positionLock = new ReentrantReadWriteLock();

    /**
     * 是否已开始填充高价值广告池
     */
    public final AtomicBoolean highEcpmPoolFilling = new AtomicBoolean(false);

    /**
     * 是否已启动预加载
     */
    public final AtomicBoolean preLoading = new AtomicBoolean(false);

    /**
     * 是否已开始填充兜底广告池
     */
    public final AtomicBoolean bottomPoolFilling = new AtomicBoolean(false);

    /**
     * 最大并发请求数量
     */
    public int maxConcurrentRequests = 3;

    public static AdPreLoader getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Holder class whose static field builds the single AdPreLoader when the class is first
     * initialised, which the JVM does once and thread-safely.
     */
    public static class InstanceHolder {
        public static final AdPreLoader instance = new AdPreLoader();

        public static AdPreLoader getInstance() {
            return instance;
        }
    }

    /**
     * 是否已开始填充高价值广告池
     */
    public boolean isHighEcpmPoolFilling() {
        return highEcpmPoolFilling.get();
    }

    /**
     * 是否已启动预加载
     */
    public boolean isPreLoading() {
        return preLoading.get();
    }

    /**
     * 广告配置预加载
     */
    public void preLoadAds() {
        startPreLoad(true);
    }

    /**
     * 填充高价值广告池
     */
    public void fillHighEcpmPool() {
        startHighEcpmPoolFill();
    }

    /**
     * 启动预加载，获取预加载配置
     * @param triggerHighEcpmPoolFill 后续是否自动填充高价值广告池
     */
    public void startPreLoad(final boolean triggerHighEcpmPoolFill) {
        // The compare-and-set lets only the first caller through. The flag goes back to false only
        // when the config fetch fails, so after a successful fetch every later call just logs a
        // warning.
        if (preLoading.compareAndSet(false, true)) {
            LogMts.adPreLoadStart();
            PositionConfigController.getInstance(YGSdk.getApplication()).fetchPreLoadConfig(new ICommonRequestListener<PreLoadBean>() {
                @Override
                public void onSuccess(PreLoadBean result) {
                    preLoadPositions(result, triggerHighEcpmPoolFill);
                }

                @Override
                public void onFail(String msg) {
                    // Clearing the flag on failure lets a later startPreLoad call retry the config
                    // fetch.
                    preLoading.set(false);
                }
            });
        } else LogUtils.logw("ygsdk_AD_LOAD_PRE_LOAD", "已启动过预加载，请不要重复调用");
    }

    /**
     * Also public, so a caller holding a PreLoadBean can start the queue directly without the
     * fetch. It mutates preLoadBean.positionList, removing each entry as it is taken.
     */
    public final void preLoadPositions(PreLoadBean preLoadBean, final boolean autoFillHighEcpmPool) {
        if (!YGSdk.hasSdkInit()) {
            LogUtils.logw(null, "请先初始化再调用 AdPreLoader.preLoadAd");
            return;
        }

        // The config's queue size replaces the default of 3, and the same value is passed later to
        // the high-ecpm loader. The number of loads started here is the smaller of this value and
        // the position count. Example: 5 positions with size 3 start 3 loads, leaving 2 queued; 2
        // positions with size 3 start 2. A size of 0 starts none.
        maxConcurrentRequests = preLoadBean.adLoadQueueSize;
        LogUtils.logi("ygsdk_AD_LOAD_PRE_LOAD", "下发的预加载广告允许同时请求数量，" + maxConcurrentRequests);

        // 是否有广告位
        final List<PreLoadBean.AdConfigBean> positionList = preLoadBean.positionList;
        LogUtils.logi("ygsdk_AD_LOAD_PRE_LOAD", "预加载下发的物理广告位 " + positionList.toString());
        if (positionList.isEmpty()) {
            LogUtils.logi("ygsdk_AD_LOAD_PRE_LOAD", "预加载下发的物理广告位为空");
            // With nothing to preload, loadingAdConfigs may already be empty, so the high-ecpm
            // fill can start at once.
            fillHighEcpmPoolIfReady(autoFillHighEcpmPool);
            return;
        }

        // 限制最大同时请求数量，不超过当前广告位数量
        final int queueSize = (positionList.size() < maxConcurrentRequests) ? positionList.size() : maxConcurrentRequests;

        // 启动指定数量的请求队列
        for (int i = 0; i < queueSize; i++) {
            // Each loadPosition call removes at least the head entry. A skipped entry chains on to
            // the next head through loadFirstInQueue, so one iteration can use up several entries
            // while starting at most one load. This check stops the loop once the queue has run
            // dry.
            if (positionList.isEmpty()) {
                return;
            }

            final PreLoadBean.AdConfigBean positionConfig = positionList.get(0);
            loadPosition(positionList, positionConfig, autoFillHighEcpmPool);
        }
    }

    /**
     * 加载广告缓存
     * @param positionList 广告组集合
     * @param positionConfig 单个广告位
     * @param autoFillHighEcpmPool 是否自动填充高价值池
     */
    public final void loadPosition(final List<PreLoadBean.AdConfigBean> positionList, final PreLoadBean.AdConfigBean positionConfig, final boolean autoFillHighEcpmPool) {
        final String adPosId = positionConfig.adPosId;
        final String vAdPosId = positionConfig.vAdPosId;

        // 缓存key：有虚拟广告位时用虚拟广告位，否则用物理广告位
        final String safeKey = TextUtils.isEmpty(vAdPosId) ? adPosId : vAdPosId;

        // 已经缓存过的广告位不再重复缓存
        if (AdCachePoolManager.normalPool().hasCache(safeKey)) {
            // A skipped position is dropped and the next head is tried right away. This keeps the
            // number of running loads at the slot count instead of losing a slot.
            LogUtils.logi("ygsdk_AD_LOAD_PRE_LOAD", "当前广告组在缓存池已有，忽略重复调用，物理广告位：" + adPosId + "，虚拟广告位：" + vAdPosId);
            positionList.remove(positionConfig);
            loadFirstInQueue(positionList, autoFillHighEcpmPool);
            return;
        }

        // 已经在加载过的广告位，不再重复处理
        if (isKeyLoading(safeKey)) {
            LogUtils.logi("ygsdk_AD_LOAD_PRE_LOAD", "当前广告组正在预加载缓存中，忽略重复调用，物理广告位：" + adPosId + "，虚拟广告位：" + vAdPosId);
            positionList.remove(positionConfig);
            loadFirstInQueue(positionList, autoFillHighEcpmPool);
            return;
        }

        // 保存加载的广告位key
        addLoadingKey(safeKey);

        // 预加载请求广告
        YGAdRequest request = new YGAdRequest(adPosId);
        // Both listener outcomes do the same bookkeeping: release the key, untrack the config,
        // pull the next queued position, then check whether the high-ecpm fill can start.
        YGAdHolder worker = new YGAdHolder(YGSdk.getApplication(), request, new YGAdHolderParams(), new SimpleAdListener() {

            @Override
            public void onAdFailed(String error) {
                super.onAdFailed(error);
                removeLoadingKey(safeKey);
                loadingAdConfigs.remove(positionConfig);
                LogUtils.logi("ygsdk_AD_LOAD_PRE_LOAD", "预加载结束，物理广告位：" + adPosId + "，虚拟广告位：" + vAdPosId);
                LogUtils.logi("ygsdk_AD_LOAD_PRE_LOAD", "正在加载的广告位，数量：" + loadingAdConfigs.size() + "，列表" + loadingAdConfigs.toString());
                // The next position is pulled before the emptiness check on the next line. A newly
                // started load is therefore already in loadingAdConfigs, so the high-ecpm fill
                // waits until the very last preload has finished.
                loadFirstInQueue(positionList, autoFillHighEcpmPool);
                fillHighEcpmPoolIfReady(autoFillHighEcpmPool);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                removeLoadingKey(safeKey);
                loadingAdConfigs.remove(positionConfig);
                LogUtils.logi("ygsdk_AD_LOAD_PRE_LOAD", "预加载结束，物理广告位：" + adPosId + "，虚拟广告位：" + vAdPosId);
                LogUtils.logi("ygsdk_AD_LOAD_PRE_LOAD", "正在加载的广告位，数量：" + loadingAdConfigs.size() + "，列表" + loadingAdConfigs.toString());
                loadFirstInQueue(positionList, autoFillHighEcpmPool);
                fillHighEcpmPoolIfReady(autoFillHighEcpmPool);
            }
        });

        // The config moves from the queue to loadingAdConfigs before the load call. If a listener
        // ran during that call, its remove would find the config already tracked rather than
        // missing it.
        positionList.remove(positionConfig);
        loadingAdConfigs.add(positionConfig);
        // 存在虚拟广告位时按虚拟广告位方式加载缓存
        if (!TextUtils.isEmpty(vAdPosId)) {
            worker.loadFillVADPosIdCacheForStartPreLoad();
        } else {
            worker.loadPushCacheForStartPreLoad();
        }
        LogUtils.logi("ygsdk_AD_LOAD_PRE_LOAD", "开始预加载，物理广告位：" + adPosId + "，虚拟广告位：" + vAdPosId);
        LogUtils.logi("ygsdk_AD_LOAD_PRE_LOAD", "正在加载的广告位，数量：" + loadingAdConfigs.size() + "，列表" + loadingAdConfigs.toString());
    }

    /**
     * 广告位是否在加载任务中
     * @param positionKey 广告位key
     * @return true-广告位在加载中
     */
    public final boolean isKeyLoading(final String positionKey) {
        // Uses the read lock, so many threads can check for a key at once while add and remove
        // wait for the write lock. The check and the later addLoadingKey are two separate lock
        // sections.
        try {
            positionLock.readLock().lock();
            return loadingPositionKeys.contains(positionKey);
        } finally {
            positionLock.readLock().unlock();
        }
    }

    /**
     * 加载队列中的第一个广告位
     * @param positionList 广告位集合
     * @param autoFillHighEcpmPool 是否自动填充高价值广告池
     */
    public final void loadFirstInQueue(final List<PreLoadBean.AdConfigBean> positionList, final boolean autoFillHighEcpmPool) {
        // Empty queue means this preload chain ends here; nothing else is scheduled.
        if (positionList.isEmpty()) {
            return;
        }
        final PreLoadBean.AdConfigBean positionConfig = positionList.get(0);
        loadPosition(positionList, positionConfig, autoFillHighEcpmPool);
    }

    /**
     * 保存加载的广告位key
     * @param positionKey 广告位key
     */
    public final void addLoadingKey(String positionKey) {
        // Write lock, because the plain HashSet is not safe for concurrent change. Preloads and
        // stratify-group refills both use this set, so a key added by either path blocks the
        // other.
        positionLock.writeLock().lock();
        try {
            loadingPositionKeys.add(positionKey);
        } finally {
            positionLock.writeLock().unlock();
        }
    }

    /**
     * 移除加载中的广告位key
     * @param positionKey 广告位key
     */
    public final void removeLoadingKey(String positionKey) {
        positionLock.writeLock().lock();
        try {
            loadingPositionKeys.remove(positionKey);
        } finally {
            positionLock.writeLock().unlock();
        }
    }

    /**
     * 自动填充高价值缓存池
     */
    public final void startHighEcpmPoolFill() {
        // 确保只有一个自动填充任务在运行
        if (highEcpmPoolFilling.compareAndSet(false, true)) {
            LogUtils.logi("ygsdk_AD_LOAD_PRE_LOAD", "开始填充高价值广告池");
            // Passes the concurrency limit last set from the preload config, or 3 if no config has
            // been applied. Nothing in this class resets highEcpmPoolFilling, so the fill starts
            // only once per instance.
            AdHighEcpmPoolLoader.getInstance().startAutoFill(maxConcurrentRequests);
        }
    }

    /**
     * 满足条件时填充高价值广告池
     * @param autoFillHighEcpmPool 是否自动填充高价值广告池
     */
    public final void fillHighEcpmPoolIfReady(boolean autoFillHighEcpmPool) {
        // 检查是否所有预加载都已完成
        if (autoFillHighEcpmPool && loadingAdConfigs.isEmpty()) {
            // Runs only when auto-fill was requested and no preload is still tracked. Example:
            // with 3 loads running, the first two completions log and wait, and the third starts
            // the fill.
            startHighEcpmPoolFill();
        } else if (!autoFillHighEcpmPool) {
            LogUtils.logd("ygsdk_AD_LOAD_PRE_LOAD", "分离预加载广告和高价池广告的调用时机，请之后手动调用高价池广告预加载");
        } else {
            LogUtils.logd("ygsdk_AD_LOAD_PRE_LOAD", "等待预加载广告还没处理完，再开始高价池广告");
        }
    }

    /**
     * 加载广告位分层组的广告缓存
     * @param adLoaderStratifyGroup 广告分层组
     * @param autoFillCache 是否自动判断填充缓存池，否-强制填充
     */
    public void loadStratifyGroup(AbstractAdLoaderStratifyGroup adLoaderStratifyGroup, boolean autoFillCache) {
        if (adLoaderStratifyGroup == null) {
            LogUtils.logw("ygsdk_AD_LOAD_PRE_LOAD", "adLoaderStratifyGroup 参数为空，后续重新预加载逻辑自动跳过");
            return;
        }
        String adPositionID = adLoaderStratifyGroup.getAdPositionID();
        final String key = adLoaderStratifyGroup.cacheKey;
        // With autoFillCache the group's position config decides: the refill is dropped unless
        // cache-empty auto-push is on and every loader in the group has finished processing. A
        // missing config skips both checks and lets the refill go ahead; with autoFillCache false
        // all these checks are bypassed.
        if (autoFillCache) {
            LogUtils.logi("ygsdk_AD_LOAD_PRE_LOAD_" + key, adLoaderStratifyGroup.AD_STRATIFY_TAG + "非强制自动填充缓存池");
            PositionConfigBean configBean = AdConfigCache.getAdConfigStatus(adPositionID);
            if (configBean != null) {
                if (configBean.isCacheEmptyAutoPush()) {
                    LogUtils.logi("ygsdk_AD_LOAD_PRE_LOAD_" + key, adLoaderStratifyGroup.AD_STRATIFY_TAG + "缓存池已空，设置缓存池空自动填充缓存池");
                } else {
                    LogUtils.logi("ygsdk_AD_LOAD_PRE_LOAD_" + key, adLoaderStratifyGroup.AD_STRATIFY_TAG + "缓存池已空，设置缓存池空禁止自动填充缓存池");
                    return;
                }
                if (!adLoaderStratifyGroup.allAdLoaderParentHasProcess()) {
                    LogUtils.logi("ygsdk_AD_LOAD_PRE_LOAD_" + key, adLoaderStratifyGroup.AD_STRATIFY_TAG + "不执行自动填充缓存池，此AdLoaderStratifyGroup可能还有正在加载的广告没有放进去缓存池");
                    return;
                }
            } else {
                LogUtils.logi("ygsdk_AD_LOAD_PRE_LOAD_" + key, adLoaderStratifyGroup.AD_STRATIFY_TAG + "广告位缓存规则无缓存");
            }
        } else {
            LogUtils.logi("ygsdk_AD_LOAD_PRE_LOAD_" + key, adLoaderStratifyGroup.AD_STRATIFY_TAG + "强制自动填充缓存池");
        }


        // 已经在加载过的广告位，不再重复处理
        if (isKeyLoading(key)) {
            LogUtils.logi("ygsdk_AD_LOAD_PRE_LOAD_" + key, adLoaderStratifyGroup.AD_STRATIFY_TAG + "当前广告组正在缓存中，忽略重复调用");
            return;
        }
        // 保存加载的广告位key
        addLoadingKey(key);
        LogUtils.logi("ygsdk_AD_LOAD_PRE_LOAD_" + key, "预加载开始:" + adLoaderStratifyGroup.AD_STRATIFY_TAG + "开始自动填充缓存池");


        final YGAdHolder adRequestWorker = adLoaderStratifyGroup.getTargetWorker();
        // The refill runs on a new cache worker built from the group's target worker. The only
        // listener set on it is the one below, whose job is to release the key on either outcome.
        final YGAdHolder preLoadWorker = YGAdHolder.newCacheAdWorker(adRequestWorker);
        preLoadWorker.setAdListener(new SimpleAdListener() {
            @Override
            public void onAdFailed(String error) {
                super.onAdFailed(error);
                removeLoadingKey(key);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                removeLoadingKey(key);
            }
        });
        // Four load calls, chosen by two flags: virtual-position mode versus plain, and auto-push
        // check versus forced fill.
        if (adRequestWorker.isVAdPosIdRequestMode()) {
            if (autoFillCache) {
                preLoadWorker.loadFillVADPosIdCacheEmptyAutoPush();
            } else {
                preLoadWorker.loadFillVADPosIdCache();
            }
        } else {
            if (autoFillCache) {
                preLoadWorker.loadPushCacheCheckCacheEmptyAutoPush();
            } else {
                preLoadWorker.loadPushCache();
            }
        }

    }

    /**
     * 填充兜底广告池
     */
    public void fillBottomAdPool() {
        // 确保只有一个自动填充任务在运行
        if (bottomPoolFilling.compareAndSet(false, true)) {
            LogUtils.logi("ygsdk_AD_LOAD_PRE_LOAD", "开始自动填充兜底广告池");
            BottomAdPoolLoader.getInstance().startLoad();
        }
    }

    /**
     * 按缓存规则自动判断是否填充分层组的广告缓存
     * @param adLoaderStratifyGroup 广告分层组
     */
    public void preLoadStratifyGroup(AbstractAdLoaderStratifyGroup adLoaderStratifyGroup) {
        loadStratifyGroup(adLoaderStratifyGroup, true);
    }

    /**
     * 以缓存中广告的ecpm为底价填充更高价值的广告
     * @param adWorker 广告工作者
     */
    public void fillFromCacheBidding(YGAdHolder adWorker) {
        if (adWorker == null) {
            return;
        }
        String adPositionId = adWorker.getPosition();
        PositionConfigBean adConfigStatus = AdConfigCache.getAdConfigStatus(adPositionId);
        // Nothing happens unless the position has a config and cache-not-empty auto-bidding is on
        // for it.
        if (adConfigStatus != null) {
            // 物理广告位已经开启缓存竞价
            if (adConfigStatus.isCacheNotEmptyAutoBidding()) {
                // 优先检查共享池是否有缓存代码位
                AdLoader cacheAdLoader = AdCachePoolManager.sharePool().getShareAd(adWorker.getAdCodeSharePoolCacheKey(), adWorker.getPosition(), adWorker.getVAdPosId(), false);
                if (cacheAdLoader != null) {
                    LogUtils.logd("ygsdk_AD_LOAD_PRE_LOAD", "当前共享池有缓存代码位");
                } else {
                    LogUtils.logd("ygsdk_AD_LOAD_PRE_LOAD", "当前共享池无缓存代码位");
                    cacheAdLoader = AdCachePoolManager.normalPool().getAd(adWorker.getNormalCacheKey(), false);
                    if (cacheAdLoader != null) {
                        LogUtils.logd("ygsdk_AD_LOAD_PRE_LOAD", "当前普通缓存池有缓存代码位");
                    } else {
                        LogUtils.logd("ygsdk_AD_LOAD_PRE_LOAD", "当前普通缓存池无缓存代码位");
                    }
                }
                if (cacheAdLoader == null) {
                    return;
                }
                LogUtils.logi("ygsdk_AD_LOAD_PRE_LOAD_" + adPositionId, "缓存比价开始：当前缓存池序号第一广告源" + 
                        "，adSource" + "=" + cacheAdLoader.getSource().getSourceType() +
                        "，positionId" + "=" + cacheAdLoader.getPositionId() +
                        "，ecpm" + "=" + cacheAdLoader.getEcpm());
                YGAdHolder cacheAdWorker = YGAdHolder.newCacheAdWorker(adWorker);

                // The cached ad's placement id, source type, ecpm, priority and cache time are
                // copied into CacheAdInfo. This is what the fill request compares against.
                CacheAdInfo cacheAdInfo = new CacheAdInfo();
                cacheAdInfo.setCachePlacementId(cacheAdLoader.getPositionId());
                cacheAdInfo.setCacheSourceId(cacheAdLoader.getSource().getSourceType());
                cacheAdInfo.setCachePlacementEcpm(cacheAdLoader.getEcpm());
                cacheAdInfo.setCachePlacementPriority(cacheAdLoader.getStatisticsAdBean().getPriority());

                cacheAdInfo.setCacheTime(cacheAdLoader.getCacheTime());
                LogUtils.logd("ygsdk_AD_LOAD_PRE_LOAD", "开始执行缓存比价，填充的最低Ecpm为：" + cacheAdLoader.getEcpm());
                // The fill request uses the cached ad's ecpm as its minimum. Example: a cached ad
                // at ecpm 12.5 means only ads priced above 12.5 are wanted for the fill.
                cacheAdWorker.loadFillHighEcpm(cacheAdInfo);
            } else {
                LogUtils.logd("ygsdk_AD_LOAD_PRE_LOAD", "物理位未开启缓存比价");
            }
        }
    }

}
