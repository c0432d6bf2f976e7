/*
 * Converts protobuf config responses into the SDK's own beans: getPositionConfigBean turns one
 * position's AdConfigResp into a PositionConfigBean, and convertProtobuftoKotlin turns the global
 * Resp into a GlobalConfigBean, passing nested messages and repeated fields to the smaller convert
 * and to helpers. Each converter returns null for a null input and otherwise builds a new bean.
 * Many strings are copied only when non-empty and some numbers only when non-zero or positive, so
 * the bean's own defaults stay in place for absent values. In debug builds the finished global
 * bean is logged as JSON on a background thread.
 */
package com.talratra.guang.adcore.ad.controller;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;
import com.talratra.guang.adcore.ad.loader.config.GlobalConfigBean;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.base.utils.thread.CommonCachedExecutors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataTransHelper {

    /**
     * Strings are set only when non-empty and adStyle only when non-zero, while the other fields
     * are copied as given, including zero or false values.
     */
    public static PositionConfigBean.PositionConfigItem toPositionConfigItem(AdConfigProto.AdConfigResp.AdRuleConfig item) {
        if (item == null) {
            return null;
        }
        PositionConfigBean.PositionConfigItem config = new PositionConfigBean.PositionConfigItem();
        if (!TextUtils.isEmpty(item.getAdId())) {
            config.setAdId(item.getAdId());
        }
        if (!TextUtils.isEmpty(item.getAdName())) {
            config.setAdName(item.getAdName());
        }
        if (!TextUtils.isEmpty(item.getAdPlatform())) {
            config.setAdPlatform(item.getAdPlatform());
        }
        if (item.getAdStyle() != 0) {
            config.setAdStyle(item.getAdStyle());
        }
        // adType is copied even when 0, unlike adStyle above.
        config.setAdType(item.getAdType());
        if (!TextUtils.isEmpty(item.getAdTypeName())) {
            config.setAdTypeName(item.getAdTypeName());
        }
        config.setOpenShare(item.getOpenShare());
        // Sort fields are renamed here: outSort becomes priorityS and inSort becomes weightL
        // below; the protobuf ecpm is stored as thirdEcpm.
        config.setPriorityS(item.getOutSort());
        config.setProperty(item.getProperty());
        config.setRevealEcpm(item.getRevealEcpm());
        config.setShakeStatus(item.getShakeStatus());
        config.setThirdEcpm(item.getEcpm());
        config.setUseIcon(item.getUseIcon());
        config.setWeightL(item.getInSort());
        return config;
    }

    /**
     * One ImpressionLimitConfigItem per entry in list order; an empty list gives an empty result,
     * while null gives null.
     */
    public static List<GlobalConfigBean.ImpressionLimitConfigItem> convertPlatformLimits(List<GlobalConfigBeanPb.PlatformLimitVO> list) {
        if (list == null) {
            return null;
        }
        List<GlobalConfigBean.ImpressionLimitConfigItem> result = new ArrayList<>();
        for (GlobalConfigBeanPb.PlatformLimitVO item : list) {
            GlobalConfigBean.ImpressionLimitConfigItem impressionLimitConfigItem = new GlobalConfigBean.ImpressionLimitConfigItem();
            impressionLimitConfigItem.limitedBidding = item.getLimitedBidding();
            impressionLimitConfigItem.limitedPlatform = item.getLimitedPlatform();
            impressionLimitConfigItem.limitedTime = item.getLimitedTime();
            result.add(impressionLimitConfigItem);
        }
        return result;
    }

    /**
     * One NotyLimitConfig per entry, keeping only ecpm and positionType; an empty list gives an
     * empty result.
     */
    public static List<GlobalConfigBean.NotyLimitConfig> convertNotyLimits(List<GlobalConfigBeanPb.HighPriceUnShowRecycleField> list) {
        if (list == null) {
            return null;
        }
        List<GlobalConfigBean.NotyLimitConfig> result = new ArrayList<>();
        for (GlobalConfigBeanPb.HighPriceUnShowRecycleField item : list) {
            GlobalConfigBean.NotyLimitConfig notyLimitConfig = new GlobalConfigBean.NotyLimitConfig();
            notyLimitConfig.ecpm = item.getEcpm();
            notyLimitConfig.positionType = item.getPositionType();
            result.add(notyLimitConfig);
        }
        return result;
    }


    /**
     * Serves both the base and the high pool lists; positionIds receives the list the getter
     * returns, without the new ArrayList copy that some other converters here make.
     */
    public static List<GlobalConfigBean.PoolConfig> convertPoolConfigs(List<GlobalConfigBeanPb.PoolConfig> poolConfigList) {
        if (poolConfigList == null) {
            return null;
        }
        List<GlobalConfigBean.PoolConfig> result = new ArrayList<>();
        for (GlobalConfigBeanPb.PoolConfig item : poolConfigList) {
            GlobalConfigBean.PoolConfig poolConfig = new GlobalConfigBean.PoolConfig();
            poolConfig.adType = item.getAdType();
            poolConfig.poolId = item.getPoolId();
            poolConfig.positionIds = item.getPositionIdList();
            result.add(poolConfig);
        }
        return result;
    }


    /**
     * Wraps the single riskEcpm value in a RiskShow bean.
     */
    public static GlobalConfigBean.RiskShow toRiskShow(GlobalConfigBeanPb.RiskShowVo riskShowVo) {
        if (riskShowVo == null) {
            return null;
        }
        GlobalConfigBean.RiskShow riskShow = new GlobalConfigBean.RiskShow();
        riskShow.riskEcpm = riskShowVo.getRiskEcpm();
        return riskShow;
    }


    /**
     * Plain fields are copied directly, and nested messages and repeated fields go through the
     * helpers below, so a helper that returns null leaves that bean field null.
     */
    public static GlobalConfigBean convertProtobuftoKotlin(GlobalConfigBeanPb.Resp configBeanPb) {
        if (configBeanPb == null) {
            return null;
        }
        GlobalConfigBean globalConfigBean = new GlobalConfigBean();
        globalConfigBean.appSourceConfig = configBeanPb.getAppSourceConfig();
        globalConfigBean.isUserMustang = configBeanPb.getUserMustang();
        globalConfigBean.projectId = configBeanPb.getProjectId();
        // Prices are kept as text: String.valueOf turns each numeric getter result into its string
        // form.
        globalConfigBean.winPrice = String.valueOf(configBeanPb.getWiPrice());
        globalConfigBean.winPrice2 = String.valueOf(configBeanPb.getNewVersionWinPrice());
        globalConfigBean.lossPrice = String.valueOf(configBeanPb.getFaPrice());
        globalConfigBean.sourceRequestRate = configBeanPb.getUploadRate();
        globalConfigBean.sourceRequestUploadMissPosition = configBeanPb.getUploadMissPositionList();
        globalConfigBean.closePositionList = configBeanPb.getClosePositionListList();
        globalConfigBean.filterUploadEventList = configBeanPb.getFilterEventListList();
        globalConfigBean.bidCacheTimeMinute = configBeanPb.getBidCacheTime();
        globalConfigBean.configs = convertAdTypeConfigs(configBeanPb.getPositionAdTypeConfigsList());
        globalConfigBean.impressionLimits = convertImpressionLimits(configBeanPb.getImpressionLimitsList());
        globalConfigBean.adFrequencyConfig = convertFrequencyConfig(configBeanPb.getAdReqFreqConfigDto());
        // Base and high pools share one converter and differ only in the source list.
        globalConfigBean.basePoolConfigList = convertPoolConfigs(configBeanPb.getBasePoolConfigListList());
        globalConfigBean.highPoolConfigList = convertPoolConfigs(configBeanPb.getHighPoolConfigListList());
        globalConfigBean.ip = configBeanPb.getIp();
        globalConfigBean.ksMediaId = configBeanPb.getKsMediaId();
        globalConfigBean.riskShowEcpm = toRiskShow(configBeanPb.getRiskShowEcpm());
        globalConfigBean.bidCacheLimit = configBeanPb.getBidCacheLimit();
        globalConfigBean.adConfigTimeout = configBeanPb.getPresetStrategyTimeout();
        globalConfigBean.waterfallDropNum = configBeanPb.getWaterfallDropNum();
        globalConfigBean.channelConcurrentConfig = convertWaterfallParallel(configBeanPb.getWaterfallParallelNum());
        // JSON serialization and logging happen off the calling thread and only when YGSdk reports
        // debug mode; the lambda captures the same bean that is returned.
        if (YGSdk.isDebug()) {
            CommonCachedExecutors.runInThread(() -> logBean(globalConfigBean));
        }

        return globalConfigBean;
    }

    public static void logBean(GlobalConfigBean globalConfigBean) {
        LogUtils.logd("ygsdk_NET_REQUEST", "全局接口 Protobuf bean 转 原始Bean : " + JSON.toJSONString(globalConfigBean));
    }

    /**
     * Builds a two-level list: each entry keeps its position type and converts its own platform
     * limits through convertPlatformLimits.
     */
    public static List<GlobalConfigBean.ImpressionLimitConfig> convertImpressionLimits(List<GlobalConfigBeanPb.ImpressionLimitVO> list) {
        if (list == null) {
            return null;
        }
        List<GlobalConfigBean.ImpressionLimitConfig> result = new ArrayList<>();
        for (GlobalConfigBeanPb.ImpressionLimitVO item : list) {
            GlobalConfigBean.ImpressionLimitConfig impressionLimitConfig = new GlobalConfigBean.ImpressionLimitConfig();
            impressionLimitConfig.adPositionType = item.getAdPositionType();
            impressionLimitConfig.platformLimits = convertPlatformLimits(item.getPlatformLimitsList());
            result.add(impressionLimitConfig);
        }
        return result;
    }

    /**
     * Copies frequency, share-pool, noty, bid-cache and repeat-limit settings; the noty and
     * repeat-limit lists go through their own converters.
     */
    public static GlobalConfigBean.AdFrequencyConfig convertFrequencyConfig(GlobalConfigBeanPb.AdReqFreqConfigDto adReqFreqConfigDto) {
        if (adReqFreqConfigDto == null) {
            return null;
        }
        GlobalConfigBean.AdFrequencyConfig config = new GlobalConfigBean.AdFrequencyConfig();
        config.fillSkipRate = adReqFreqConfigDto.getFillSkipRate();
        // Copied into a new ArrayList so the bean holds its own modifiable list rather than the
        // getter's result.
        config.fillAudience = new ArrayList<>(adReqFreqConfigDto.getFillAudienceList());
        config.freqTime = adReqFreqConfigDto.getFreqTime();
        config.freqAdIdCeil = adReqFreqConfigDto.getFreqAdIdCeil();
        config.adCodesharePoolLimitEcpm = adReqFreqConfigDto.getShareEcpm();
        config.adCodesharePoolStatus = adReqFreqConfigDto.getShareStatus();
        config.enableCSJExtraParams = adReqFreqConfigDto.getMergeStatus();
        config.firstUnshowRecycleStatus = adReqFreqConfigDto.getFirstUnshowRecycleStatus();
        // A null result from convertNotyLimits is stored as is; an empty source list gives an
        // empty list here.
        config.notyConfigs = convertNotyLimits(adReqFreqConfigDto.getHighPriceUnShowRecycleFieldsList());
        config.minNotyCacheMinute = adReqFreqConfigDto.getHighPriceCacheTime();
        config.isEnableBkgNotyScan = adReqFreqConfigDto.getHighPriceBackendNotify();
        config.isEnableAdCacheNotice = adReqFreqConfigDto.getHighPriceUnshowRecycleStatus();
        config.bidCacheStatus = adReqFreqConfigDto.getBidCacheStatus();
        // Set only when the source has entries, so an empty protobuf list leaves the bean's
        // default value in place.
        if (adReqFreqConfigDto.getUnusedSharePoolPositionListCount() > 0) {
            config.unusedSharePoolPositionList = new ArrayList<>(adReqFreqConfigDto.getUnusedSharePoolPositionListList());
        }
        config.clientBid = adReqFreqConfigDto.getClientBid();
        // Unlike notyConfigs, this is null whenever the source list is empty, because
        // convertAdRepeatLimits returns null for size 0.
        config.adRepeatLimits = convertAdRepeatLimits(adReqFreqConfigDto.getAdReqRepeatNotShowConfigListList());
        config.replaceToMeteor = adReqFreqConfigDto.getReplaceToMeteor();
        return config;
    }

    /**
     * Copies five parallel counts, one per platform field, with the else-platform count stored as
     * commonConcurrentCount.
     */
    public static GlobalConfigBean.WaterfallParallel convertWaterfallParallel(GlobalConfigBeanPb.WaterfallParallel channelConcurrentConfig) {
        if (channelConcurrentConfig == null) {
            return null;
        }
        GlobalConfigBean.WaterfallParallel configBean = new GlobalConfigBean.WaterfallParallel();
        configBean.csjConcurrentCount = channelConcurrentConfig.getCsjParallelNum();
        configBean.gdtConcurrentCount = channelConcurrentConfig.getGdtParallelNum();
        configBean.baiduConcurrentCount = channelConcurrentConfig.getBaiduParallelNum();
        configBean.kuaiShouConcurrentCount = channelConcurrentConfig.getKsParallelNum();
        configBean.commonConcurrentCount = channelConcurrentConfig.getElsePlatformParallelNum();
        return configBean;
    }

    /**
     * Returns null for an empty list as well as for null, unlike the other list converters here.
     */
    public static List<GlobalConfigBean.AdRepeatLimit> convertAdRepeatLimits(List<GlobalConfigBeanPb.PlatformAdReqRepeatNotShowConfigDto> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        List<GlobalConfigBean.AdRepeatLimit> result = new ArrayList<>();
        for (GlobalConfigBeanPb.PlatformAdReqRepeatNotShowConfigDto item : list) {
            GlobalConfigBean.AdRepeatLimit globalConfigBean = new GlobalConfigBean.AdRepeatLimit();
            globalConfigBean.limitBid = item.getLimitBid();
            // The platform value is stored as sourceId, and the position type list is copied into
            // a new ArrayList.
            globalConfigBean.sourceId = item.getPlatform();
            globalConfigBean.adPositionTypeList = new ArrayList<>(item.getAdPositionTypeListList());
            result.add(globalConfigBean);
        }
        return result;
    }

    /**
     * Each entry starts from ConfigsBean.newDefault(), so fields not overridden below keep those
     * defaults.
     */
    public static List<GlobalConfigBean.ConfigsBean> convertAdTypeConfigs(List<GlobalConfigBeanPb.PositionAdTypeConfig> configsBeanList) {
        if (configsBeanList == null) {
            return null;
        }
        List<GlobalConfigBean.ConfigsBean> result = new ArrayList<>();
        for (GlobalConfigBeanPb.PositionAdTypeConfig item : configsBeanList) {
            GlobalConfigBean.ConfigsBean configsBean = GlobalConfigBean.ConfigsBean.newDefault();
            // adType arrives as text: "12" parses to 12, while a non-numeric value makes parseInt
            // throw and is rethrown unchecked, ending the whole conversion.
            try {
                configsBean.adType = Integer.parseInt(item.getAdType());
            } catch (NumberFormatException e) {
                throw new RuntimeException(e);
            }
            // Only positive values replace the defaults, so 0 or a negative expireTime or overTime
            // keeps the newDefault() value.
            if (item.getExpireTime() > 0) {
                configsBean.expireTime = item.getExpireTime();
            }
            if (item.getOverTime() > 0) {
                configsBean.overTime = item.getOverTime();
            }
            result.add(configsBean);
        }
        return result;
    }


    /**
     * Lists and maps are set only when non-empty and most strings only when non-empty, leaving the
     * bean's defaults otherwise; booleans and numbers are mostly copied as given.
     */
    public static PositionConfigBean getPositionConfigBean(AdConfigProto.AdConfigResp adConfig) {
        if (adConfig == null) {
            return null;
        }
        PositionConfigBean positionConfigBean = new PositionConfigBean();
        if (adConfig.getConfigsList() != null && adConfig.getConfigsList().size() > 0) {
            ArrayList<PositionConfigBean.PositionConfigItem> adConfigList = new ArrayList<>();
            for (AdConfigProto.AdConfigResp.AdRuleConfig config : adConfig.getConfigsList()) {
                // Items keep their response order, and each is built by toPositionConfigItem.
                adConfigList.add(toPositionConfigItem(config));
            }
            positionConfigBean.setAdConfig(adConfigList);
        }
        positionConfigBean.setAdPositionType(adConfig.getAdPositionType());
        if (!TextUtils.isEmpty(adConfig.getAdPositionTypeName())) {
            positionConfigBean.setAdPositionTypeName(adConfig.getAdPositionTypeName());
        }
        if (!TextUtils.isEmpty(adConfig.getAdPosName())) {
            positionConfigBean.setAdPosName(adConfig.getAdPosName());
        }
        // crowdId fills audienceId here and crowdId again below, so both bean fields carry the
        // same value.
        if (!TextUtils.isEmpty(adConfig.getCrowdId())) {
            positionConfigBean.setAudienceId(adConfig.getCrowdId());
        }
        if (adConfig.getBidConfigsList() != null && adConfig.getBidConfigsList().size() > 0) {
            ArrayList<PositionConfigBean.PositionConfigItem> bidConfigList = new ArrayList<>();
            for (AdConfigProto.AdConfigResp.AdRuleConfig config : adConfig.getBidConfigsList()) {
                bidConfigList.add(toPositionConfigItem(config));
            }
            positionConfigBean.setBidConfigs(bidConfigList);
        }
        // cacheAfterShow feeds cacheEmptyAutoPush, and priceRatioStatus feeds
        // cacheNotEmptyAutoBidding.
        positionConfigBean.setCacheEmptyAutoPush(adConfig.getCacheAfterShow());
        positionConfigBean.setCacheNotEmptyAutoBidding(adConfig.getPriceRatioStatus());
        if (!TextUtils.isEmpty(adConfig.getCpAdPosId())) {
            positionConfigBean.setCpAdPosId(adConfig.getCpAdPosId());
        }

        if (!TextUtils.isEmpty(adConfig.getCrowdId())) {
            positionConfigBean.setCrowdId(adConfig.getCrowdId());
        }
        positionConfigBean.setEnableCache(adConfig.getSupportCacheStatus());
        positionConfigBean.setEnableCacheHighEcpmAdPool(adConfig.getHighStatus());
        // The int cast narrows the value, so anything outside the int range, or any fraction, does
        // not come through intact.
        positionConfigBean.setIntervalTime((int) adConfig.getIntervalTime());
        if (adConfig.getLimitAdIdList() != null && adConfig.getLimitAdIdList().size() > 0) {
            // Limit lists are copied into new ArrayLists, and only when they have entries.
            positionConfigBean.setLimitAdId(new ArrayList<>(adConfig.getLimitAdIdList()));
        }
        if (adConfig.getLimitPlatformList() != null && adConfig.getLimitPlatformList().size() > 0) {
            positionConfigBean.setLimitPlatform(new ArrayList<>(adConfig.getLimitPlatformList()));
        }
        if (!TextUtils.isEmpty(adConfig.getLimitStg())) {
            positionConfigBean.setLimitStg(adConfig.getLimitStg());
        }
        // moduleId is numeric in the response and stored as text, with 0 taken as absent: 42
        // becomes "42", while 0 leaves the default.
        if (adConfig.getModuleId() != 0) {
            positionConfigBean.setModuleId(String.valueOf(adConfig.getModuleId()));
        }
        if (!TextUtils.isEmpty(adConfig.getModuleName())) {
            positionConfigBean.setModuleName(adConfig.getModuleName());
        }
        positionConfigBean.setMuted(adConfig.getMuted());
        if (!TextUtils.isEmpty(adConfig.getStgId())) {
            positionConfigBean.setStgId(adConfig.getStgId());
        }
        if (!TextUtils.isEmpty(adConfig.getStgName())) {
            positionConfigBean.setStgName(adConfig.getStgName());
        }
        positionConfigBean.setUsePreStg(adConfig.getUsePreStg());
        // vrAdPosId and vrAdPosName go to setVAdPosId and setVadPosName.
        if (!TextUtils.isEmpty(adConfig.getVrAdPosId())) {
            positionConfigBean.setVAdPosId(adConfig.getVrAdPosId());
        }
        if (!TextUtils.isEmpty(adConfig.getVrAdPosName())) {
            positionConfigBean.setVadPosName(adConfig.getVrAdPosName());
        }

        positionConfigBean.setAlgStrategy(adConfig.getAlgStrategy());
        if (adConfig.getPredictEcpmMapMap() != null && adConfig.getPredictEcpmMapCount() > 0) {
            // Copied into a new HashMap, and only when the map has entries.
            positionConfigBean.setPredictEcpmMap(new HashMap<>(adConfig.getPredictEcpmMapMap()));
        }
        positionConfigBean.setPredictId(adConfig.getPredictId());
        // Math.max keeps the target at least 1: an unset 0 or a negative value becomes 1, while 3
        // stays 3.
        positionConfigBean.setFillAdTargetNum(Math.max(1, adConfig.getFillAdTargetNum()));
        positionConfigBean.setBidEcpmLimit(adConfig.getBidShowTargetEcpm());
        positionConfigBean.setAutoStrategyType(adConfig.getStrategyAudienceType());
        positionConfigBean.setAutoStrategyId(adConfig.getAutoStrategyId());
        positionConfigBean.setIp(adConfig.getIp());
        positionConfigBean.setBidStrategyType(adConfig.getRealTimeBidType());
        return positionConfigBean;
    }
}
