/*
 * Sends one file as a multipart/form-data POST and hands the server's text answer to the listener.
 * The whole body, with part headers, file bytes and closing boundary, is built in memory by
 * getBody. Successful answers are decoded with the charset the server declares. Failures become a
 * ResponseError carrying the HTTP status, or -1 when no answer came. Progress reaches the listener
 * on the main thread only when monitorProgress is set.
 */
package com.garsafen.network.request

import android.os.Handler
import android.os.Looper
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.garsafen.network.Response
import com.garsafen.network.entity.FileUploadEntity
import com.garsafen.network.error.ResponseError
import java.io.ByteArrayOutputStream
import java.net.URLConnection
import java.util.UUID

/**
 * A multipart/form-data POST of one file, sent with [com.garsafen.network.VolleyHttp.execute].
 * The listener gets the server's body as text; with [monitorProgress] it also hears how many
 * bytes have been sent.
 */
class MultipartRequest(
    url: String,
    private val headers: Map<String, String>?,
    private val monitorProgress: Boolean,
    private val entity: FileUploadEntity,
    private val listener: Response.FileUploadListener?
) : Request<String>(Method.POST, url, null) {

    /**
     * One random boundary per request, kept in a field so the content type and the body use the
     * same value.
     */
    private val boundary = "----" + UUID.randomUUID().toString().replace("-", "")
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun getHeaders(): MutableMap<String, String> = HashMap(headers ?: emptyMap())

    override fun getBodyContentType(): String = "multipart/form-data; boundary=$boundary"

    /**
     * The part name defaults to "file". The file name comes from the entity, then from the file,
     * then "file"; with no file, an empty part is sent.
     */
    override fun getBody(): ByteArray {
        val file = entity.mFile
        val fileName = entity.mFileName ?: file?.name ?: "file"
        // Guessed from the file name's extension; unknown types are sent as octet-stream.
        val type = URLConnection.guessContentTypeFromName(fileName) ?: "application/octet-stream"
        val body = ByteArrayOutputStream()
        body.write(("--$boundary\r\n" +
                "Content-Disposition: form-data; name=\"${entity.mName ?: "file"}\"; filename=\"$fileName\"\r\n" +
                "Content-Type: $type\r\n\r\n").toByteArray(Charsets.UTF_8))
        // Reads the entire file into memory, so the body size equals the file size plus the
        // headers.
        file?.inputStream()?.use { it.copyTo(body) }
        body.write("\r\n--$boundary--\r\n".toByteArray(Charsets.UTF_8))
        return body.toByteArray()
    }

    /** Called on the network thread as the body is written. */
    internal fun onBodyProgress(total: Long, sent: Long) {
        if (monitorProgress) {
            mainHandler.post { listener?.onProgress(total, sent) }
        }
    }

    override fun parseNetworkResponse(response: NetworkResponse): com.android.volley.Response<String> {
        val charset = HttpHeaderParser.parseCharset(response.headers, "UTF-8")
        // Uses the charset from Content-Type, with UTF-8 when none is given.
        return com.android.volley.Response.success(String(response.data, charset(charset)), null)
    }

    override fun deliverResponse(response: String) {
        listener?.onSuccess(response)
    }

    override fun deliverError(error: VolleyError) {
        // The status is -1 when Volley got no response, for example on a timeout.
        listener?.onError(ResponseError(error.networkResponse?.statusCode ?: -1, error.message ?: error.toString()))
    }
}
