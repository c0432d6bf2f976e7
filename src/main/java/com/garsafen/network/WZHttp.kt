package com.garsafen.network

import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.NoCache
import com.garsafen.network.request.PostRequest

/**
 * The app's HTTP client on Volley. The settings made once at start (timeouts, retry count,
 * encryption, debug log) apply to every request; [post] starts one request.
 */
object WZHttp {

    /**
     * Timeouts, retries and encrypt are read when a request is executed, so changing them affects
     * only requests started afterwards.
     */
    internal var readTimeoutMs = 10_000L
        private set
    internal var writeTimeoutMs = 10_000L
        private set
    internal var connectTimeoutMs = 10_000L
        private set
    internal var retries = 0
        private set
    internal var encrypt = false
        private set
    internal var debug = false
        private set

    /** Answers are handed to the callbacks on the main thread (Volley's delivery). */
    internal val queue: RequestQueue by lazy {
        // Built on first use. NoCache stores nothing, so no answer is ever served from a cache,
        // whatever a request's shouldCache says.
        RequestQueue(NoCache(), BasicNetwork(HurlStack())).apply { start() }
    }

    fun setReadTimeOut(timeMs: Long): WZHttp {
        readTimeoutMs = timeMs
        return this
    }

    fun setWriteTimeOut(timeMs: Long): WZHttp {
        writeTimeoutMs = timeMs
        return this
    }

    fun setConnectTimeout(timeMs: Long): WZHttp {
        connectTimeoutMs = timeMs
        return this
    }

    /**
     * Counts retries after the first try, so 0 means a single attempt.
     */
    fun setRetryCount(count: Int): WZHttp {
        retries = count
        return this
    }

    /** With true, request and answer bodies travel AES-encrypted (see [BodyCipher]). */
    fun isEncrypt(encrypt: Boolean): WZHttp {
        this.encrypt = encrypt
        return this
    }

    /** With true, each request and answer is written to the log. */
    fun setOpenDebug(debug: Boolean): WZHttp {
        this.debug = debug
        return this
    }

    fun post(url: String): PostRequest {
        return PostRequest(url)
    }
}
