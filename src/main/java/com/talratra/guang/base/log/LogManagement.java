/*
 * Holds the set of log categories that are currently enabled, seeded from a static default set. A
 * shared instance is created lazily through the holder class. initEnableLog rebuilds the set from
 * the defaults minus a list the caller gives. isDisEnable then answers by matching a tag, as a
 * substring, against the enabled categories' values.
 */
package com.talratra.guang.base.log;

import java.util.HashSet;
import java.util.Set;

/**
 * @Describe 日志管理
 */
public class LogManagement {

    /**
     * Per-instance copy, so changes here do not touch defaultLogConfigs.
     */
    public final Set<LogConfigE> enabledLogs = new HashSet<>();

    public final static Set<LogConfigE> defaultLogConfigs = new HashSet<>();

    static {
        //默认需要打印的日志都在这里直接添加，增加日志的时候在这里添加配置即可
        //用户信息
        defaultLogConfigs.add(LogConfigE.USER_TAG);
        //广告加载日志
        defaultLogConfigs.add(LogConfigE.AD_LOAD);
        //自动轮询广告加载日志
        defaultLogConfigs.add(LogConfigE.AUTO_AD_LOAD);
        //广告加载日志
        defaultLogConfigs.add(LogConfigE.HIGH_ECPM);
        //广告融合相关日志
        defaultLogConfigs.add(LogConfigE.AD_SOURCE);
        //广告上报日志
        defaultLogConfigs.add(LogConfigE.AD_STATIST_LOG);
        //广告相关的统计上报日志
        defaultLogConfigs.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        //广告展示记录跟踪日志
        defaultLogConfigs.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        //网络请求相关日志
        defaultLogConfigs.add(LogConfigE.NET_REQUEST);
        //神策相关日志
        defaultLogConfigs.add(LogConfigE.INNER_SENSORS_DATA);
        //神策风控相关日志
        defaultLogConfigs.add(LogConfigE.WIND_CONTROL);
        //用户行为相关的日志
        defaultLogConfigs.add(LogConfigE.BEHAVIOR);
        //推送相关日志
        defaultLogConfigs.add(LogConfigE.PUSH);

        //广告拦截相关日志
        defaultLogConfigs.add(LogConfigE.AD_LOADER_INTERCEPT);
        //广告缓存相关日志，主要包括广告缓存池日志
        defaultLogConfigs.add(LogConfigE.AD_CACHE_NOTIFY);
        defaultLogConfigs.add(LogConfigE.AD_CACHE_POOL);
    }

    /**
     * 单例
     *
     * @return
     */
    public static LogManagement getInstance() {
        return LogManagement.InstanceHolder.getInstance6();
    }


    /**
     * The static block has run by the time any instance exists, so each new instance starts with
     * every default category enabled.
     */
    public LogManagement() {
        enabledLogs.addAll(defaultLogConfigs);
    }

    /**
     * 静态内部加载类实现单例
     */
    public static class InstanceHolder {
        /**
         * Created on the first access of the holder class, which the JVM initialises only once.
         */
        public static final LogManagement instance = new LogManagement();

        public static LogManagement getInstance6() {
            return instance;
        }
    }

    /**
     * 初始化可显示日志配置
     *
     * @param disable
     */
    public void initEnableLog(LogConfigE[] disable) {
        // Clearing first means repeated calls do not pile up removals. A null array leaves all the
        // defaults enabled.
        this.enabledLogs.clear();
        this.enabledLogs.addAll(defaultLogConfigs);

        if (disable != null) {
            for (LogConfigE item : disable) {
                this.enabledLogs.remove(item);
            }
        }

    }


    /**
     * 判断是否为不显示日志
     *
     * @param tag
     * @return
     */
    public boolean isDisEnable(String tag) {
        if (tag == null) {
            return false;
        }

        // This is a substring test, not equality: a tag matches when it contains any enabled value
        // anywhere in it, and true means such a match was found.
        for (LogConfigE item : this.enabledLogs) {
            if (tag.contains(item.getValue())) {
                return true;
            }
        }
        return false;
    }
}
