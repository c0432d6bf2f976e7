package com.talratra.guang.statistics;

import java.util.HashMap;
import java.util.Map;

/**
 * distinctId 前缀配置：渠道标识 -> 前缀，"-" 表示不加前缀
 */
public class DistinctIdConfig {

    public static volatile Map<String, String> prefixMap;

    /**
     * No channel has its own prefix in this build, so every channel takes the default "channel-".
     */
    public static synchronized void initPrefixMap() {
        // Creates the map only once; later calls keep entries added since.
        if (prefixMap == null) {
            prefixMap = new HashMap<>();
        }
    }
}
