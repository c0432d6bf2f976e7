/*
 * Saves bitmaps to the device photo gallery. saveAlbum builds a timestamped file name and, on
 * Android Q and later, inserts a pending MediaStore row under DCIM, writes the compressed image
 * through the content resolver and then clears the pending flag. On older versions it checks the
 * storage write permission, writes into the public DCIM directory through saveBitmap, which
 * prepares the target with createFile and ensureDirectory, and asks the media scanner to index the
 * file. Most failure paths return null or false rather than throwing.
 */
package com.garsafen.chat.view

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.Bitmap.CompressFormat.JPEG
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import com.garsafen.base.utils.logD
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

object ImageSaveUtil {

    /**
     * Returns whether file ends up as a regular file: with recreate, an existing file is deleted
     * and the call recurses, now taking the not-exists branch to create a fresh empty file;
     * without it, an existing path counts only if it is a file.
     */
    fun createFile(file: File?, recreate: Boolean): Boolean {
        if (file == null) return false

        val exists = file.exists()
        return if (exists) {
            if (recreate) {
                if (file.delete()) createFile(file, true)
                else false
            } else file.isFile
        } else {
            // Missing parent directories are created first; a null parent makes this return false.
            if (ensureDirectory(file.parentFile))
                try {
                    file.createNewFile()
                } catch (e: IOException) {
                    false
                }
            else false
        }
    }

    private fun ensureDirectory(dir: File?): Boolean {
        if (dir == null) return false

        val exists = dir.exists()
        // An existing non-directory at the path fails rather than being replaced.
        return if (exists) dir.isDirectory else dir.mkdirs()
    }

    private fun saveBitmap(
        bitmap: Bitmap?,
        file: File,
        format: CompressFormat,
        quality: Int,
        release: Boolean
    ): Boolean {
        // isBitmapInvalid already rejects null, so the !! cannot throw here.
        if (isBitmapInvalid(bitmap) || bitmap!!.isRecycled)
            return false

        // Any previous file at the path is deleted and recreated empty before writing.
        if (!createFile(file, true))
            return false

        val stream = try {
            "save path: ${file.absolutePath}".logD()
            BufferedOutputStream(FileOutputStream(file))
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }

        var succeed = false
        try {
            succeed = bitmap.compress(format, quality, stream)
            // With release set, the bitmap is recycled after compress returns, even when it
            // returned false, so the caller must not use it afterwards.
            if (release && !bitmap.isRecycled)
                bitmap.recycle()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                stream.close()
            } catch (ignore: IOException) {
            }
        }
        return succeed
    }

    private fun isBitmapInvalid(bitmap: Bitmap?): Boolean {
        return bitmap == null || bitmap.isRecycled || bitmap.width == 0 || bitmap.height == 0
    }

    private fun hasStoragePermission(context:Context): Boolean {
        // Below Android M this permission is granted at install time, so no runtime check is made.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
    }

    fun saveAlbum(
        context: Context,
        bitmap: Bitmap,
        format: CompressFormat,
        quality: Int,
        release: Boolean
    ): Uri? {
        // For JPEG the extension is JPG, otherwise the enum name, e.g. PNG; with quality 90 and
        // JPEG the name is the current millisecond time followed by _90.JPG.
        val type = if (JPEG == format) "JPG" else format.name
        val photoName = System.currentTimeMillis().toString() + "_" + quality + "." + type
        "saveAlbum".logD()
        //高版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Falls back to the internal images collection when external storage is not mounted.
            val external = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
            val imagesUri: Uri =
                if (external) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.INTERNAL_CONTENT_URI

            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, photoName)
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/" + (if (JPEG == format) "jpeg" else format.name.lowercase()))
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/")
            // IS_PENDING 1 keeps the new entry hidden from other apps until the bytes are written;
            // the update below sets it to 0 to publish it.
            contentValues.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);
            // If the resolver cannot create the row, nothing has been written and null is
            // returned.
            val insertUri = context.contentResolver.insert(imagesUri, contentValues) ?: return null
            var stream: OutputStream? = null
            try {
                stream = context.contentResolver.openOutputStream(insertUri)
                if(quality == 100){
                    bitmap.compress(format, quality, stream)
                }else{
                    bitmap.compress(format, quality, stream)
                }
                contentValues.clear()
                contentValues.put(
                    MediaStore.Images.ImageColumns.IS_PENDING,
                    0
                );
                context.contentResolver.update(insertUri,contentValues, null, null);
                return insertUri
            } catch (e: Exception) {
                e.printStackTrace()
                // On any failure the row is deleted so no empty entry stays in the gallery.
                context.contentResolver.delete(insertUri, null, null)
            } finally {
                try {
                    stream?.close()
                } catch (ignored: IOException) {
                }
            }
            return null
        }

        // 检查是否有权限
        if(!hasStoragePermission(context)) return null
        // 获取公共目录，参数为你想要存放的照片的目录名称
        val publicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        val file = File(publicDirectory, photoName)
        // 保存图片到指定路径
        if(!saveBitmap(bitmap, file, format, quality, release))return null
        var uri: Uri? = null
        // The scanner broadcast and URI are produced only if the file exists; the returned URI
        // uses the file scheme, not a content URI.
        if (file.exists()) {
            uri = Uri.parse("file://" + file.absolutePath)
            // 最后通知图库更新
            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    uri
                )
            )
        }
        return uri
    }
}
