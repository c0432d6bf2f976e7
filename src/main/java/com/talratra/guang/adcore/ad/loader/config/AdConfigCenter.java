/*
 * Keeps one shared set of ad settings for the process: how product ids map to position ids, global
 * config values, and when to refresh the auto-strategy config. Mappings come from the cached list
 * or the bundled assets at start. A remote list, requested after a delay or through
 * checkDelayLoadPosList, then replaces them. Global config responses are copied into plain fields
 * by applyGlobalConfig. Auto-strategy and global config are each refetched once their
 * elapsedRealtime stamp is 0 or more than 12 hours old, which positionIsSourceRequestUpload checks
 * on every call. At start, the FormInit loaders reuse cached results while those are fresh.
 */
package com.talratra.guang.adcore.ad.loader.config;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ResourceUtils;
import com.talratra.guang.FrequencyController;
import com.talratra.guang.adcore.ad.controller.AutoStrategyController;
import com.talratra.guang.adcore.ad.controller.GlobalConfigManager;
import com.talratra.guang.adcore.ad.controller.PositionConfigController;
import com.talratra.guang.adcore.ad.data.AutoStrategyConfig;
import com.talratra.guang.adcore.ad.data.AutoStrategyFileConverter;
import com.talratra.guang.adcore.ad.dynamic_ad_id.DynamicIdCache;
import com.talratra.guang.adcore.ad.loader.AdImpressionLimiter;
import com.talratra.guang.adcore.ad.loader.cache.AdConfigCache;
import com.talratra.guang.adcore.ad.statistics.StatisticsHelp;
import com.talratra.guang.adcore.ad.statistics.bean.StatisticsAdBean;
import com.talratra.guang.adcore.core.SourceManager;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.adcore.core.event.GlobalConfigEvent;
import com.talratra.guang.base.net.ICommonRequestListener;
import com.talratra.guang.adcore.utils.common.MMKVUtils;
import com.talratra.guang.base.utils.device.Machine;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.base.utils.thread.CommonCachedExecutors;
import com.talratra.guang.base.utils.thread.ThreadUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * @desc : 广告配置中心
 *     requestPositionList        请求广告代码位配置
 *     loadAutoStrategyConfigNew  请求自动策略相关配置
 *     checkDelayLoadPosList      检测【初始化】请求列表配置
 *     tryRefreshAutoConfigByAdId 代码位匹配不到自动策略配置时刷新自动策略
 */
public class AdConfigCenter {

    /**
     * 进行自动策略接口请求的代码位，
     * 记录下来，避免重复请求
     */
    public static final Set<String> requestedAdIds = new HashSet<>();


    /**
     * 是否使用 自动策略/实时Bid 的算法
     */
    public boolean usingAutoStrategy;
    /**
     * Guards productPositionMap and dynamicPositionMap. Lookups take the read lock, and the asset
     * load and the remote-list update take the write lock, so a reader never sees the static map
     * cleared while the dynamic map is half filled.
     */
    public final ReadWriteLock adConfigCenterLock = new ReentrantReadWriteLock();
    /**
     * Comes from the config's frequency section, so it stays null until a config that has that
     * section is applied.
     */
    public List<String> noUseSharePoolPositionIdList;

    /**
     * key 广告类型  value 全局配置bean
     * GlobalConfigBean.ConfigsBean
     */
    public final Map<Integer, GlobalConfigBean.ConfigsBean> adTypeConfigMap = new HashMap<>();

    /**
     * 全局配置接口，请求时间
     */
    public long globalConfigRequestTime = -1;

    /**
     * 自动策略接口，请求时间
     */
    public long autoStrategyRequestTime = -1;

    //始终上传的广告物理位列表
    public List<String> sourceRequestUploadMissPosition;
    //上传广告物理位几率。
    public int sourceRequestRate = 100;

