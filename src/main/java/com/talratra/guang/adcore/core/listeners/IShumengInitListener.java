package com.talratra.guang.adcore.core.listeners;

/**
 * SDK 初始化回调
 */
public interface IShumengInitListener {

    /**
     * 初始化结果
     *
     * @param result    结果，true：成功，false：失败。
     * @param msg       失败原因
     */
    void onShumengResult(boolean result, String msg);
}
