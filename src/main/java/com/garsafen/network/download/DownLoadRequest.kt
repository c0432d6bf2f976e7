/*
 * Downloads one URL into a local file on a shared background pool. The bytes go into a ".part"
 * file, which replaces the target once the stream ends. The setters only record options, so they
 * must be called before enqueue. enqueue runs download on the executor and posts every listener
 * call through one main-thread Handler, so the listener hears onStart, then progress, then either
 * onComplete or onError, in that order. targetFile chooses the destination, and a resumed download
 * appends to the part only when the server answers 206.
 */
package com.garsafen.network.download

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.util.concurrent.Executors

/**
 * One file download made by [com.garsafen.network.VolleyHttp.createDownload]. The bytes go to
 * "<name>.part" beside the target and the file takes its name once complete; the listener hears
 * of it on the main thread.
 */
class DownLoadRequest internal constructor(context: Context?, private val url: String?) {

    /**
     * Holds the application context when one exists, so a pending download keeps no Activity
     * alive; it falls back to the given context.
     */
    private val context: Context? = context?.applicationContext ?: context
    private var forceMonitor = false
    private var uniquePath = true
    /**
     * Appended after the name; a URL name that already ends with it is not given it twice.
     */
    private var fileSuffix: String? = null
    private var autoOpen = false
    private var quickProgress = false
    private var breakPoint = false
    private var target: File? = null

    /** Reports progress while the bytes arrive. */
    fun setForceMonitor(forceMonitor: Boolean): DownLoadRequest {
        this.forceMonitor = forceMonitor
        return this
    }

    /** With true the file name gets a time stamp, so an earlier download is not replaced. */
    fun setUniquePath(uniquePath: Boolean): DownLoadRequest {
        this.uniquePath = uniquePath
        return this
    }

    fun setFileSuffix(suffix: String?): DownLoadRequest {
        fileSuffix = suffix
        return this
    }

    /** Opens the file with the app that views its type once it is complete. */
    fun autoOpen(autoOpen: Boolean): DownLoadRequest {
        this.autoOpen = autoOpen
        return this
    }

    /** Reports progress after every block read, rather than at most every [PROGRESS_INTERVAL_MS]. */
    fun quickProgress(): DownLoadRequest {
        quickProgress = true
        return this
    }

    /** Continues a part downloaded before (an HTTP range request) instead of starting over. */
    fun setOpenBreakPointDownload(breakPoint: Boolean): DownLoadRequest {
        this.breakPoint = breakPoint
        return this
    }

    /** A directory to save into, or else the file to save as. */
    fun targetDir(target: File?): DownLoadRequest {
        this.target = target
        return this
    }

    /**
     * Each call starts its own download. Any exception, including a missing URL or an HTTP error,
     * becomes onError. onComplete and open run in one posted block, so the file opens only after
     * the listener has been told.
     */
    fun enqueue(listener: DownLoadListener?) {
        executor.execute {
            main.post { listener?.onStart() }
            try {
                val file = download(listener)
                main.post {
                    listener?.onComplete(file.absolutePath, file)
                    if (autoOpen) open(file)
                }
            } catch (e: Exception) {
                main.post { listener?.onError(e) }
            }
        }
    }

    private fun download(listener: DownLoadListener?): File {
        val source = URL(url ?: throw IOException("no download url"))
        val file = targetFile(source)
        file.parentFile?.mkdirs()
        val part = File(file.path + ".part")
        // Without resume, a leftover part is removed so the download starts from byte 0.
        if (!breakPoint) part.delete()
        // The number of bytes already on disk, which is the offset asked for in the Range header.
        var have = if (part.exists()) part.length() else 0L
        val connection = source.openConnection() as HttpURLConnection
        try {
            if (have > 0) connection.setRequestProperty("Range", "bytes=$have-")
            val status = connection.responseCode
            if (status >= 400) throw IOException("HTTP $status for $url")
            // 200 means the server sent the whole file again, so the part starts over.
            if (status != HttpURLConnection.HTTP_PARTIAL) have = 0L
            // Example: with 1000 bytes kept, a 206 answer with Content-Length 500 gives a total of
            // 1500. An unknown length (-1) gives 0.
            val length = connection.contentLengthLong
            val total = if (length >= 0) have + length else 0L
            var current = have
            // Starts at 0, so the first block is always reported when monitoring is on.
            var reported = 0L
            connection.inputStream.use { input ->
                FileOutputStream(part, have > 0).use { output ->
                    val buffer = ByteArray(8 * 1024)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        current += n
                        val now = SystemClock.uptimeMillis()
                        if (forceMonitor && (quickProgress || now - reported >= PROGRESS_INTERVAL_MS)) {
                            reported = now
                            // Copies the count, because current keeps changing before the posted
                            // block runs.
                            val done = current
                            main.post { listener?.onProgress(total, done) }
                        }
                    }
                }
            }
            // A last report with the final count, so the listener sees the end even when
            // throttling skipped the last block.
            if (forceMonitor) main.post { listener?.onProgress(total, current) }
        } finally {
            connection.disconnect()
        }
        // An existing target is deleted before the rename. If that delete fails, the rename is not
        // tried and the part file is kept.
        if (file.exists() && !file.delete() || !part.renameTo(file)) {
            throw IOException("can't store $file")
        }
        return file
    }

    /**
     * Example: the path "/files/My%20Report.pdf" with suffix ".pdf" and unique naming becomes "My
     * Report_<millis>.pdf".
     */
    private fun targetFile(source: URL): File {
        val given = target
        // A given path that is not an existing directory is used as the file itself, even when
        // nothing exists there yet.
        if (given != null && !given.isDirectory) return given
        // The decoded name is cut at '/' again, because an encoded slash decodes into one. "." and
        // ".." and an empty name fall back to "download".
        var name = URLDecoder.decode(source.path.substringAfterLast('/'), "UTF-8").substringAfterLast('/')
            .takeUnless { it == "." || it == ".." }.orEmpty().ifEmpty { "download" }
        val suffix = fileSuffix.orEmpty()
        val base = if (suffix.isNotEmpty() && name.endsWith(suffix)) name.dropLast(suffix.length) else name
        name = (if (uniquePath) base + "_" + System.currentTimeMillis() else base) + suffix
        // Without a given directory, it uses the app's external downloads directory, then
        // filesDir/download; with no context it fails.
        val dir = given ?: context?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            ?: context?.filesDir?.let { File(it, "download") }
            ?: throw IOException("no directory to download into")
        return File(dir, name)
    }

    private fun open(file: File) {
        val context = context ?: return
        try {
            // Needs a FileProvider registered as packageName + ".fileprovider" that covers this
            // file; otherwise getUriForFile throws IllegalArgumentException.
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
                ?: if (file.extension == "apk") "application/vnd.android.package-archive" else "*/*"
            // NEW_TASK is required because the stored context is not an Activity; the read grant
            // lets the viewer open the content URI.
            context.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION))
        } catch (e: IllegalArgumentException) {
            Log.w(TAG, "no file provider shares $file", e)
        } catch (e: ActivityNotFoundException) {
            Log.w(TAG, "no app opens $file", e)
        }
    }

    private companion object {
        const val TAG = "VolleyHttp"
        const val PROGRESS_INTERVAL_MS = 300L
        /**
         * Shared by every request; each download gets a daemon thread named "download".
         */
        val executor = Executors.newCachedThreadPool { Thread(it, "download").apply { isDaemon = true } }
        val main = Handler(Looper.getMainLooper())
    }
}