    /**
     * Both stay null until applyGlobalConfig parses the config's price strings, and the getters
     * fall back to 1 while null.
     */
    public BigDecimal winPrice;
    public BigDecimal lossPrice;
    public String projectId;
    // bidding 缓存条数上限
    public int bidCacheLimit = 3;
    /**
     * Boxed so that null means the value has not yet been found in the dynamic id cache.
     */
    public Integer gdtBiddingMode;
    /**
     * Changes only when a config with a frequency section is applied; otherwise it keeps its
     * previous value, which starts as false.
     */
    public boolean bidByClient;
    /**
     * 初始化广告配置中心
     */
    public void initConfig() {
        // Dynamic ids are prepared first, then the product-to-position mapping is loaded from the
        // cache or assets, before any remote list request is scheduled.
        DynamicIdCache.init();
        loadPositionListConfig();
        // 是否使用物理位id的开关
        if (YGSdk.getParams().isEnableProductId()) {

            // 仅预初始化时，延迟请求广告位列表配置
            if (YGSdk.isOnlyPreInit() && !YGSdk.getParams().isPrivacyPureMode()) {
                // 3s后去请求
                ThreadUtils.runInUIThreadDelayed(AdConfigCenter.this::requestPositionList, 3000);

            } else {
                // 由 checkDelayLoadPosList 去请求
                pendingPosListLoad = true;
            }
        }
    }

    /**
     * 代码位匹配不到自动策略配置时，刷新自动策略
     */
    public synchronized void tryRefreshAutoConfigByAdId(String adId){
        // An id is added to requestedAdIds only after every check passes, so an id turned away
        // because a load is running or the network is down can try again later. Once added it is
        // never removed, so each id triggers at most one refresh per process.
        if("EMPTY".equals(adId)){
            return;
        }
        if (requestedAdIds.contains(adId)) {
            return;
        }
        if(autoStrategyLoading.get()){
            return;
        }
        if(!Machine.isNetworkOK(YGSdk.getApplication())){
            LogUtils.logd("ygsdk_AD_LOAD","无网络，且代码位["+adId+"]匹配不到自动策略配置,不刷新配置");
            return;
        }
        LogUtils.logw("ygsdk_AD_LOAD","代码位["+adId+"]匹配不到自动策略配置，尝试刷新自动策略接口");
        requestedAdIds.add(adId);
        loadAutoStrategyConfigNew();
    }

    /**
     * 为true时由 checkDelayLoadPosList 请求广告位列表配置
     */
    public boolean pendingPosListLoad = false;

    /**
     * 检测【初始化】请求列表配置
     */
    public void checkDelayLoadPosList() {
        // The flag is cleared before posting, so repeated calls issue one request at most. Nothing
        // happens if initConfig never set the flag.
        if (pendingPosListLoad) {
            pendingPosListLoad = false;
            ThreadUtils.runInUIThread(AdConfigCenter.this::requestPositionList);

        }
    }

    /**
     * 标记使用 自动策略/实时Bid 的算法
     */
    public void markUsingAutoStrategy() {
        // Never reset, so from now on isAllBidAdPutCache returns true whatever the config says.
        usingAutoStrategy = true;
    }

    /**
     * Gives "" when no global config is cached; otherwise it gives the field as stored, which may
     * be null.
     */
    public String getKsMediaId() {
        GlobalConfigBean globalConfigBean = AdConfigCache.getGlobalConfigBean();
        return globalConfigBean != null ? globalConfigBean.ksMediaId : "";
    }

    /**
     * Defaults to 1 only while no price has been parsed. A later parse failure in
     * applyGlobalConfig keeps the previous value.
     */
    public BigDecimal getWinPrice() {
        if (winPrice == null) {
            winPrice = BigDecimal.valueOf(1L);
        }
        return winPrice;
    }

