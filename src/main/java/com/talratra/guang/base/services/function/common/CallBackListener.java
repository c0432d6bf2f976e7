/*
 * A single generic method, so a lambda fits; T is the result type that each call declares.
 */
package com.talratra.guang.base.services.function.common;

/**
 * 成功结果回调
 */
public interface CallBackListener<T> {

    void onSuccess(T result);
}
