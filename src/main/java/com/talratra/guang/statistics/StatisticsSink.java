/*
 * Contract for a statistics destination that accepts keyed JSON events and can be flushed.
 */
package com.talratra.guang.statistics;

import org.json.JSONObject;

/**
 * 数据统计写入 接口
 */
public interface StatisticsSink {

    void doStatistics(String key, JSONObject value);

    void flush();
}
