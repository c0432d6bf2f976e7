package com.talratra.guang.deviceActivate;

/**
 * 结果回调的接口
 */
public interface ILabelCallback {

    /**
     * 回调结果
     * @param isSuccess 是否成功，true:成功
     * @param resultMsg 成功的信息，或者失败的原因
     */
    void uploadResult(boolean isSuccess, String resultMsg);
}
