/*
 * Opens an origin url over HTTP(S) with one timeout for both connecting and reading and the given
 * user agent, then wraps a 2xx reply in a Source that exposes its length, MIME type and body
 * stream. Any other status disconnects and throws IOException, so callers only get connections
 * that answered successfully.
 */
package media.video.cache.proxy.source

import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Opens the origin of a cached url over HTTP(S).
 */
class HttpSourceFactory(private val timeoutMillis: Int = 15000) {

    class Source(val connection: HttpURLConnection) {
        /** Whole length of the resource, or -1 when the server doesn't say. */
        val length: Long = connection.contentLengthLong
        /**
         * A reply without a content type is treated as MP4.
         */
        val mime: String = connection.contentType ?: "video/mp4"
        val input: InputStream get() = connection.inputStream

        fun close() = connection.disconnect()
    }

    fun open(url: String, userAgent: String): Source {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = timeoutMillis
        connection.readTimeout = timeoutMillis
        connection.setRequestProperty("User-Agent", userAgent)
        val code = connection.responseCode
        if (code !in 200..299) {
            connection.disconnect()
            throw java.io.IOException("origin answered $code for $url")
        }
        return Source(connection)
    }
}
