/*
 * Maps the auto-strategy protobuf response into AutoStrategyConfig. fromResponse fills the v1 and
 * v2 lists through fromStrategies, which converts each strategy with fromStrategy. fromStrategy
 * copies each table into an item and each ECPM interval into that item's details.
 */
package com.talratra.guang.adcore.ad.data;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动策略的 protobuf 数据转为 AutoStrategyConfig
 */
public class AutoStrategyProtoConverter {

    public static AutoStrategyConfig fromResponse(AdAutoStrategyProto.AdAutoStrategyResponse response) {
        AutoStrategyConfig config = new AutoStrategyConfig();
        config.setAutoStrategies(fromStrategies(response.getAutoStrategiesList()));
        // The v1 and v2 lists are converted the same way; only the target setter differs.
        config.setAutoV2Strategies(fromStrategies(response.getAutoV2StrategiesList()));
        return config;
    }

    public static ArrayList<AutoStrategyConfig.AutoStrategyConfigTables> fromStrategies(List<AdAutoStrategyProto.AdAutoStrategy> strategies) {
        ArrayList<AutoStrategyConfig.AutoStrategyConfigTables> result = new ArrayList<>();
        // Output order matches input order, and an empty list gives an empty result.
        for (AdAutoStrategyProto.AdAutoStrategy strategy : strategies) {
            result.add(fromStrategy(strategy));
        }
        return result;
    }

    public static AutoStrategyConfig.AutoStrategyConfigTables fromStrategy(AdAutoStrategyProto.AdAutoStrategy strategy) {
        AutoStrategyConfig.AutoStrategyConfigTables tables = new AutoStrategyConfig.AutoStrategyConfigTables();
        tables.setAutoStrategyId(strategy.getAutoStrategyId());
        tables.setAdPositionType(strategy.getAdPositionType());
        // Strategy id, position type and url are copied as they are. For v2 strategies the tables
        // can be empty, since those tables come from the file at url.
        tables.setUrl(strategy.getUrl());
        ArrayList<AutoStrategyConfig.AutoStrategyConfigItem> items = new ArrayList<>();
        for (AdAutoStrategyProto.AdAutoStrategyTable table : strategy.getAdAutoStrategyTablesList()) {
            AutoStrategyConfig.AutoStrategyConfigItem item = new AutoStrategyConfig.AutoStrategyConfigItem();
            item.setAbscissa(table.getAbscissa());
            item.setBidPriceHigh(table.getBidPriceHigh());
            item.setBidPriceLow(table.getBidPriceLow());
            // Platforms are copied into a new ArrayList, so the item holds a mutable list of its
            // own.
            item.setAdPlatforms(new ArrayList<>(table.getAdPlatformsList()));
            ArrayList<AutoStrategyConfig.EcpmInterval> intervals = new ArrayList<>();
            for (AdAutoStrategyProto.EcpmInterval detail : table.getAutoStrategyDetailsList()) {
                AutoStrategyConfig.EcpmInterval interval = new AutoStrategyConfig.EcpmInterval();
                interval.setEcpmGapHigh(detail.getEcpmGapHigh());
                interval.setEcpmGapLow(detail.getEcpmGapLow());
                interval.setProbability(detail.getProbability());
                // Each interval keeps its ecpm gap bounds, probability and ordinate, in message
                // order.
                interval.setOrdinate(detail.getOrdinate());
                intervals.add(interval);
            }
            item.setAutoStrategyDetails(intervals);
            items.add(item);
        }
        tables.setAdAutoStrategyTables(items);
        return tables;
    }
}
