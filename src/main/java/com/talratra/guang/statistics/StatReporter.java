package com.talratra.guang.statistics;

/**
 * 统计中心接口
 */
public interface StatReporter {

}
