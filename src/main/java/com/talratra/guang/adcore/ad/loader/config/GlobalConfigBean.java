/*
 * Holds the remote ad configuration as a fastjson model. Each @JSONField maps a JSON key onto a
 * public field, often under a different Java name (presetStrategyTimeout fills adConfigTimeout).
 * Nested static classes model the sub-objects and list items. When fastjson fills these classes,
 * an absent key leaves an int or boolean at 0 or false, while Integer, Double, List and object
 * fields stay null. AdShowLimitConfig differs: two of its limits arrive as JSON strings, and its
 * getters parse them on first access and keep the results in cache fields.
 */
package com.talratra.guang.adcore.ad.loader.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 广告远程配置基础模型
 */
public class GlobalConfigBean {

    /**
     * 状态开关取值
     */
    public static final int STATUS_DISABLE = 0, STATUS_ENABLE = 1;
    /**
     * 渠道并发设置
     */
    @JSONField(name = "waterfallParallelNum")
    public WaterfallParallel channelConcurrentConfig;
    /**
     * 关闭的广告位列表
     */
    @JSONField(name = "closePositionList")
    public List<String> closePositionList;

    /**
     * 预设策略超时时间
     */
    @JSONField(name = "presetStrategyTimeout")
    public int adConfigTimeout;
    /**
     * sdk应用id
     */
    @JSONField(name = "projectId")
    public String projectId;
    /**
     * 快手广告媒体id
     */
    @JSONField(name = "ksMediaId")
    public String ksMediaId;
    /**
     * 公网ip
     */
    @JSONField(name = "ip")
    public String ip;
    /**
     * 仅特定人群上报统计的状态
     */
    @JSONField(name = "uploadMarkStatus")
    public int onlySpecialGroupUploadStatistics;

    /**
     * Stored as a plain string; nothing in this class parses it further.
     */
    @JSONField(name = "appSourceConfig")
    public String appSourceConfig;
    /**
     * Key wiPrice fills winPrice, and the key newVersionWinPrice fills winPrice2 beside it; both
     * stay unconverted strings.
     */
    @JSONField(name = "wiPrice")
    @Deprecated
    public String winPrice;
    @JSONField(name = "newVersionWinPrice")
    public String winPrice2;
    /**
     * Key faPrice fills lossPrice, also as an unparsed string.
     */
    @JSONField(name = "faPrice")
    public String lossPrice;
    /**
     * 是否使用riskEcpm
     */
    @JSONField(name = "riskShowEcpm")
    public RiskShow riskShowEcpm;

    /**
     * 瀑布流丢弃数量
     */
    @JSONField(name = "waterfallDropNum")
    public int waterfallDropNum;

    /**
     * Entries that lack a field keep the Java defaults of ConfigsBean, not the values from
     * ConfigsBean.newDefault.
     */
    @JSONField(name = "positionAdTypeConfigs")
    public List<ConfigsBean> configs;
    /**
     * 基础池配置
     */
    @JSONField(name = "basePoolConfigList")
    public List<PoolConfig> basePoolConfigList;


    /**
     * 高价池
     */
    @JSONField(name = "highPoolConfigList")
    public List<PoolConfig> highPoolConfigList;


    /**
     * Key filterEventList fills filterUploadEventList; it is null when the key is absent, so
     * readers must check before iterating.
     */
    @JSONField(name = "filterEventList")
    public List<String> filterUploadEventList;


    /**
     * The whole nested object is null when adReqFreqConfigDto is absent, so every flag inside
     * needs this null check first.
     */
    @JSONField(name = "adReqFreqConfigDto")
    public AdFrequencyConfig adFrequencyConfig;

    /**
     * 回传接口的频率
     */
    @JSONField(name = "uploadRate")
    public Integer sourceRequestRate;

    /**
     * Primitive boolean, so an absent key reads as false.
     */
    @JSONField(name = "isUserMustang")
    public boolean isUserMustang;

    /**
     * Key uploadMissPosition fills sourceRequestUploadMissPosition.
     */
    @JSONField(name = "uploadMissPosition")
    public List<String> sourceRequestUploadMissPosition;
    /**
     * One entry per position type, each holding its own list of per-platform items.
     */
    @JSONField(name = "impressionLimits")
    public List<ImpressionLimitConfig> impressionLimits;

