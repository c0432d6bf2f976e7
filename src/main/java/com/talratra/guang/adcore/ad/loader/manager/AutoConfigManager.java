/*
 * Finds the strategy tables for an ad position and matches prices against them. findTables reads
 * the cached AutoStrategyConfig. For type AUTO_CONFIG with a non-empty id it asks
 * AutoStrategyCache by strategy id; otherwise it takes the first v1 entry whose position type
 * matches. matchEcpmSegment scans those tables for a segment that holds the bidding price and
 * accepts the source, and packs the result into AdSourceInfo2. matchEcpmInterval then uses that
 * result to find a unit price's interval within the segment. Each lookup returns null when no
 * config is loaded or nothing matches.
 */
package com.talratra.guang.adcore.ad.loader.manager;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.controller.AutoStrategyCache;
import com.talratra.guang.adcore.ad.data.AutoStrategyConfig;
import com.talratra.guang.adcore.ad.loader.cache.AdConfigCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动化瀑布流的 Ecpm 分段：按 Bidding 价格在策略表中找到所在的价格段，
 * 再按代码位价格在该段的 Ecpm 区间里决定代码位是否参与瀑布流
 */
public class AutoConfigManager {

    /**
     * 自动配置（AUTO_CONFIG）按策略ID找表，手动配置按广告位类型找 v1 表
     */
    public static List<AutoStrategyConfig.AutoStrategyConfigItem> findTables(int autoStrategyType, String autoStrategyId, int adPositionType) {
        AutoStrategyConfig config = AdConfigCache.getAutoStrategyConfigBean();
        if (config == null) {
            return null;
        }
        // An AUTO_CONFIG type with an empty id falls through to the v1 lookup by position type.
        if (autoStrategyType == AutoStrategyConfig.AUTO_CONFIG && !TextUtils.isEmpty(autoStrategyId)) {
            return AutoStrategyCache.getInstance().findCachedTables(config, autoStrategyId);
        }
        ArrayList<AutoStrategyConfig.AutoStrategyConfigTables> v1 = config.getAutoStrategies();
        if (v1 != null) {
            for (AutoStrategyConfig.AutoStrategyConfigTables tables : v1) {
                // The first v1 entry with a matching position type wins; later entries with the
                // same type are never read.
                if (tables.getAdPositionType() == adPositionType) {
                    return tables.getAdAutoStrategyTables();
                }
            }
        }
        return null;
    }

    public static boolean hasAutoConfig(int autoStrategyType, String autoStrategyId, int adPositionType) {
        List<AutoStrategyConfig.AutoStrategyConfigItem> tables = findTables(autoStrategyType, autoStrategyId, adPositionType);
        // Null and empty tables both count as no auto config.
        return tables != null && !tables.isEmpty();
    }

    /**
     * Bidding 价格所在的价格段 [bidPriceLow, bidPriceHigh)；价格段配置了广告源时只匹配这些广告源
     *
     * @return 没有匹配的价格段时为 null
     */
    public static AdSourceInfo2 matchEcpmSegment(int autoStrategyType, String autoStrategyId, int adPositionType, double bidEcpm, String source) {
        List<AutoStrategyConfig.AutoStrategyConfigItem> tables = findTables(autoStrategyType, autoStrategyId, adPositionType);
        if (tables == null) {
            return null;
        }
        for (AutoStrategyConfig.AutoStrategyConfigItem item : tables) {
            // Segments are half-open: with [0,10) and [10,20), a price of 10 falls in the second,
            // and the first match in list order is returned.
            boolean inSegment = bidEcpm >= item.getBidPriceLow() && bidEcpm < item.getBidPriceHigh();
            // A null or empty platform list accepts any source; otherwise the source must equal
            // one of the listed entries.
            boolean sourceMatched = item.getAdPlatforms() == null || item.getAdPlatforms().isEmpty() || item.getAdPlatforms().contains(source);
            if (inSegment && sourceMatched) {
                // maxEcpm, maxEcpmSource and avgEcpm stay at 0 and null here; only createDefault
                // fills them.
                AdSourceInfo2 info = new AdSourceInfo2();
                info.autoStrategyId = autoStrategyId;
                info.autoStrategyItem = item;
                info.source = source;
                info.bidEcpm = bidEcpm;
                return info;
            }
        }
        return null;
    }

    /**
     * 代码位价格所在的 Ecpm 区间 [ecpmGapLow, ecpmGapHigh)
     */
    public static AutoStrategyConfig.EcpmInterval matchEcpmInterval(double ecpm, AdSourceInfo2 info) {
        // A result from createDefault has no segment, so it never matches an interval.
        if (info.autoStrategyItem == null || info.autoStrategyItem.getAutoStrategyDetails() == null) {
            return null;
        }
        for (AutoStrategyConfig.EcpmInterval interval : info.autoStrategyItem.getAutoStrategyDetails()) {
            // The first interval in list order wins: with [5,8) and [8,12), a unit price of 8
            // picks [8,12).
            if (ecpm >= interval.getEcpmGapLow() && ecpm < interval.getEcpmGapHigh()) {
                return interval;
            }
        }
        return null;
    }

    /**
     * 一个广告源的 Ecpm 分段结果
     */
    public static class AdSourceInfo2 {
        public String autoStrategyId;
        //匹配到的价格段
        public AutoStrategyConfig.AutoStrategyConfigItem autoStrategyItem;
        //Bidding 价格的来源广告源
        public String source;
        public double bidEcpm;
        //本层 Bidding 的最高价及其广告源、平均价
        public double maxEcpm;
        public String maxEcpmSource;
        public double avgEcpm;

        /**
         * 没有匹配到价格段时的结果，只带本层的最高价和平均价
         */
        public static AdSourceInfo2 createDefault(String autoStrategyId, double maxEcpm, double avgEcpm, String maxEcpmSource) {
            AdSourceInfo2 info = new AdSourceInfo2();
            info.autoStrategyId = autoStrategyId;
            // source mirrors maxEcpmSource, and autoStrategyItem stays null, which getSegmentDesc
            // reports as 无.
            info.source = maxEcpmSource;
            info.maxEcpm = maxEcpm;
            info.avgEcpm = avgEcpm;
            info.maxEcpmSource = maxEcpmSource;
            return info;
        }

        public String getSegmentDesc() {
            if (autoStrategyItem == null) {
                return "无";
            }
            return "[" + autoStrategyItem.getBidPriceLow() + "," + autoStrategyItem.getBidPriceHigh() + ")，层级：" + autoStrategyItem.getAbscissa();
        }
    }
}
