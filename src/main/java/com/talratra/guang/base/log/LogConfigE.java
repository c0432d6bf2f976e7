/*
 * Each constant maps to one tag string held in value. A value need not echo its constant name:
 * AUTO_AD_LOAD holds ygsdk_AUTO_STG. ygsdk_AD_LOAD is also a prefix of ygsdk_AD_LOADER_INTERCEPT,
 * so any containment test for AD_LOAD matches that tag too.
 */
package com.talratra.guang.base.log;

/**
 * 日志开关：每项对应一个日志 tag，tag 包含该值的日志归入该项
 */
public enum LogConfigE {
    USER_TAG("ygsdk_USER"),
    AD_LOAD("ygsdk_AD_LOAD"),
    AUTO_AD_LOAD("ygsdk_AUTO_STG"),
    HIGH_ECPM("ygsdk_AD_HIGH_ECPM"),
    AD_SOURCE("ygsdk_AD_SOURCE"),
    AD_STATIST_LOG("ygsdk_AD_STATIST"),
    AD_STAT_UPLOAD_TAG("ygsdk_STAT_UPLOAD"),
    RECORD_AD_SHOW_COUNT("ygsdk_RECORD_AD_SHOW_COUNT"),
    NET_REQUEST("ygsdk_NET_REQUEST"),
    INNER_SENSORS_DATA("ygsdk_INNER_SENSORS_DATA"),
    WIND_CONTROL("ygsdk_WIND_CONTROL"),
    BEHAVIOR("ygsdk_BEHAVIOR"),
    PUSH("ygsdk_PUSH"),
    AD_LOADER_INTERCEPT("ygsdk_AD_LOADER_INTERCEPT"),
    AD_CACHE_NOTIFY("ygsdk_AD_CACHE_NOTIFY"),
    AD_CACHE_POOL("ygsdk_AD_CACHE_POOL");

    public final String value;

    LogConfigE(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
