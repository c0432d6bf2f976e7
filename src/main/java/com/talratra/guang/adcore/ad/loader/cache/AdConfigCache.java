/*
 * Persists ad configuration and display counters as fastjson strings in MMKV stores, and keeps two
 * in-memory tables for the current process. Global strategy config, platform app keys, the
 * high-eCPM pool and the three show counters live in the "CONFIG_GLOBAL_CONFIG" store.
 * Per-position rules live in "AD_CONFIG_CACHE", keyed by algorithm id, and the code-position
 * mapping has its own store. Most readers return null or a fallback and report parse failures
 * through StatisticsHelp.collectError; the counter readers instead return a fresh object with
 * non-null maps. Writers swallow exceptions, the async variants move the write off the caller's
 * thread, and auto-strategy calls are handed to AutoStrategyConfigStore.
 */
package com.talratra.guang.adcore.ad.loader.cache;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.data.AutoStrategyConfig;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;
import com.talratra.guang.adcore.ad.loader.config.GlobalConfigBean;
import com.talratra.guang.adcore.ad.statistics.StatisticsHelp;
import com.talratra.guang.adcore.ad.statistics.bean.AdPosResultBean;
import com.talratra.guang.adcore.utils.common.MMKVUtils;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.base.utils.thread.CommonCachedExecutors;
import com.talratra.guang.base.utils.thread.ThreadUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 存储加载到的广告规则
 */
public class AdConfigCache {

    public static final String CACHE_KEY_AD_RULE = "cache_key_ad_rule";
    /**
     * Positions whose config has been requested in this process; this class only adds to it, so it
     * grows for the life of the process.
     */
    public static final Set<String> requestedPositionIds = new HashSet<>();
    /**
     * Rules kept only in memory, filled by putAdRuleOnlyMemory and read by getAdConfigStatus only
     * after the MMKV lookup comes back null.
     */
    public static final Map<String, PositionConfigBean> memoryAdRules = new HashMap<>();

    /**
     * Stays null until init or initSessionId runs, so getGlobalAdSessionId returns null before
     * that.
     */
    public static String globalSessionId;

    /**
     * 初始化
     */
    public static void init() {
        initSessionId();
    }

    /**
     * 获取全局session_id
     */
    public static String getGlobalAdSessionId() {
        return globalSessionId;
    }

    /**
     * 初始化全局session_id
     */
    public static void initSessionId() {
        // Makes initialization one-shot: a second call keeps the existing id and only logs a
        // warning.
        if (TextUtils.isEmpty(globalSessionId)) {
            globalSessionId = StatisticsHelp.randomSessionId();
            LogUtils.logw("ygsdk_AD_LOAD", "全局Session_id，初始化成功：" + globalSessionId);

        } else {
            LogUtils.logw("ygsdk_AD_LOAD", "全局Session_id，只能初始化一次");
        }
    }

    /**
     * 获取缓存的广告平台应用key
     */
    public static Map<String, AdSourceIDConfig> getAppSourceConfigJson() {
        Map<String, AdSourceIDConfig> appConfigMap = new HashMap<>();
        try {
            // Parses the value setAppSourceConfigJson stored; parse errors are swallowed and an
            // empty map is returned.
            List<AdSourceIDConfig> list = JSON.parseArray(
                    MMKVUtils.mmkvWithID("CONFIG_GLOBAL_CONFIG").decodeString("CONFIG_GLOBAL_CONFIG_APP_SOURCE_CONFIG"),
                    AdSourceIDConfig.class);

            if (null != list) {
                for (AdSourceIDConfig config : list) {
                    if (null != config.platform) {
                        // Keys are uppercased, so platform "abc" is found under "ABC"; entries
                        // with a null platform are dropped, and a later entry whose uppercased
                        // name matches an earlier one replaces it.
                        appConfigMap.put(config.platform.toUpperCase(), config);
                    }
                }
            }
        } catch (Exception e) {
            //do nothing
        }
        return appConfigMap;
    }

