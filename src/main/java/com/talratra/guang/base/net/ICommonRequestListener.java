package com.talratra.guang.base.net;

/**
 * Generic success or failure callback for a single request.
 */
public interface ICommonRequestListener<T> {

    /**
     * 成功
     *
     * @param t 返回对象
     */
    void onSuccess(T t);

    /**
     * 失败
     *
     * @param errMsg 错误信息
     */
    void onFail(String errMsg);
}
