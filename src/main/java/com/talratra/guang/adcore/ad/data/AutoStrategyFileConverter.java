/*
 * Builds an AutoStrategyConfig from the file-strategy response by passing its v1 and v2 strategy
 * lists through AutoStrategyProtoConverter.fromStrategies. It also serializes a config to JSON
 * with fastjson.
 */
package com.talratra.guang.adcore.ad.data;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;

/**
 * 文件版自动策略：v1 策略带表下发，v2 策略只下发策略ID和文件地址，表在下载文件后解析
 */
public class AutoStrategyFileConverter {

    public static AutoStrategyConfig fromFileResponse(AdAutoStrategyFileProto.AdAutoStrategyFileResponse response) {
        AutoStrategyConfig config = new AutoStrategyConfig();
        // The file response carries the same AdAutoStrategy messages, so the shared per-strategy
        // mapping applies unchanged.
        config.setAutoStrategies(AutoStrategyProtoConverter.fromStrategies(response.getAutoStrategiesList()));
        config.setAutoV2Strategies(AutoStrategyProtoConverter.fromStrategies(response.getAutoV2StrategiesList()));
        return config;
    }

    /**
     * 日志用的 JSON 文本
     */
    public static String convert(AutoStrategyConfig config) {
        return JSON.toJSONString(config);
    }
}
