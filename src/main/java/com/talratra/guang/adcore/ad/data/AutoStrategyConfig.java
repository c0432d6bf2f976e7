/*
 * Lombok @Data generates accessors, equals, hashCode and toString for the config and its nested
 * classes. A config holds two lists of strategy tables, each table holds items with a bid price
 * range, and each item holds ecpm intervals carrying a probability.
 */
package com.talratra.guang.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class AutoStrategyConfig {
    public ArrayList<AutoStrategyConfigTables> autoStrategies;
    public ArrayList<AutoStrategyConfigTables> autoV2Strategies;
    public static final int AUTO_CONFIG = 5;
    public static final int MANUAL_CONFIG = 2;

    /**
     * Lombok's generated equals calls canEqual, so a config only equals other AutoStrategyConfig
     * instances.
     */
    public boolean canEqual(Object o) {
        return o instanceof AutoStrategyConfig;
    }

    @Data
    public static final class AutoStrategyConfigTables {
        public ArrayList<AutoStrategyConfigItem> adAutoStrategyTables;
        public String autoStrategyId;
        public int adPositionType;
        public String url;
    }

    @Data
    public static final class AutoStrategyConfigItem {
        public int abscissa;
        public int bidPriceHigh;
        public int bidPriceLow;
        public ArrayList<EcpmInterval> autoStrategyDetails;
        public List<String> adPlatforms;
    }

    @Data
    public static class EcpmInterval {
        public int ecpmGapHigh;
        public int ecpmGapLow;
        public double probability;
        public int ordinate;

        public boolean canEqual(Object o) {
            return o instanceof EcpmInterval;
        }
    }


}
