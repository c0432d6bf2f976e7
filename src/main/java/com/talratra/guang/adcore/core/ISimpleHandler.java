/*
 * Generic single-result callback, delivering one value of type T.
 */
package com.talratra.guang.adcore.core;

public interface ISimpleHandler<T> {
    /**
     * 带返回参数的回调
     */
    void onResult(T t);
}