    /**
     * 存储广告平台应用key
     */
    public static void setAppSourceConfigJson(String configs) {
        // A null or empty string is ignored, so the previously stored list stays in place rather
        // than being cleared; the raw string is stored unvalidated and only parsed on each read.
        if (!TextUtils.isEmpty(configs)) {
            try {
                MMKVUtils.mmkvWithID("CONFIG_GLOBAL_CONFIG").
                        encode("CONFIG_GLOBAL_CONFIG_APP_SOURCE_CONFIG", configs);
            } catch (Exception e) {
                //do nothing
            }
        }
    }

    /**
     * 获取缓存的全局策略配置
     */
    public static GlobalConfigBean getGlobalConfigBean() {
        // Returns null when nothing is stored, since the null default makes fastjson parse null.
        // On a parse error the raw string is sent to collectError and null is still returned.
        GlobalConfigBean configBean = null;
        String configStr = null;
        try {
            configStr = MMKVUtils.mmkvWithID("CONFIG_GLOBAL_CONFIG").
                    decodeString("CONFIG_GLOBAL_CONFIG_NEW", null);
            configBean = JSON.parseObject(configStr, GlobalConfigBean.class);
        } catch (Exception e) {
            AdPosResultBean adPosResultBean = new AdPosResultBean();
            adPosResultBean.resultInfo = configStr;
            adPosResultBean.errorType = "获取全局参数";
            StatisticsHelp.collectError(adPosResultBean);
        }
        return configBean;
    }

    /**
     * 获取缓存的全局策略配置，解析失败时只打印日志
     */
    public static GlobalConfigBean getGlobalConfigBeanInner() {
        GlobalConfigBean configBean = null;
        try {
            configBean = JSON.parseObject(MMKVUtils.mmkvWithID("CONFIG_GLOBAL_CONFIG").
                    decodeString("CONFIG_GLOBAL_CONFIG_NEW", null), GlobalConfigBean.class);
        } catch (Exception e) {
            // Unlike getGlobalConfigBean, nothing is reported to statistics; the stack trace and
            // warning appear only when logging is enabled.
            if (LogUtils.isLogEnable()) {
                e.printStackTrace();
                LogUtils.logw("ygsdk_AD_LOAD", "解析全局配置异常：" + e.getMessage());
            }
        }
        return configBean;
    }

    /**
     * 获取缓存的全局策略配置的保存时间
     */
    public static long getGlobalConfigBeanCacheTime() {
        // The timestamp is in milliseconds, written by putGlobalConfigBean; MMKV returns 0 for a
        // missing key, so 0 means no config has been saved yet.
        return MMKVUtils.mmkvWithID("CONFIG_GLOBAL_CONFIG").
                decodeLong("CONFIG_GLOBAL_CONFIG_NEW_LAST_TIME");
    }

