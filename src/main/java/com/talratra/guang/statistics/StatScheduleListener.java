/*
 * Marker interface with no methods; StatCacheHandler casts its listener to StatScheduler.
 */
package com.talratra.guang.statistics;

public interface StatScheduleListener {
}