    /**
     * 本地缓存bid类型的广告数量
     */
    @JSONField(name = "bidCacheLimit")
    public int bidCacheLimit;
    /**
     * 本地缓存bid类型的广告时间（分钟）
     */
    @JSONField(name = "bidCacheTime")
    public int bidCacheTimeMinute;

    /**
     * Wraps a single riskEcpm value, which is 0.0 when the nested key is absent.
     */
    public static class RiskShow {
        @JSONField(name = "riskEcpm")
        public double riskEcpm;
    }

    /**
     * 广告配置拉取
     */
    public static class ConfigsBean {

        @JSONField(name = "adType")
        public int adType;
        @JSONField(name = "expireTime")
        public int expireTime;
        @JSONField(name = "overTime")
        public int overTime;

        @JSONField(name = "id")
        @Deprecated
        public int id;

        /**
         * Builds a fallback entry with expireTime 30 and overTime 5000; adType and id stay 0
         * unless the caller sets them.
         */
        public static ConfigsBean newDefault() {
            ConfigsBean configsBean = new ConfigsBean();
            configsBean.expireTime = 30;
            configsBean.overTime = 5000;
            return configsBean;
        }
    }


    @Deprecated
    public static class AdShowLimitConfig {
        public Map<Integer, Integer> positionTypeLimitCache;
        /**
         * Raw JSON string for a map from position type to limit; getPositionTypeLimitBean turns it
         * into positionTypeLimitCache.
         */
        @JSONField(name = "positionTypeLimit")
        public String positionTypeLimitJson;
        @JSONField(name = "positionTypeLimitStatus")
        public int positionTypeLimitStatus;
        @JSONField(name = "platformLimit")
        public String platformLimitJson;

        public PlatformLimitBean platformLimitBeanCache;

        /**
         * Returns null while platformLimitJson is null. Otherwise it parses the string once into
         * platformLimitBeanCache, and later calls return that same object without reparsing, even
         * if platformLimitJson is reassigned.
         */
        public PlatformLimitBean getPlatformLimitBean() {
            if (platformLimitJson == null) {
                return null;
            }
            if (platformLimitBeanCache == null) {
                platformLimitBeanCache = JSON.parseObject(platformLimitJson, PlatformLimitBean.class);
            }
            return platformLimitBeanCache;
        }

        /**
         * Uses the same lazy pattern. The anonymous TypeReference subclass keeps the full
         * Map<Integer, Integer> type despite erasure, so fastjson also converts the keys: {"1":3}
         * becomes a map from 1 to 3.
         */
        public Map<Integer, Integer> getPositionTypeLimitBean() {
            if (positionTypeLimitJson == null) {
                return null;
            }
            if (positionTypeLimitCache == null) {
                positionTypeLimitCache = JSON.parseObject(positionTypeLimitJson,
                        new TypeReference<Map<Integer, Integer>>() {
                        }.getType());
            }
            return positionTypeLimitCache;
        }

        /**
         * Any value other than STATUS_DISABLE counts as enabled, so 1 and 2 both give true; only
         * 0, which is also the value when the key is missing, gives false.
         */
        public boolean isEnablePositionTypeLimit() {
            return positionTypeLimitStatus != STATUS_DISABLE;
        }

        /**
         * Parsed from platformLimitJson; each limit is 0 if its key is absent.
         */
        public static class PlatformLimitBean {
            @JSONField(name = "totalLimit")
            public int totalLimit;

            @JSONField(name = "csjLimit")
            public int csjLimit;

            @JSONField(name = "gdtLimit")
            public int gdtLimit;

            @JSONField(name = "bdLimit")
            public int bdLimit;

            @JSONField(name = "ksLimit")
            public int ksLimit;
        }

    }

    /**
     * 广告频控配置
     */
    public static class AdFrequencyConfig {
        @JSONField(name = "freqTime")
        public int freqTime;
        @JSONField(name = "freqAdIdCeil")
        public int freqAdIdCeil;
        /**
         * 是否合并兼容穿山甲额外的参数
         */
        @JSONField(name = "mergeStatus")
        public boolean enableCSJExtraParams;

