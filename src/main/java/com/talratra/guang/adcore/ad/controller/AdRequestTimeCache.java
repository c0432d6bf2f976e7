/*
 * Keeps, per ad position, the wall-clock time in milliseconds of its latest request, in one
 * process-wide instance. recordRequest overwrites the previous time, and getLastRequestTime
 * returns 0 for a null or never-recorded position, so 0 means no request yet.
 */
package com.talratra.guang.adcore.ad.controller;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 请求时间缓存
 */
public class AdRequestTimeCache {
    public static volatile AdRequestTimeCache instance;
    /**
     * ConcurrentHashMap rejects null keys, which is why both methods check position for null
     * first.
     */
    public Map<String, Long> requestTimes = new ConcurrentHashMap<>();

    public static AdRequestTimeCache getInstance() {
        if (instance == null) {
            synchronized (AdRequestTimeCache.class) {
                if (instance == null) {
                    instance = new AdRequestTimeCache();
                }
            }
        }
        return instance;
    }

    public void recordRequest(String position) {
        if (position != null) {
            requestTimes.put(position, System.currentTimeMillis());
        }
    }

    public long getLastRequestTime(String position) {
        if (position != null) {
            Long time = requestTimes.get(position);
            return time != null ? time : 0L;
        }
        return 0L;
    }
}
