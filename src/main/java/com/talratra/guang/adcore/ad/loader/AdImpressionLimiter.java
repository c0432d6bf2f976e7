/*
 * Enforces a minimum time gap between two shows of ads on the same position id, using per-type,
 * per-platform rules from the global config. init turns the config list into a two-level map keyed
 * by position type string and then platform, and recordImpression stores the elapsedRealtime of
 * each show. isImpressionLimited compares the gap since that stored time with the configured
 * seconds. getImpressionLimitSeconds returns null whenever no rule applies, and the limiter treats
 * that as a zero-second limit. All state is static and shared by every loader.
 */
package com.talratra.guang.adcore.ad.loader;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.config.GlobalConfigBean;
import com.talratra.guang.adcore.ad.source.AdSource;
import com.talratra.guang.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告展示频次拦截
 */
public class AdImpressionLimiter {
    
    /**
     * Outer key is the config's adPositionType and inner key is the limited platform; the map is
     * cleared and rebuilt on every init call.
     */
    public static final Map<String, Map<String, GlobalConfigBean.ImpressionLimitConfigItem>> limitConfigs = new HashMap<>();
    /**
     * Position id to the elapsedRealtime of its last recorded show; init does not clear it, so
     * gaps survive a config reload.
     */
    public static final Map<String, Long> lastShowTimes = new HashMap<>();
    
    /**
     * 初始化
     */
    public static void init(GlobalConfigBean globalConfig) {
        LogUtils.logd("ygsdk_AD_LOADER_INTERCEPT", "初始化广告展示时间限制-全局配置");
        // Cleared before the null checks, so calling init with a null config or a null limit list
        // removes all earlier rules.
        limitConfigs.clear();
        if (globalConfig == null || globalConfig.impressionLimits == null) {
            return;
        }
        for (GlobalConfigBean.ImpressionLimitConfig config : globalConfig.impressionLimits) {
            Map<String, GlobalConfigBean.ImpressionLimitConfigItem> itemMap = new HashMap<>();
            for (GlobalConfigBean.ImpressionLimitConfigItem item : config.platformLimits) {
                // If two items name the same platform, the later one in the list replaces the
                // earlier.
                itemMap.put(item.limitedPlatform, item);
            }
            LogUtils.logd("ygsdk_AD_LOADER_INTERCEPT", "解析广告展示时间限制，大类型：" + config.adPositionType);
            limitConfigs.put(config.adPositionType, itemMap);
        }
    }
    
    public static boolean isImpressionLimited(AdLoader adLoader) {
        String positionId = adLoader.getPositionId();
        Long aLong = lastShowTimes.get(positionId);
        
        // A position with no recorded show is never limited, whatever the config says.
        if (aLong == null) {
            LogUtils.logd("ygsdk_AD_LOADER_INTERCEPT", "检查当前广告：" + adLoader.getSceneAdId() + ", 代码位：" + adLoader.getPositionId() + ", 大类型：" + adLoader.getPositionType() + ", 首次展示该物理位广告, 是否触发限制：false");
            return false;
        }
        Integer adConfigImpressionLimitTime = getImpressionLimitSeconds(adLoader, true);
        // A null result means no rule applies; mapping it to 0 ms means only a gap of 0 ms or less
        // counts as limited.
        Integer limitTimeInt = 0;
        if (adConfigImpressionLimitTime != null) {
            limitTimeInt = adConfigImpressionLimitTime;
        }
        long limitTime = limitTimeInt * 1000L;
        long showGap = SystemClock.elapsedRealtime() - aLong;
        // The bound is inclusive. Example: a 30 s limit gives 30000 ms; a last show at 100000 and
        // now at 125000 gives a gap of 25000 ms, so the ad is limited.
        boolean limited = showGap <= limitTime;
        LogUtils.logd("ygsdk_AD_LOADER_INTERCEPT", "检查当前广告：" + adLoader.getSceneAdId() + ", 代码位：" + adLoader.getPositionId() + ", 大类型：" + adLoader.getPositionType() + ", 当前展示时间间隔：" + showGap + "ms，服务器配置最小展示间隔：" + limitTime + "ms, 是否触发限制：" + limited);
        return limited;
    }
    
