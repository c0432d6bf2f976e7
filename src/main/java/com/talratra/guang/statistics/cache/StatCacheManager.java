/*
 * A process-wide StatisticsSink that filters events and passes the rest to one
 * SensorEventReporter, which it builds on first need. getInstance keeps the application context.
 * init stores the interceptor chain and builds the reporter right away. doStatistics asks the
 * chain first and then forwards the event, and flush goes straight to the reporter. Events sent
 * before init pass through unfiltered, because the chain is still null.
 */
package com.talratra.guang.statistics.cache;

import android.content.Context;

import com.talratra.guang.statistics.SensorEventReporter;
import com.talratra.guang.statistics.StatisticsSink;
import com.talratra.guang.statistics.support.IUploadInterceptorChain;

import org.json.JSONObject;

/**
 * 统计事件缓存入口：事件经拦截器过滤后写入本地缓存，由上报器分批上传
 */
public final class StatCacheManager implements StatisticsSink {

    public static volatile StatCacheManager instance;

    public final Context context;
    /**
     * Both fields are volatile because init sets them while other threads may already be
     * reporting.
     */
    public volatile SensorEventReporter reporter;
    public volatile IUploadInterceptorChain interceptor;

    public StatCacheManager(Context context) {
        // The application context keeps the long-lived singleton from holding an activity.
        this.context = context.getApplicationContext();
    }

    public static StatCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StatCacheManager.class) {
                if (instance == null) {
                    // The first caller's context is the one kept; contexts passed in later calls
                    // are ignored.
                    instance = new StatCacheManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Sets the filter and starts the reporter, which uploads what earlier runs left in the cache.
     */
    public void init(IUploadInterceptorChain interceptor) {
        this.interceptor = interceptor;
        reporter();
    }

    private SensorEventReporter reporter() {
        if (reporter == null) {
            synchronized (this) {
                if (reporter == null) {
                    reporter = new SensorEventReporter(context);
                }
            }
        }
        return reporter;
    }

    @Override
    public void doStatistics(String eventName, JSONObject params) {
        // Copied into a local so one event is checked and decided against a single chain, even if
        // init swaps it meanwhile.
        IUploadInterceptorChain chain = interceptor;
        // A null params is replaced by an empty object only for the interceptor; the reporter
        // still receives null.
        if (chain != null && chain.shouldIntercept(eventName, params == null ? new JSONObject() : params)) {
            return;
        }
        reporter().doStatistics(eventName, params);
    }

    @Override
    public void flush() {
        reporter().flush();
    }
}