        /**
         * 是否启用bidding竞价方式
         */
        @JSONField(name = "clientBid")
        public boolean clientBid;

        /**
         * 是否开启bid缓存
         */
        @JSONField(name = "bidCacheStatus")
        public boolean bidCacheStatus;

        @JSONField(name = "replaceToMeteor")
        public boolean replaceToMeteor;
        /**
         * 第一次未展示缓存回收状态
         */
        @JSONField(name = "firstUnshowRecycleStatus")
        public int firstUnshowRecycleStatus;
        /**
         * 高价池未展示回收状态
         */
        @JSONField(name = "highPriceUnshowRecycleStatus")
        public int isEnableAdCacheNotice;
        /**
         * 高价池后台通知开关
         */
        @JSONField(name = "highPriceBackendNotify")
        public int isEnableBkgNotyScan;
        /**
         * 高价池缓存时间（分钟）
         */
        @JSONField(name = "highPriceCacheTime")
        public int minNotyCacheMinute;
        /**
         * 高价池未展示回收配置
         */
        @JSONField(name = "highPriceUnShowRecycleFields")
        public List<NotyLimitConfig> notyConfigs;
        /**
         * adReqRepeatNotShowConfigList
         * 广告频率重复展示配置
         */
        @JSONField(name = "adReqRepeatNotShowConfigList")
        public List<AdRepeatLimit> adRepeatLimits;
        /**
         * 广告共享池开关
         */
        @JSONField(name = "shareStatus")
        public boolean adCodesharePoolStatus;
        /**
         * 不使用共享池的广告位列表
         */
        @JSONField(name = "unusedSharePoolPositionList")
        public List<String> unusedSharePoolPositionList;
        /**
         * 数据共享池限制的ecpm
         */
        @JSONField(name = "shareEcpm")
        public Double adCodesharePoolLimitEcpm;
        /**
         * 预选池的跳过比例
         */
        @JSONField(name = "fillSkipRate")
        public int fillSkipRate;

        /**
         * 预选池的放行人群
         */
        @JSONField(name = "fillAudience")
        public ArrayList<String> fillAudience;
    }

    /**
     * A pool, identified by poolId, groups the positionIds of one adType; basePoolConfigList and
     * highPoolConfigList both use it.
     */
    public static class PoolConfig {
        /**
         * 池ID
         */
        @JSONField(name = "poolId")
        public String poolId;
        /**
         * 广告类型
         */
        @JSONField(name = "adType")
        public int adType;
        /**
         * 广告位ID集合
         */
        @JSONField(name = "positionId")
        public List<String> positionIds;
    }

    /**
     * Item of notyConfigs pairing a positionType with an ecpm; ecpm is a Double and stays null
     * when absent.
     */
    public static class NotyLimitConfig {
        @JSONField(name = "positionType")
        public int positionType;
        @JSONField(name = "ecpm")
        public Double ecpm;
    }

    /**
     * 控制单个广告id禁止多次展示
     * limitBid	是否限制bidding类型广告
     */
    public static class AdRepeatLimit {
        /**
         * JSON key platform is stored as sourceId.
         */
        @JSONField(name = "platform")
        public String sourceId;
        @JSONField(name = "adPositionTypeList")
        public List<Integer> adPositionTypeList;

        @JSONField(name = "limitBid")
        public boolean limitBid;
    }

    /**
     * 渠道瀑布流并发配置
     */
    public static class WaterfallParallel {
        public int commonConcurrentCount = 0;
        public int csjConcurrentCount = 0;
        public int gdtConcurrentCount = 0;
        public int baiduConcurrentCount = 0;
        public int kuaiShouConcurrentCount = 0;
    }

    public static final class ImpressionLimitConfigItem {
        @JSONField(name = "limitedPlatform")
        public String limitedPlatform;
        @JSONField(name = "limitedBidding")
        public boolean limitedBidding;
        @JSONField(name = "limitedTime")
        public int limitedTime;
    }

    /**
     * adPositionType is a string here, while the other classes keep position types as int.
     */
    public static final class ImpressionLimitConfig {
        @JSONField(name = "adPositionType")
        public String adPositionType;
        @JSONField(name = "platformLimits")
        public List<ImpressionLimitConfigItem> platformLimits;
    }
}