    public static void recordImpression(AdLoader adLoader) {
        String positionId = adLoader.getPositionId();
        // elapsedRealtime：系统自开机以来的时间(包含休眠时间)
        long currentElapsedRealTime = SystemClock.elapsedRealtime();
        // 更新对应的广告展示记录
        lastShowTimes.put(positionId, currentElapsedRealTime);
    }
    
    public static boolean hasNoLimitConfig() {
        return limitConfigs.size() == 0;
    }
    
    public static Integer getImpressionLimitSeconds(AdLoader adLoader, boolean debugLog) {
        if (hasNoLimitConfig()) {
            if (debugLog) {
                LogUtils.logd("ygsdk_AD_LOADER_INTERCEPT", "服务器[未]配置任何展示间隔限制，当前广告位：" + adLoader.getSceneAdId() + ", 代码位：" + adLoader.getPositionId());
            }
            return null;
        }
        // The config key must match the decimal string of the integer position type, for example 3
        // becomes "3".
        String adTypeStr = String.valueOf(adLoader.getPositionType());
        AdSource source = adLoader.getSource();
        String sdkPlatform = source.getSourceType();
        // Multilevel mode is handled the same as bidding here.
        boolean biddingMode = adLoader.isBiddingMode() || adLoader.isMultilevelMode();
        
        int biddingLimit = biddingMode ? 1 : 0;
        Map<String, GlobalConfigBean.ImpressionLimitConfigItem> platformMap = limitConfigs.get(adTypeStr);
        if (platformMap == null || platformMap.size() == 0) {
            if (debugLog) {
                LogUtils.logd("ygsdk_AD_LOADER_INTERCEPT", "服务器[未]配置大类型：" + adTypeStr + "，的相关展示间隔限制，当前广告位：" + adLoader.getSceneAdId() + ", 代码位：" + adLoader.getPositionId());
            }
            return null;
        }
        GlobalConfigBean.ImpressionLimitConfigItem item = platformMap.get(sdkPlatform);
        if (item == null) {
            if (debugLog) {
                LogUtils.logd("ygsdk_AD_LOADER_INTERCEPT", "服务器[未]配置类型：" + adTypeStr + ", 平台：" + sdkPlatform + "，的相关展示间隔限制，当前广告位：" + adLoader.getSceneAdId() + ", 代码位：" + adLoader.getPositionId());
            }
            return null;
        }
        // A rule covers bidding or multilevel loaders only when limitedBidding is true;
        // non-bidding loaders are covered whenever a platform item exists.
        if (!item.limitedBidding && biddingLimit != 0) {
            if (debugLog) {
                LogUtils.logd("ygsdk_AD_LOADER_INTERCEPT", "服务器配置类型：" + adTypeStr + ", 平台：" + sdkPlatform + "，为不限制Bidding, 当前广告位：" + adLoader.getSceneAdId() + ", 代码位：" + adLoader.getPositionId());
            }
            return null;
        }
        if (debugLog) {
            LogUtils.logd("ygsdk_AD_LOADER_INTERCEPT", "服务器配置类型：" + adTypeStr + ", 平台：" + sdkPlatform + "，的展示间隔限制为[" + item.limitedTime + "]秒，当前广告位：" + adLoader.getSceneAdId());
        }
        return item.limitedTime;
    }
    
    /**
     * Runs the same lookup without logging; any non-null value, including 0 seconds, counts as
     * having a limit.
     */
    public static boolean hasImpressionLimit(AdLoader adLoader) {
        return getImpressionLimitSeconds(adLoader, false) != null;
    }
}
