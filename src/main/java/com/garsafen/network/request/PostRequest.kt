/*
 * Builds a JSON POST, sends it on WZHttp's shared Volley queue and turns the server's envelope
 * into one callback call. execute reads WZHttp's settings at that moment to set encryption,
 * timeout and retries. On Volley's network thread, parseNetworkResponse decrypts the answer if
 * needed, splits out code, msg and data, and reads data into the callback's type. On the main
 * thread, deliverResponse picks onError, onSuccess or onCompleteOk. A parse failure is routed to
 * deliverError.
 */
package com.garsafen.network.request

import android.util.Log
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.garsafen.network.BodyCipher
import com.garsafen.network.WZHttp
import com.garsafen.network.cache.model.CacheMode
import com.garsafen.network.callback.HttpCallBack
import com.garsafen.network.exception.HttpResponseException
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * A JSON POST made with [WZHttp.post]: the body is set with [upJson], then [execute] sends it and
 * hands the server's envelope {"code", "msg", "data"} to the callback.
 */
class PostRequest internal constructor(private val url: String) {

    private var json: String = "{}"
    private var cacheMode = CacheMode.NO_CACHE
    private var connectTimeoutMs: Long? = null

    fun upJson(json: String): PostRequest {
        this.json = json
        return this
    }

    fun cacheMode(cacheMode: CacheMode): PostRequest {
        this.cacheMode = cacheMode
        return this
    }

    /** This request's connect timeout, in place of WZHttp's. */
    fun connectTimeout(timeMs: Long): PostRequest {
        connectTimeoutMs = timeMs
        return this
    }

    /** Sends the request; the returned Volley request can be cancelled. */
    fun <T> execute(callBack: HttpCallBack<T>): Request<*> {
        // The encryption flag is captured here, so changing WZHttp afterwards does not affect this
        // request.
        val request = EnvelopeRequest(url, json, WZHttp.encrypt, callBack)
        // HttpURLConnection takes one timeout for connecting and for each read.
        val timeout = maxOf(connectTimeoutMs ?: WZHttp.connectTimeoutMs, WZHttp.readTimeoutMs, WZHttp.writeTimeoutMs)
        // A backoff multiplier of 1 keeps the same timeout on each retry; with 0 retries, only one
        // attempt is made.
        request.retryPolicy = DefaultRetryPolicy(timeout.toInt(), WZHttp.retries, 1f)
        // The default NO_CACHE turns caching off; the shared queue is built with NoCache as well.
        request.setShouldCache(cacheMode != CacheMode.NO_CACHE)
        // Logs the body as plain text, before any encryption.
        if (WZHttp.debug) Log.d(TAG, "post $url $json")
        return WZHttp.queue.add(request)
    }

    /** The envelope read on Volley's network thread, data already read as the callback's type. */
    private class Envelope<T>(val code: Int, val msg: String?, val hasData: Boolean, val data: T?)

    private class EnvelopeRequest<T>(
        url: String,
        private val json: String,
        private val encrypt: Boolean,
        private val callBack: HttpCallBack<T>
    ) : Request<Envelope<T>>(Method.POST, url, null) {

        override fun getBodyContentType(): String =
            if (encrypt) "text/plain; charset=utf-8" else "application/json; charset=utf-8"

        /**
         * The header tells the server that the body is encrypted.
         */
        override fun getHeaders(): MutableMap<String, String> =
            if (encrypt) mutableMapOf(BodyCipher.HEADER to "1") else mutableMapOf()

        override fun getBody(): ByteArray =
            (if (encrypt) BodyCipher.encrypt(json) else json).toByteArray(Charsets.UTF_8)

        override fun parseNetworkResponse(response: NetworkResponse): com.android.volley.Response<Envelope<T>> {
            return try {
                var text = String(response.data, charset(HttpHeaderParser.parseCharset(response.headers, "UTF-8")))
                if (encrypt) text = BodyCipher.decrypt(text)
                if (WZHttp.debug) Log.d(TAG, "answer $url $text")
                // A body that is not a JSON object throws here and becomes a ParseError.
                val body: JsonObject = JsonParser.parseString(text).asJsonObject
                // A missing or null code becomes -1, which deliverResponse treats as an error.
                val code = body.get("code")?.takeUnless { it.isJsonNull }?.asInt ?: -1
                val msg = body.get("msg")?.takeUnless { it.isJsonNull }?.asString
                val data = body.get("data")?.takeUnless { it.isJsonNull }
                val envelope: Envelope<T> = if (code == 0 && data != null) {
                    // Gson reads data into the callback's type argument; a mismatch throws and
                    // becomes a ParseError.
                    Envelope(code, msg, true, gson.fromJson<T>(data, callBack.type))
                } else {
                    Envelope(code, msg, false, null)
                }
                com.android.volley.Response.success(envelope, null)
            } catch (e: Exception) {
                com.android.volley.Response.error(ParseError(e))
            }
        }

        /**
         * The code is checked first, so a nonzero code is an error even when data is present.
         * {"code":0,"data":null} calls onCompleteOk.
         */
        override fun deliverResponse(response: Envelope<T>) {
            when {
                response.code != 0 -> callBack.onError(HttpResponseException(response.code, response.msg))
                response.hasData -> callBack.onSuccess(response.data)
                else -> callBack.onCompleteOk()
            }
        }

        override fun deliverError(error: VolleyError) {
            if (WZHttp.debug) Log.d(TAG, "failed $url", error)
            // A ParseError built above carries no network response, so it arrives with code -1.
            val status = error.networkResponse?.statusCode ?: -1
            callBack.onError(HttpResponseException(status, error.message ?: error.toString()))
        }
    }

    private companion object {
        const val TAG = "WZHttp"
        /**
         * One Gson instance is shared by all requests.
         */
        val gson = Gson()
    }
}