    public BigDecimal getLossPrice() {
        if (lossPrice == null) {
            lossPrice = BigDecimal.valueOf(1L);
        }
        return lossPrice;
    }
    public int getBidCacheLimit() {
        // Any value below 1, such as 0 or -2, is reported as 3, so callers always get a limit of
        // at least 1.
        return bidCacheLimit < 1 ? 3 : bidCacheLimit;
    }
    public String getProjectId() {
        return projectId;
    }
    /**
     * Set by compareAndSet in loadAutoStrategyConfigNew and cleared in both of its callbacks, so
     * at most one auto-strategy request is in flight.
     */
    public final AtomicBoolean autoStrategyLoading = new AtomicBoolean(false);
    /**
     * Raised and cleared only inside loadConfigGlobalConfigFormInit, around its cache check.
     */
    public final AtomicBoolean globalConfigLoading = new AtomicBoolean(false);


    /**
     * The JVM initialises this holder class once, on the first getInstance call, so the single
     * instance is created lazily without explicit locking.
     */
    public static class InstanceHolder {
        public static final AdConfigCenter INSTANCE = new AdConfigCenter();
    }

    public static AdConfigCenter getInstance() {
        return AdConfigCenter.InstanceHolder.INSTANCE;
    }

    /**
     * 产品Id 到 本地物理位Id 映射（来自缓存或配置文件）
     */
    public final Map<String, String> productPositionMap = new HashMap<>();
    /**
     * 由二维表接口 {@link PositionConfigController} 获取的本地物理ID。
     */
    public final Map<String, String> dynamicPositionMap = new HashMap<>();

    /**
     * 将productPositionId 转换成物理位Id,优先检索二维表接口配置。
     */
    public String adProductIdToAdPositionId(String productPositionId) {
        // Once dynamicPositionMap has any entry, it is used alone and productPositionMap is not a
        // fallback. With dynamic {p1→x} and static {p2→y}, looking up p2 returns p2 itself. A
        // missing key or an empty mapped value also returns the input id.
        try {
            adConfigCenterLock.readLock().lock();

            //首先检索接口中返回的二维表接口
            //之后检索配置文件中的二维表接口
            Map<String, String> targetMap = productPositionMap;
            if (dynamicPositionMap != null && !dynamicPositionMap.isEmpty()) {
                targetMap = dynamicPositionMap;
            }
            if (targetMap != null && targetMap.containsKey(productPositionId)) {
                String localPositionId = targetMap.get(productPositionId);
                return TextUtils.isEmpty(localPositionId) ? productPositionId : localPositionId;
            }
            return productPositionId;
        } finally {
            adConfigCenterLock.readLock().unlock();
        }
    }

    /**
     * Picks the map the same way, but an empty mapped value still counts as configured, whereas
     * adProductIdToAdPositionId would return the input id for it.
     */
    public boolean hasConfigProductADId(String productPositionId){
        try {
            adConfigCenterLock.readLock().lock();

            //首先检索接口中返回的二维表接口
            //之后检索配置文件中的二维表接口
            Map<String, String> targetMap = productPositionMap;
            if (dynamicPositionMap != null && !dynamicPositionMap.isEmpty()) {
                targetMap = dynamicPositionMap;
            }
            if (targetMap != null) {
                return targetMap.containsKey(productPositionId);
            }
            return false;
        } finally {
            adConfigCenterLock.readLock().unlock();
        }

    }

    /**
     * 判断全局配置中，是否 需要上报 物理位id
     *
     * @param positionId 物理位Id
     * @return true 上报广告信息 ，false 不上报。
     */
    public boolean positionIsSourceRequestUpload(String positionId) {
        // 全局配置超过12小时未刷新，则重新请求
        if(globalConfigRequestTime == 0
            || (globalConfigRequestTime > 0
            && SystemClock.elapsedRealtime() - globalConfigRequestTime > 1000 * 60 * 60 * 12)){
            // Both sides of the check run on every call. A stamp of -1 (never loaded) triggers
            // nothing. A stamp of 0, or more than 43,200,000 ms since the last success, starts a
            // new global config request.
            loadConfigGlobalConfig();
        }

        // 自动策略缓存过期，则重新请求
        refreshAutoStrategyIfExpired();

        // Positions on this list always report true and skip the random draw.
        if (sourceRequestUploadMissPosition != null && sourceRequestUploadMissPosition.contains(positionId)) {
            LogUtils.logd(StatisticsHelp.AD_LOG_TAG, positionId + "：广告配置100%上传");
            return true;
        }

        Random random = new Random();
        // nextInt(99) yields 0 to 98. With sourceRequestRate 30, the result is true for 30 of the
        // 99 values. Any rate of 99 or more, including the default 100, always gives true, and 0
        // never does.
        int num = random.nextInt(99);
        System.out.println(num);
        LogUtils.logd(StatisticsHelp.AD_LOG_TAG, positionId + "，广告命中上传几率：" + sourceRequestRate);
        if (num < sourceRequestRate) {
            LogUtils.logd(StatisticsHelp.AD_LOG_TAG, positionId + "，广告命中上传几率");
            return true;
        }
        LogUtils.logd(StatisticsHelp.AD_LOG_TAG, positionId + "，广告未命中上传几率");
        return false;
    }

