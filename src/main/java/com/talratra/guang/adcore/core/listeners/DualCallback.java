package com.talratra.guang.adcore.core.listeners;

/**
 * Registers and unregisters a BooleanCallback that reports a changing condition.
 */
public interface DualCallback {
    /**
     * 赋值
     * @param callback 回调
     */
    void register(BooleanCallback callback);
    /**
     * 结束赋值
     * @param callback 回调
     */
    void unregister(BooleanCallback callback);
}
