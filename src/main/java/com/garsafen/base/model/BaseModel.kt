package com.garsafen.base.model

import com.android.volley.Request

/**
 * Base of the MVVM models, which fetch and store data for their view model. Requests handed to
 * addRequest are cancelled when the view model is cleared.
 */
open class BaseModel {
    private val requests = mutableListOf<Request<*>>()

    fun addRequest(request: Request<*>) {
        synchronized(requests) { requests.add(request) }
    }

    /**
     * Holding the lock through cancel and clear keeps addRequest from slipping in a request that
     * would be cleared without being cancelled.
     */
    fun cancelRequests() {
        synchronized(requests) {
            requests.forEach { it.cancel() }
            requests.clear()
        }
    }
}