    /**
     * 自动策略接口 是否超时12小时，再次刷新
     */
    public final void refreshAutoStrategyIfExpired(){
        //当自动策略为0 或者 已经加载超过12小时，则再次加载
        if(autoStrategyRequestTime == 0
                || (autoStrategyRequestTime > 0 && SystemClock.elapsedRealtime() - autoStrategyRequestTime > 1000 * 60 * 60 * 12)){
            // Uses the same -1, 0 and 12-hour rule as the global config check. Overlapping calls
            // are absorbed by the loading flag in loadAutoStrategyConfigNew.
            LogUtils.logi("ygsdk_AD_LOAD","自动化策略缓存过期，重新发起请求");
            loadAutoStrategyConfigNew();
        }
    }

    public boolean isNotUseSharePoolCache(String positionId) {
        // An empty id, or no list at all, gives false, meaning the shared pool may be used.
        if (TextUtils.isEmpty(positionId)) {
            return false;
        }

        if (noUseSharePoolPositionIdList == null || noUseSharePoolPositionIdList.size() <= 0) {
            return false;
        }

        boolean contains = noUseSharePoolPositionIdList.contains(positionId);
        LogUtils.logd("ygsdk_AD_LOAD", "物理位[" +positionId +  "]是否不使用共享池 = " + contains);
        return contains;
    }

    /**
     * 获取对应广告类型的全局配置，没有则返回默认配置
     *
     * @param adType 广告类型
     */
    public GlobalConfigBean.ConfigsBean getGlobalConfigByAdType(int adType) {
        // Entries are only ever added, so an ad type dropped by a newer config keeps its old
        // settings. For an unknown type, a fresh default is returned and not stored.
        return this.adTypeConfigMap.containsKey(adType)
                ? adTypeConfigMap.get(adType)
                : GlobalConfigBean.ConfigsBean.newDefault();
    }

    public GlobalConfigBean.RiskShow getRiskShow() {
        GlobalConfigBean globalConfigBean = AdConfigCache.getGlobalConfigBean();
        if (globalConfigBean == null) {
            return null;
        } else {
            return globalConfigBean.riskShowEcpm;
        }
    }

    /**
     * 获取IP地址
     */
    public String getIp() {
        // Gives "" when no config is cached; otherwise the stored ip, which may be null.
        GlobalConfigBean globalConfigBean = AdConfigCache.getGlobalConfigBean();
        if (globalConfigBean == null) {
            return "";
        } else {
            return globalConfigBean.ip;
        }
    }

    /**
     * 代码位共享池eCPM限制
     */
    public static Double getADCodeSharePoolLimitEcpm() {
        // Gives null rather than 0 when either the config or its frequency section is missing, so
        // callers must handle null.
        GlobalConfigBean globalConfigBean = AdConfigCache.getGlobalConfigBean();
        if (globalConfigBean == null || globalConfigBean.adFrequencyConfig == null) {
            return null;
        } else {
            return globalConfigBean.adFrequencyConfig.adCodesharePoolLimitEcpm;
        }
    }