    /**
     * 存储全局策略配置缓存，配置列表为空时不存储
     */
    public static void putGlobalConfigBean(GlobalConfigBean bean) {
        // A null bean or one with a null or empty configs list is not written, leaving the
        // previous config and its timestamp untouched.
        if (Objects.isNull(bean) || Objects.isNull(bean.configs) || bean.configs.isEmpty()) {
            return;
        }
        try {
            MMKV mmkv = MMKVUtils.mmkvWithID("CONFIG_GLOBAL_CONFIG");
            mmkv.encode("CONFIG_GLOBAL_CONFIG_NEW", JSON.toJSONString(bean));
            // The timestamp is written after the config, as a separate encode, so it reflects the
            // last successful config write.
            mmkv.encode("CONFIG_GLOBAL_CONFIG_NEW_LAST_TIME", System.currentTimeMillis());
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
     * 根据广告算法id获取广告配置，缓存中没有时取内存中的配置
     */
    public static PositionConfigBean getAdConfigStatus(String adAlgorithmId) {
        // The persisted rule takes precedence; the memory table is consulted only when getAdRule
        // returns null, which happens for a missing key and also for a parse failure.
        PositionConfigBean positionBean = getAdRule(adAlgorithmId);
        if (positionBean != null) {
            return positionBean;
        }
        return memoryAdRules.get(adAlgorithmId);
    }

    /**
     * 根据广告算法id获取缓存的广告配置
     */
    public static PositionConfigBean getAdRule(String key) {
        PositionConfigBean positionBean = null;
        String content = null;
        try {
            content = MMKVUtils.mmkvWithID("AD_CONFIG_CACHE").decodeString(key, null);
            // A missing key returns at once with no error report; only a failed parse is reported,
            // with the key and raw content.
            if (content == null) {
                return null;
            }
            positionBean = JSON.parseObject(content, PositionConfigBean.class);

        } catch (Exception e) {
            AdPosResultBean adPosResultBean = new AdPosResultBean();
            adPosResultBean.adPosId = key;
            adPosResultBean.resultInfo = content;
            adPosResultBean.errorType = "根据广告规则获取数据";
            StatisticsHelp.collectError(adPosResultBean);
        }

        if (positionBean != null) {
            // Marks rules that were read back from disk; rules served from memoryAdRules by
            // getAdConfigStatus do not pass through here and get no such mark.
            positionBean.setConfigFromCache(true);
        }

        return positionBean;
    }


    /**
     * The JSONField names fix the stored JSON keys, so renaming these Java fields does not break
     * reading counts saved earlier; map keys are integer ad types and values are counts.
     */
    public static class TypeShowCount {
        /*今天广告类型展示次数*/
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCounts;
        /*历史广告类型展示次数*/
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCounts;
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> typeShowCountExcludeBingomobi;
        /*创建时间*/
        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * 存储广告类型当天展示次数
     */
    public static void saveAdTypeShowCount(TypeShowCount count) {
        try {
            MMKV mmkv = MMKVUtils.mmkvWithID("CONFIG_GLOBAL_CONFIG");
            // The whole object is serialized and overwrites the previous value under this key; a
            // failure leaves the old value and is not reported.
            mmkv.encode("AD_TYPE_SHOW_COUNT", JSON.toJSONString(count));
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
     * 获取缓存的广告类型展示次数
     */
    public static TypeShowCount getAdTypeShowCount() {
        TypeShowCount count = null;
        String str = null;
        try {
            str = MMKVUtils.mmkvWithID("CONFIG_GLOBAL_CONFIG").
                    decodeString("AD_TYPE_SHOW_COUNT");
            // The raw string is kept in str so that a parse failure can report it.
            count = JSON.parseObject(str, TypeShowCount.class);
        } catch (Exception e) {
            AdPosResultBean adPosResultBean = new AdPosResultBean();
            adPosResultBean.resultInfo = str;
            adPosResultBean.errorType = "解析缓存广告类型展示次数配置";
            StatisticsHelp.collectError(adPosResultBean);
        }

        if (count == null) {
            // When nothing is stored or parsing fails, a fresh object is created with the current
            // time as creationTime; otherwise the stored creationTime is kept.
            count = new TypeShowCount();
            count.creationTime = System.currentTimeMillis();
            count.todayTypeShowCounts = new ConcurrentHashMap<>();
            count.typeShowCountExcludeBingomobi = new ConcurrentHashMap<>();
            count.totalTypeShowCounts = new ConcurrentHashMap<>();
        }

        // These checks repair JSON that lacks one of the maps, so callers get all three maps
        // non-null in every case.
        if (count.todayTypeShowCounts == null) {
            count.todayTypeShowCounts = new ConcurrentHashMap<>();
        }
        if (count.totalTypeShowCounts == null) {
            count.totalTypeShowCounts = new ConcurrentHashMap<>();
        }

        if (count.typeShowCountExcludeBingomobi == null) {
            count.typeShowCountExcludeBingomobi = new ConcurrentHashMap<>();
        }
        return count;
    }

    /**
     * The JSON keys are fixed by JSONField; map keys are ad source strings and values are today's
     * counts.
     */
    public static class SourcesShowCount {
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> todaySourcesShowCounts; // 今天广告源展示次数
        @JSONField(name = "creationTime")
        public long creationTime; // 计数创建时间
    }


    /**
     * 存储广告源当天展示次数
     */
    public static void saveAdSourcesShowCount(SourcesShowCount adSourcesShowCount) {
        try {
            MMKV mmkv = MMKVUtils.mmkvWithID("CONFIG_GLOBAL_CONFIG");
            mmkv.encode("AD_SOURCES_SHOW_COUNT", JSON.toJSONString(adSourcesShowCount));
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
     * 加载缓存的广告源当天展示次数
     */
    public static SourcesShowCount getAdSoucresShowCount() {
        SourcesShowCount sourcesShowCount = null;
        String errorCode = null;
        try {
            errorCode = MMKVUtils.mmkvWithID("CONFIG_GLOBAL_CONFIG").
                    decodeString("AD_SOURCES_SHOW_COUNT");
            // errorCode holds the raw stored JSON here, and is reported as resultInfo if parsing
            // fails.
            sourcesShowCount = JSON.parseObject(errorCode, SourcesShowCount.class);
        } catch (Exception e) {
            AdPosResultBean adPosResultBean = new AdPosResultBean();
            adPosResultBean.resultInfo = errorCode;
            adPosResultBean.errorType = "解析缓存广告源展示次数配置";
            StatisticsHelp.collectError(adPosResultBean);
        }

        // Same fallback as for type counts: a new object stamped with the current time, whose map
        // is also repaired when the stored JSON lacks it.
        if (sourcesShowCount == null) {
            sourcesShowCount = new SourcesShowCount();
            sourcesShowCount.creationTime = System.currentTimeMillis();
            sourcesShowCount.todaySourcesShowCounts = new ConcurrentHashMap<>();
        }

        if (sourcesShowCount.todaySourcesShowCounts == null) {
            sourcesShowCount.todaySourcesShowCounts = new ConcurrentHashMap<>();
        }

        return sourcesShowCount;
    }

    public static class PositionShowCount {
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> adPositionCurrentShowCounts; // 广告位展示次数
        @JSONField(name = "creationTime")
        public long creationTime; // 计数创建时间
    }


    /**
     * 存储广告位当天展示次数
     */
    public static void saveAdPositionCurrentShowCount(PositionShowCount adPositionCurrentShowCount) {
        try {
            MMKV mmkv = MMKVUtils.mmkvWithID("CONFIG_GLOBAL_CONFIG");
            mmkv.encode("AD_POSITION_CURRENT_SHOW_COUNT", JSON.toJSONString(adPositionCurrentShowCount));
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
     * 加载缓存的广告位展示次数
     */
    @NonNull
    public static PositionShowCount adPositionCurrentShowCount() {
        PositionShowCount positionShowCount = null;
        String json = null;
        try {
            json = MMKVUtils.mmkvWithID("CONFIG_GLOBAL_CONFIG").
                    decodeString("AD_POSITION_CURRENT_SHOW_COUNT");
            // An empty or missing string is skipped before parsing, so it falls through to the
            // fresh default without an error report.
            if (!TextUtils.isEmpty(json)) {
                positionShowCount = JSON.parseObject(json, PositionShowCount.class);
            }
        } catch (Exception e) {
            AdPosResultBean adPosResultBean = new AdPosResultBean();
            adPosResultBean.resultInfo = json;
            adPosResultBean.errorType = "解析缓存代码位展示次数配置";
            StatisticsHelp.collectError(adPosResultBean);
        }

        // This fallback and the map repair below guarantee the non-null result that the @NonNull
        // annotation promises.
        if (positionShowCount == null) {
            positionShowCount = new PositionShowCount();
            positionShowCount.creationTime = System.currentTimeMillis();
            positionShowCount.adPositionCurrentShowCounts = new ConcurrentHashMap<>();
        }

        if (positionShowCount.adPositionCurrentShowCounts == null) {
            positionShowCount.adPositionCurrentShowCounts = new ConcurrentHashMap<>();
        }

        return positionShowCount;
    }

    /**
     * 判断是否请求过指定广告位配置信息
     */
    public static boolean hasRefreshConfig(String positionId) {
        // Backed only by the in-memory set, so after a process restart this returns false for
        // every position until recordAdRequest is called again.
        return requestedPositionIds.contains(positionId);
    }

    /**
     * 记录已请求过配置的广告位
     */
    public static void recordAdRequest(String positionId) {
        requestedPositionIds.add(positionId);
    }

    /**
     * 存储规则
     */
    public static void putAdRule(String key, PositionConfigBean adRule) {
        try {
            // The write runs on the caller's thread, and the full JSON is logged at debug level
            // before it is stored.
            MMKV mmkv = MMKVUtils.mmkvWithID("AD_CONFIG_CACHE");
            String result = JSON.toJSONString(adRule);
            LogUtils.logd("ygsdk_AD_LOAD", "缓存广告配置：" + result);
            mmkv.encode(key, result);
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
     * 将广告规则只存储到内存中
     */
    public static void putAdRuleOnlyMemory(String key, PositionConfigBean adRule) {
        // Nothing is written to disk, and getAdConfigStatus ignores this entry while a disk rule
        // for the same key exists.
        memoryAdRules.put(key, adRule);
    }

    /**
     * 异步存储规则
     */
    public static void putAdRuleAsync(String key, PositionConfigBean item, Runnable callback) {
        // The parameter order flips here: this method takes (key, item) while saveAdRuleAndNotify
        // takes (rule, key).
        ThreadUtils.runInGlobalWorkThread(() -> saveAdRuleAndNotify(item, key, callback));
    }

    /**
     * 保存广告规则到本地，完成后在主线程执行回调
     */
    public static void saveAdRuleAndNotify(PositionConfigBean adRule, String key, Runnable callback) {
        try {
            MMKV mmkv = MMKVUtils.mmkvWithID("AD_CONFIG_CACHE");
            mmkv.encode(key, JSON.toJSONString(adRule));
        } catch (Exception e) {
            //do nothing
        } finally {
            // The callback is posted to the UI thread from finally, so it runs whether or not the
            // write succeeded.
            ThreadUtils.runInUIThread(callback);
        }
    }

    /**
     * 是否有规则
     */
    public static boolean hasAutoStrategyConfigBean() {
        // This method and the three after it only pass through to AutoStrategyConfigStore, which
        // holds the auto-strategy state.
        return AutoStrategyConfigStore.hasAutoStrategyConfig();
    }

    /**
     * 获取自动化策略规则
     */
    public static AutoStrategyConfig getAutoStrategyConfigBean() {
        return AutoStrategyConfigStore.getAutoStrategyConfig();
    }


    /**
     * 存储自动化策略规则
     */
    public static void putAutoStrategyConfigBean(AutoStrategyConfig item) {
        AutoStrategyConfigStore.putAutoStrategyConfig(item);
    }

    /**
     * 更新自动策略规格
     */
    public static void updateAutoStrategyConfigItem(AutoStrategyConfig.AutoStrategyConfigTables item) {
        AutoStrategyConfigStore.updateAutoStrategyConfig(item);
    }


    /**
     * 获取缓存配置中的策略id
     */
    public static String getLastAdStgId(String adAlgorithmId) {
        // Reads the disk rule only, not memoryAdRules.
        PositionConfigBean lastPosConfigBean = getAdRule(adAlgorithmId);
        // The strategy id is returned only when a cached rule exists and its limitStg is empty; a
        // missing rule or a non-empty limitStg gives null.
        if (lastPosConfigBean != null && TextUtils.isEmpty(lastPosConfigBean.getLimitStg())) {
            return lastPosConfigBean.getStgId();
        } else {
            return null;
        }
    }

    public static void updateFlashCache(AutoStrategyConfig.AutoStrategyConfigTables table) {
        AutoStrategyConfigStore.refreshFlashCache(table);
    }

    /**
     * 异步保存广告类型展示次数
     */
    public static void refreshRecordAdTypeShowCount(TypeShowCount typeShowCount) {
        // The object is serialized when the background task runs, so changes made to it before
        // then are included in the saved JSON.
        CommonCachedExecutors.runInThread(() -> saveAdTypeShowCount(typeShowCount));
    }

    /**
     * 保存数据到配置文件中
     */
    public static void refreshRecordAdSourcesShowCount(SourcesShowCount sourcesShowCount) {
        CommonCachedExecutors.runInThread(() -> saveAdSourcesShowCount(sourcesShowCount));
    }

    public static void refreshRecordAdPositionCurrentShowCount(PositionShowCount positionShowCount) {
        // Same background save as for type and source counts, here for position counts.
        CommonCachedExecutors.runInThread(() -> saveAdPositionCurrentShowCount(positionShowCount));
    }

    /**
     * 获取高价值广告池配置
     */
    public static HighEcpmPositionConfigBean getFillHighEcpmPoolConfig() {
        // Returns null when nothing is stored or parsing fails; errorString holds the raw JSON so
        // a failure can report it.
        HighEcpmPositionConfigBean fillHighEcpmConfigBean = null;
        String errorString = null;
        try {
            errorString = MMKVUtils.mmkvWithID("CONFIG_GLOBAL_CONFIG").
                    decodeString("CONFIG_FILL_HIGH_ECPM_POOL", null);
            fillHighEcpmConfigBean = JSON.parseObject(errorString, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            AdPosResultBean adPosResultBean = new AdPosResultBean();
            adPosResultBean.resultInfo = errorString;
            adPosResultBean.errorType = "解析缓存获取高价值广告池配置";
            StatisticsHelp.collectError(adPosResultBean);
        }

        return fillHighEcpmConfigBean;
    }

    /**
     * 保存高价值广告池
     */
    public static void putFillHighEcpmPoolConfig(HighEcpmPositionConfigBean data) {
        try {
            MMKV mmkv = MMKVUtils.mmkvWithID("CONFIG_GLOBAL_CONFIG");
            mmkv.encode("CONFIG_FILL_HIGH_ECPM_POOL", JSON.toJSONString(data));
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
     * 获取代码位-物理位映射关系
     */
    public static Map<String, String> getPositionListConfig() {
        Map<String, String> result = null;
        String json = null;
        try {
            // Uses its own MMKV store, whose id equals the key used inside it.
            json = MMKVUtils.mmkvWithID("AD_PRODUCT_ID_TO_SCENE_AD_IDS_KEY").
                    decodeString("AD_PRODUCT_ID_TO_SCENE_AD_IDS_KEY", null);
            // The TypeReference keeps the generic String-to-String types, which a Class argument
            // cannot express.
            result = JSON.parseObject(json, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            AdPosResultBean adPosResultBean = new AdPosResultBean();
            adPosResultBean.resultInfo = json;
            adPosResultBean.errorType = "缓存代码位-物理位映射关系";
            StatisticsHelp.collectError(adPosResultBean);
        }
        return result;
    }

    /**
     * 存储代码位-物理位映射关系
     */
    public static void putPositionListConfig(Map<String, String> data) {
        try {
            MMKVUtils.mmkvWithID("AD_PRODUCT_ID_TO_SCENE_AD_IDS_KEY").
                    encode("AD_PRODUCT_ID_TO_SCENE_AD_IDS_KEY", JSON.toJSONString(data));
        } catch (Exception e) {
            //do nothing
        }
    }
}
