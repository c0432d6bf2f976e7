/*
 * Generic single-method callback that delivers one result of type T.
 */
package com.talratra.guang.adcore.ad.loader;

/**
 * 回调
 *
 */
public interface ICallback<T> {

    void onResult(T t);
}