    /**
     * 是否开启代码位共享池
     */
    public static boolean isOpenADCodeSharePool() {
        GlobalConfigBean globalConfigBean = AdConfigCache.getGlobalConfigBean();
        if (globalConfigBean == null || globalConfigBean.adFrequencyConfig == null) {
            return false;
        } else {
            return globalConfigBean.adFrequencyConfig.adCodesharePoolStatus;
        }
    }
    public boolean isAllBidAdPutCache() {
        if (usingAutoStrategy) {
            LogUtils.logi(StatisticsHelp.AD_LOG_TAG,"应用中有广告位在使用 自动策略/实时Bid算法，强制全局开启Bidding填充放缓存");
            return true; // 使用自动策略配置的Bidding广告，始终全局开启填充放缓存
        }
        // Without the auto-strategy flag, the result follows the cached config's bidCacheStatus,
        // and is false when the config or its frequency section is missing.
        GlobalConfigBean globalConfigBean = AdConfigCache.getGlobalConfigBean();
        if (globalConfigBean == null || globalConfigBean.adFrequencyConfig == null) {
            return false;
        } else {
            return globalConfigBean.adFrequencyConfig.bidCacheStatus;
        }
    }

    /**
     * 是否进行客户端竞价
     */
    public boolean isBidByClient() {
        return bidByClient;
    }

    /**
     * 从 assets 配置文件加载产品Id到物理位Id的映射
     */
    private void loadProductIdMapping() {
        // Runs on a background thread started by loadPositionListConfig. A parse exception is
        // printed and leaves list null, so the map is left untouched.
        String jsonString = ResourceUtils.readAssets2String("xmiles_productid_to_sceneadid");
        List<AdConfigItem> list = null;
        if(jsonString != null) {
            try {
                list = JSON.parseArray(jsonString, AdConfigItem.class);
            }catch (Exception e) {
                e.printStackTrace();
            }

            if (list != null) {
                try {
                    adConfigCenterLock.writeLock().lock();
                    for (int i = 0; i < list.size(); i++) {
                        AdConfigItem item = list.get(i);
                        // Duplicate product ids overwrite earlier ones, so the last item in the
                        // file wins.
                        productPositionMap.put(item.productId, item.positionId);
                    }
                } finally {
                    adConfigCenterLock.writeLock().unlock();
                }
            }
        }

    }

    /**
     * 加载广告位映射配置：优先使用缓存，没有缓存则从配置文件读取
     */
    public final void loadPositionListConfig() {

        // The cached list is the one saved by the last successful remote request. Only when it is
        // missing or empty are the assets read, asynchronously, so lookups made right after this
        // call may miss until that thread finishes.
        final Map<String, String> adProductIdMapping = AdConfigCache.getPositionListConfig();
        if (adProductIdMapping == null || adProductIdMapping.isEmpty()) {
            CommonCachedExecutors.runInThread(AdConfigCenter.this::loadProductIdMapping);
        } else {
            // The cached remote mapping goes into the static map, so it acts as the fallback until
            // a new remote list fills dynamicPositionMap.
            productPositionMap.putAll(adProductIdMapping);
        }
    }

    /**
     * 请求二维表接口，更新产品Id到物理位Id的映射
     */
    public final void requestPositionList() {
        // The start time uses uptimeMillis. Both callbacks record the finish time with result code
        // 0 or -1 before reporting.
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setStartRequestTime(SystemClock.uptimeMillis());
        PositionConfigController.getInstance(YGSdk.getApplication()).fetchConfigList(new ICommonRequestListener<List<AdConfigItem>>() {
            @Override
            public void onSuccess(List<AdConfigItem> data) {
                // An empty response returns before any statistics are reported and leaves the
                // current mappings untouched.
                if (data.isEmpty()) {
                    return;
                }
                bean.setFinishRequestTime(SystemClock.uptimeMillis());
                bean.setConfigResultCode(0);
                StatisticsHelp.doPositionRequest(bean);

                try {
                    adConfigCenterLock.writeLock().lock();
                    for (int i = 0; i < data.size(); i++) {
                        AdConfigItem item = data.get(i);
                        // New entries merge into the dynamic map rather than replacing it, so ids
                        // from an earlier response that are missing here keep their old mapping.
                        dynamicPositionMap.put(item.productId, item.positionId);
                    }
                    // 设置了动态二维表配置，则将旧的二维表配置清理掉；
                    if (!dynamicPositionMap.isEmpty()) {
                        // Clearing the static map means lookups now rely on the dynamic map alone.
                        // Persisting it lets the next start load it as the static map.
                        productPositionMap.clear();
                        // 只保存有效的二维表配置
                        AdConfigCache.putPositionListConfig(dynamicPositionMap);
                    }
                } finally {
                    adConfigCenterLock.writeLock().unlock();
                }
            }

            @Override
            public void onFail(String error) {
                bean.setConfigResultCode(-1);
                bean.setFinishRequestTime(SystemClock.uptimeMillis());
                StatisticsHelp.doPositionRequest(bean);
            }
        });
    }

