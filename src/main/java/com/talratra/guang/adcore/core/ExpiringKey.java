/*
 * Pairs a string key with a long timestamp in public, mutable fields that plain getters read back.
 */
package com.talratra.guang.adcore.core;

public class ExpiringKey {

    public String key;

    public long timestamp;

    public ExpiringKey(String key, long timestamp) {
        this.key = key;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getKey() {
        return key;
    }
}
