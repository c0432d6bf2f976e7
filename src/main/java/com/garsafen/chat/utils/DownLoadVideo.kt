/*
 * Downloads a video through VolleyHttp, reports percent progress to an optional SaveVideoListener,
 * and on completion copies the file into public DCIM storage under the package name on
 * ThreadUtils.executor. Below API 29 the copy goes to a plain File followed by a media-scanner
 * broadcast. From API 29 it goes through a MediaStore entry that stays IS_PENDING until the copy
 * finishes. Both paths use copyStream, which closes both streams. isDownloading is raised when
 * downLoad starts and lowered in onComplete and onError; uriToFile is a separate lookup that maps
 * a content Uri to a File path.
 */
package com.garsafen.chat.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.garsafen.base.utils.ThreadUtils
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.globalHandler
import com.garsafen.base.utils.isNetworkAvailable
import com.garsafen.network.VolleyHttp
import com.garsafen.network.download.DownLoadListener
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class DownLoadVideo {
    /**
     * Starts as true before any download and is written by downLoad and its callbacks in this
     * class.
     */
    var isDownloading = true

    /**
     * 保存到系统相册
     */
    fun saveToMediaStore(context: Context, inputStream: FileInputStream): OutputStream? {
        val mediaStorageDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), context.getPackageName()
        )
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }
        // Only the name of this File is used, a millisecond timestamp plus the suffix; the entry's
        // location comes from RELATIVE_PATH, so nothing is written to this path directly.
        val mediaFile = File(mediaStorageDir, System.currentTimeMillis().toString() + "..mp4")
        val values = ContentValues()
        values.put(MediaStore.Video.Media.DISPLAY_NAME, mediaFile.name)
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/*")
        // The primary external volume is used when external storage is mounted; otherwise the
        // internal volume is used.
        val external =
            if((Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED)) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            else MediaStore.Video.Media.INTERNAL_CONTENT_URI
        values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + context.getPackageName());
        // IS_PENDING 1 keeps the new entry hidden from other apps while its bytes are still being
        // written.
        values.put(MediaStore.Video.Media.IS_PENDING, 1)
        // A null insert ends the save with an IOException, so the caller reports an error.
        val insertedUri = context.getContentResolver().insert(external, values) ?: throw IOException("保存失败")
        //通过ContentResolver把字节流写入
        val resolver: ContentResolver = context.getContentResolver()
        val outputStream = resolver.openOutputStream(insertedUri)
        // copyStream closes both streams, so the returned outputStream is already closed. A failed
        // copy removes the pending entry and ends the save with an IOException.
        if (!copyStream(outputStream, inputStream)) {
            resolver.delete(insertedUri, null, null)
            throw IOException("保存失败")
        }
        // The values are cleared so the update changes only IS_PENDING, making the finished entry
        // visible.
        values.clear()
        values.put(MediaStore.Video.Media.IS_PENDING, 0)
        resolver.update(insertedUri, values, null, null)
        return outputStream
    }


    /**
     * Each call raises isDownloading again and enqueues a new download; the listener receives
     * progress and exactly one success or error call per outcome.
     */
    fun downLoad(context: Context, url: String, listener: SaveVideoListener? = null) {
        isDownloading = true
        VolleyHttp.createDownload(context,url)
            .setForceMonitor(true)
            .setUniquePath(false)
            .setFileSuffix(".mp4")
            .autoOpen(false)
            .quickProgress()
            .setOpenBreakPointDownload(true)
            .enqueue(object : DownLoadListener {
                override fun onStart() {

                }

                override fun onProgress(max: Long, incremental: Long) {
                    if (max > 0) {
                        // The product is computed in Long before toInt, so large sizes don't
                        // overflow Int; for example, incremental 512 and max 2048 give
                        // 512*100/2048 = 25.
                        val progress = (incremental * 100 / max).toInt()
                        listener?.downProgress(progress)
                    } else {
                        // A max of zero or below reports 0 instead of dividing by it.
                        listener?.downProgress(0)
                    }

                }

                override fun onComplete(s: String, file: File) {
                    isDownloading = false
                    // Copying runs off the callback thread, and listener calls are posted back
                    // through globalHandler.
                    ThreadUtils.executor.execute {
                        // android 10 以下保存到文件
                        try {
                            // API 29 is Android 10, where scoped storage makes the MediaStore path
                            // necessary for public folders.
                            if (Build.VERSION.SDK_INT < 29) {
                                val inputStream = FileInputStream(file)
                                saveToFile(context, inputStream)
                            } else {
                                val inputStream = FileInputStream(file)
                                saveToMediaStore(context, inputStream)
                            }
                            globalHandler.post {
                                listener?.saveSuccess()
                            }
                            ToastUtils.showShort("视频保存成功")
                            // The downloaded file is deleted only after a successful save; on
                            // failure it stays where the downloader put it.
                            file.delete()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtils.showShort(e.message ?: "保存失败")
                            globalHandler.post {
                                listener?.saveError(e.message ?: "保存失败")
                            }
                        }

                    }
                }

                override fun onError(throwable: Throwable) {
                    isDownloading = false
                    // The toast text depends on whether the network is reachable, but the listener
                    // gets the same prefixed message either way.
                    if (!isNetworkAvailable()) {
                        ToastUtils.showShort("请检查网络连接")
                    } else {
                        ToastUtils.showShort("下载失败")
                    }
                    // Unlike onComplete, this listener call is made directly on the thread that
                    // delivers onError.
                    listener?.saveError("保存失败：${throwable.message}")
                }
            })
    }

    /**
     * 保存到文件
     */
    fun saveToFile(context: Context, inputStream: FileInputStream) {
        val mediaStorageDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), context.getPackageName()
        )
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }
        val mediaFile = File(mediaStorageDir, System.currentTimeMillis().toString() + "..mp4")
        // When called from downLoad this branch always runs, since saveToFile is only used below
        // API 29; any same-named file is replaced by an empty one.
        if (Build.VERSION.SDK_INT < 29) {
            if (mediaFile.exists()) {
                mediaFile.delete()
            }
            mediaFile.createNewFile()
        }
        val outputStream: OutputStream = FileOutputStream(mediaFile)
        // A failed copy removes the partial file and ends the save with an IOException.
        if (!copyStream(outputStream, inputStream)) {
            mediaFile.delete()
            throw IOException("保存失败")
        }

        // The scan broadcast asks the media scanner to index the new file so that galleries show
        // it.
        val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val contentUri = Uri.parse("file://" + mediaFile.absolutePath)
        scanIntent.setData(contentUri)
        context.sendBroadcast(scanIntent)
    }

    /**
     * Copies input to output in 8 KiB chunks and returns false if reading, writing or flushing
     * throws IOException. Both streams are closed in finally whatever the outcome, and close
     * errors are only printed.
     */
    fun copyStream(output: OutputStream?, input: InputStream): Boolean {
        var bufferedOutputStream:BufferedOutputStream? = null
        try {
            var size = 8 * 1024
            bufferedOutputStream = BufferedOutputStream(output)
            val buffer = ByteArray(size)
            var readLength = 0
            // read returns -1 at end of stream; each chunk writes only readLength bytes, so a
            // short last read adds no stale buffer bytes.
            while (input.read(buffer, 0, size).also { readLength = it } != -1) {
                bufferedOutputStream.write(buffer, 0, readLength)
            }
            // Flushing inside try makes a write failure return false; a failure during close would
            // only be printed.
            bufferedOutputStream.flush()
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        } finally {
            try {
                input.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                bufferedOutputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return true
    }


    /**
     * Reads the DATA column of the first row and wraps that path in a File; a null Uri or a null
     * cursor gives null.
     */
    fun uriToFile(context: Context, sourceUri: Uri?): File? {
        if (sourceUri == null) return null
        val filePathColumn = arrayOf(MediaStore.Video.Media.DATA)
        val resolver: ContentResolver = context.getContentResolver()
        val cursor = resolver.query(sourceUri, filePathColumn, null, null, null)
        if (cursor != null) {
            cursor.moveToFirst()
            val picturePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
            cursor.close()
            return File(picturePath)
        }
        return null
    }

    /**
     * Callbacks from downLoad: downProgress gets 0 to 100, and exactly one of saveSuccess or
     * saveError follows.
     */
    interface SaveVideoListener {
        fun saveSuccess()
        fun saveError(msg: String)
        fun downProgress(progress: Int)
    }
}
