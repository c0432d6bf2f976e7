/*
 * Callback interface that hands a single computed value to its listener.
 */
package com.talratra.guang.adcore.core.listeners;

/**
 * info:结果回调
 */
public interface ValueCallback<T> {
    void onValue(T value);
}