    public void loadAutoStrategyConfig(){
    }

    /**
     * 请求自动策略-Ecpm分段配置
     */
    public void loadAutoStrategyConfigNew() {
        // Only the caller that flips the flag from false to true sends a request. Calls made while
        // it is true are dropped, not queued.
        if(autoStrategyLoading.compareAndSet(false, true)){
            LogUtils.logd("ygsdk_AD_LOAD", "开始请求自动策略-Ecpm分段");
            AutoStrategyController.getInstance()
                    .fetchFileStrategies(this::onAutoStrategySuccess,
                            this::onAutoStrategyFail);
        }
    }
    /**
     * 初始化时加载自动策略配置，缓存未过期（2小时内）则直接使用缓存
     */
    public void loadAutoStrategyConfigFormInit(){
        // 如果没有缓存，则请求接口
        if(AdConfigCache.hasAutoStrategyConfigBean() && !YGSdk.isDebug()) {
            // The cache shortcut applies only when an auto-strategy config is cached and the SDK
            // is not in debug mode.
            Calendar cd = Calendar.getInstance();
            // vivo 手机在 0:00-0:10 之间直接使用缓存
            if(Machine.isVivoPhone() && cd.get(Calendar.HOUR_OF_DAY) == 0 && cd.get(Calendar.MINUTE) >= 0 && cd.get(Calendar.MINUTE) <= 10){
                // On devices matched by the Machine check, a start between 00:00 and 00:10 reuses
                // the cache whatever its age. The stamp is set to now, so the 12-hour expiry
                // counts from this start.
                LogUtils.logd(null,"全局二维表防抖，使用缓存");
                autoStrategyRequestTime = SystemClock.elapsedRealtime();
                return;
            }
            // A wall-clock time in milliseconds kept in MMKV. A value within 7,200,000 ms reuses
            // the cache: saved 90 minutes ago reuses it, saved 3 hours ago sends a request, and a
            // missing value (0) always sends one.
            long localTime = MMKVUtils.mmkvWithID("CONFIG_AUTO_STRATEGY_CONFIG")
                    .decodeLong("CONFIG_AUTO_STRATEGY_CONFIG_LOCAL_TIME");
            if(localTime > 0 && System.currentTimeMillis() - localTime < 1000 * 60 * 60 * 2){//2小时
                LogUtils.logd(null,"全局二维表防抖，使用缓存");
                autoStrategyRequestTime = SystemClock.elapsedRealtime();
                return;
            }
        }
        loadAutoStrategyConfigNew();
    }

    private void onAutoStrategySuccess(AutoStrategyConfig config){
        if(LogUtils.isLogEnable()) {
            LogUtils.logd("ygsdk_AD_LOAD", "请求自动策略-Ecpm分段[成功]："+ AutoStrategyFileConverter.convert(config));
        }
        // The flag is cleared before caching, so a refresh triggered while the config is being
        // stored can already start.
        autoStrategyLoading.set(false);

        //更新缓存这次请求状态
        AdConfigCache.putAutoStrategyConfigBean(config);
        // elapsedRealtime keeps counting through device sleep and ignores wall-clock changes, so
        // the 12-hour expiry measures real time since the success.
        autoStrategyRequestTime = SystemClock.elapsedRealtime();
    }

