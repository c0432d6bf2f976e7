package com.garsafen.network

import android.content.Context
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.NoCache
import com.garsafen.network.download.DownLoadRequest
import com.garsafen.network.request.MultipartRequest
import java.io.FilterOutputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

/**
 * Volley for uploads ([execute] with a [MultipartRequest]) and file downloads ([createDownload]).
 */
class VolleyHttp private constructor(private val readTimeoutMs: Int) {

    /** Sends [request] with this client's timeout and no retry; answers arrive on the main thread. */
    fun execute(request: Request<*>): Request<*> {
        request.retryPolicy = DefaultRetryPolicy(readTimeoutMs, 0, 1f)
        request.setShouldCache(false)
        return queue.add(request)
    }

    class Builder {
        private var readTimeoutMs = DefaultRetryPolicy.DEFAULT_TIMEOUT_MS

        fun readTimeout(time: Long, unit: TimeUnit): Builder {
            readTimeoutMs = unit.toMillis(time).toInt()
            return this
        }

        fun build(): VolleyHttp = VolleyHttp(readTimeoutMs)
    }

    /** Streams request bodies (rather than buffering them) so that uploads can tell their progress. */
    private class ProgressStack : HurlStack() {
        override fun createOutputStream(request: Request<*>, connection: HttpURLConnection, postDataLength: Int): OutputStream {
            connection.setFixedLengthStreamingMode(postDataLength)
            val out = super.createOutputStream(request, connection, postDataLength)
            if (request !is MultipartRequest) return out
            return object : FilterOutputStream(out) {
                private var sent = 0L

                override fun write(b: ByteArray, off: Int, len: Int) {
                    var at = 0
                    while (at < len) {
                        val n = minOf(CHUNK, len - at)
                        out.write(b, off + at, n)
                        at += n
                        sent += n
                        request.onBodyProgress(postDataLength.toLong(), sent)
                    }
                }
            }
        }
    }

    companion object {
        private const val CHUNK = 8 * 1024

        private val queue: RequestQueue by lazy {
            RequestQueue(NoCache(), BasicNetwork(ProgressStack())).apply { start() }
        }

        /** A download of [url]; set it up with the returned request's setters, then enqueue it. */
        @JvmStatic
        fun createDownload(context: Context?, url: String?): DownLoadRequest = DownLoadRequest(context, url)
    }
}
