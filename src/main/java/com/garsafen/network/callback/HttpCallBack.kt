package com.garsafen.network.callback

import com.garsafen.network.exception.HttpResponseException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * The answer to a [com.garsafen.network.WZHttp] request, on the main thread. The server answers
 * {"code", "msg", "data"}: code 0 with data calls [onSuccess] with data read as [T], code 0
 * without data calls [onCompleteOk], any other code calls [onError] with that code and msg.
 */
abstract class HttpCallBack<T> {

    /** The type argument the subclass gives, which the data is read as. */
    internal val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

    abstract fun onSuccess(t: T?)

    /**
     * Also called for network failures and unreadable answers, with the HTTP status or -1 as code.
     */
    abstract fun onError(e: HttpResponseException)

    /**
     * Called for code 0 without data, and does nothing unless overridden.
     */
    open fun onCompleteOk() {
    }
}