    private void onAutoStrategyFail(VolleyError error){
        // Clearing the flag here reopens loadAutoStrategyConfigNew for both
        // refreshAutoStrategyIfExpired and tryRefreshAutoConfigByAdId.
        LogUtils.logw("ygsdk_AD_LOAD", "请求自动策略-Ecpm分段[失败]："+error.getMessage());
        autoStrategyLoading.set(false);

        // 不缓存本次请求状态，下次就立马再次请求
        autoStrategyRequestTime = 0;
    }

    public void loadConfigGlobalConfig() {
        // 请求全局配置
        GlobalConfigManager.getInstance(YGSdk.getApplication())
                .refreshGlobalConfig(new ICommonRequestListener<GlobalConfigBean>() {
                    @Override
                    public void onSuccess(GlobalConfigBean globalConfigBean) {
                        // Fields are applied first, then the bean is cached and the 12-hour window
                        // restarts. Frequency limits are pushed only when the response has a
                        // frequency section.
                        applyGlobalConfig(globalConfigBean);
                        AdConfigCache.putGlobalConfigBean(globalConfigBean);
                        globalConfigRequestTime = SystemClock.elapsedRealtime();
                        // 应用 频控参数
                        if (null != globalConfigBean.adFrequencyConfig) {
                            GlobalConfigBean.AdFrequencyConfig frequencyConfig = globalConfigBean.adFrequencyConfig;
                            FrequencyController.applyFrequency(frequencyConfig.freqTime,
                                    frequencyConfig.freqAdIdCeil,
                                    frequencyConfig.fillSkipRate,
                                    frequencyConfig.fillAudience);

                        }
                    }

                    @Override
                    public void onFail(String error) {
                        // 请求失败时应用本地缓存的全局配置
                        GlobalConfigBean globalConfigBean = AdConfigCache.getGlobalConfigBean();

                        // The cached bean may be null, in which case applyGlobalConfig resets the
                        // upload list to empty and the rate to 100.
                        applyGlobalConfig(globalConfigBean);
                        // 0 is treated as expired by positionIsSourceRequestUpload, so the next
                        // check refreshes.
                        globalConfigRequestTime = 0;
                    }
                });
    }

    public void loadConfigGlobalConfigFormInit() {
        // The flag covers only this synchronous cache check. Both paths clear it before applying
        // or requesting, and the network request itself never sets it.
        globalConfigLoading.set(true);

        GlobalConfigBean globalConfigBean = AdConfigCache.getGlobalConfigBean();

        if(globalConfigBean != null && !YGSdk.isDebug()) {
            long globalConfigBeanCacheTime = AdConfigCache.getGlobalConfigBeanCacheTime();
            // A wall-clock cache age under 1,800,000 ms (30 minutes) reuses the cached bean. For
            // example, 20 minutes reuses it and 45 minutes requests a new one.
            if(globalConfigBeanCacheTime > 0 && System.currentTimeMillis() - globalConfigBeanCacheTime < 1000 * 30 * 60){
                globalConfigLoading.set(false);
                applyGlobalConfig(globalConfigBean);
                // Setting the stamp to now means positionIsSourceRequestUpload will not refetch
                // for 12 hours, even though the cached bean was already up to 30 minutes old.
                globalConfigRequestTime = SystemClock.elapsedRealtime();
                LogUtils.logd(null,"全局配置防抖，使用缓存");
                return;
            }
        }
        globalConfigLoading.set(false);
        loadConfigGlobalConfig();

    }

    /**
     * 为true则为穿山甲额外字段，为false则不加。
     */
    public boolean isEnableCSJExtraParams() {
        GlobalConfigBean globalConfigBean = AdConfigCache.getGlobalConfigBean();
        if (globalConfigBean == null || globalConfigBean.adFrequencyConfig == null) {
            return false;
        } else {
            return globalConfigBean.adFrequencyConfig.enableCSJExtraParams;
        }
    }

