/*
 * Maps a channel to the prefix used for a distinct ID, loading the prefix table on first use. A
 * configured "-" yields an empty prefix, and an unlisted channel gets the channel plus "-".
 */
package com.talratra.guang.statistics.sa;

import com.talratra.guang.statistics.DistinctIdConfig;

/**
 * 埋点统计工具类
 */
public class SaStatisticsUtil {
    
    /**
     * 根据渠道获取对应的distinctId前缀
     * 
     * @param channel 渠道标识
     * @return 对应的distinctId前缀字符串
     */
    public static String getDistinctIdPrefix(String channel) {
        // 首次调用时初始化前缀映射表
        if (DistinctIdConfig.prefixMap == null) {
            DistinctIdConfig.initPrefixMap();
        }
        
        // 直接从映射表获取前缀
        String prefix = "";
        // For example, an unlisted channel "abc" gives "abc-", while a channel mapped to "-" gives
        // "".
        if (DistinctIdConfig.prefixMap.containsKey(channel)) {
            prefix = DistinctIdConfig.prefixMap.get(channel);
            // 如果前缀配置为"-"，特殊处理为空前缀
            if ("-".equals(prefix)) {
                prefix = "";
            }
        } else {
            // 如果映射表中没有配置，使用默认格式：渠道标识- 作为前缀
            prefix = channel + "-";
        }
        
        return prefix;
    }

}
