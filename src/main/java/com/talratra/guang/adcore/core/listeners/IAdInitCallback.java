package com.talratra.guang.adcore.core.listeners;

/**
 * 广告初始化结果
 */
public interface IAdInitCallback {
    /**
     * @param result 结果，true：成功，false：失败。
     * @param msg    失败原因
     */
    void initFinish(boolean result, String msg);
}