    public boolean isReplaceToMeteor() {
        GlobalConfigBean globalConfigBean = AdConfigCache.getGlobalConfigBean();
        if (globalConfigBean == null || globalConfigBean.adFrequencyConfig == null) {
            return false;
        } else {
            return globalConfigBean.adFrequencyConfig.replaceToMeteor;
        }
    }

    /**
     * 获取优量汇的竞价方式，未配置时默认为 1
     */
    public int getGDTBiddingMode() {
        // While still null, the dynamic id cache is checked again on every call. The result falls
        // back to 1 while no entry is found.
        if (gdtBiddingMode == null) {
            refreshGdtBiddingMode();
        }
        return gdtBiddingMode == null ? 1 : gdtBiddingMode;
    }

    /**
     * 应用全局配置
     * @param config 全局配置，为空时使用默认值
     */
    public final void applyGlobalConfig(GlobalConfigBean config) {
        if (config != null) {
            // Assigned directly, so a config without this list sets null, which
            // positionIsSourceRequestUpload treats as no always-upload positions.
            sourceRequestUploadMissPosition = config.sourceRequestUploadMissPosition;
            // A missing rate becomes 100, so every position uploads.
            sourceRequestRate = config.sourceRequestRate != null ? config.sourceRequestRate : 100;
            if (config.adFrequencyConfig != null) {
                // Without a frequency section, this list and bidByClient keep their earlier
                // values.
                noUseSharePoolPositionIdList = config.adFrequencyConfig.unusedSharePoolPositionList;
                bidByClient = config.adFrequencyConfig.clientBid;
            }
            try {
                // winPrice is read from the winPrice2 field. A null or non-numeric string throws
                // and is ignored. Because winPrice is assigned first, a bad lossPrice leaves the
                // new winPrice beside the old lossPrice.
                winPrice = new BigDecimal(config.winPrice2);
                lossPrice = new BigDecimal(config.lossPrice);
            } catch (Exception e) {
                // ignore
            }
            // The app source JSON is stored and the dynamic id cache reloaded before the
            // SourceManager check and the bidding-mode refresh, so both read the new ids. If
            // checkDynamicIds throws, refreshGdtBiddingMode is skipped.
            String appSourceConfigStr = config.appSourceConfig;
            projectId = config.projectId;
            if (!TextUtils.isEmpty(appSourceConfigStr)) {
                AdConfigCache.setAppSourceConfigJson(appSourceConfigStr);
                DynamicIdCache.reload();
                try {
                    SourceManager.getInstance().checkDynamicIds();
                    refreshGdtBiddingMode();
                } catch (Exception e) {
                    // ignore
                }
            }

            List<GlobalConfigBean.ConfigsBean> adTypeConfigList = config.configs;
            if (adTypeConfigList != null && !adTypeConfigList.isEmpty()) {
                for (GlobalConfigBean.ConfigsBean item : config.configs) {
                    // The map is not cleared first, and a later item with the same adType
                    // overwrites an earlier one.
                    adTypeConfigMap.put(item.adType, item);
                }
            }
            AdImpressionLimiter.init(config);
            // Copied as is, even below 1; getBidCacheLimit applies the floor.
            bidCacheLimit = config.bidCacheLimit;
        } else {
            // With no config, only these two fields are reset, and every other field keeps its
            // previous value.
            sourceRequestUploadMissPosition = new ArrayList<>();
            sourceRequestRate = 100;
        }
        // Posted in both branches, carrying a null config when none was supplied.
        EventBus.getDefault().post(new GlobalConfigEvent(config));
    }

    public final void refreshGdtBiddingMode() {
        // The field changes only when an entry is found, so a missing entry keeps the previous
        // mode, or null.
        AdSourceIDConfig config = DynamicIdCache.getInstance().getDynamicIdMap("GDT");
        if (config != null) {
            gdtBiddingMode = config.bidType;
        }
    }

}
