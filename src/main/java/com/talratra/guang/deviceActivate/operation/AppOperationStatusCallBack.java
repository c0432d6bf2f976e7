package com.talratra.guang.deviceActivate.operation;

/**
 * 应用可用状态（远程停用开关）的查询结果
 */
public interface AppOperationStatusCallBack {

    /**
     * @param isUnUsed true：应用已被停用
     */
    void appOperationStatus(boolean isUnUsed);

    /**
     * 无法查询到状态，应用照常可用
     */
    void revertUsable();
}
