/*
 * Downloads an image from a URL into a folder on external storage, copies it into the public
 * Pictures directory, and asks the media scanner to index it, using toasts to report the outcome.
 * downLoadApk names and pre-creates the target file, then hands the download to VolleyHttp. Its
 * completion callback calls downloadPicture, which checks write-storage permission before copying
 * through copyFile and notifyMediaScanner. Smaller helpers create files, check for blank paths and
 * read an image's MIME subtype.
 */
package com.garsafen.base.utils.glide

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.getPackageName
import com.garsafen.base.utils.logD
import com.garsafen.network.VolleyHttp
import com.garsafen.network.download.DownLoadListener

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel

object FileUtils {
    private val TAG = FileUtils::class.java.simpleName
    private val DOWNLOAD_DIR = "Download_chat"

    /**
     * Joins targetPath and targetFileName by plain string concatenation, so targetPath must end
     * with a separator. Returns false when an input is missing or when opening or transferring
     * fails. Errors while closing are only printed, and the method still returns true.
     */
    private fun copyFile(sourceFile: File?, targetPath: String, targetFileName:String):Boolean {
        if (sourceFile != null && !TextUtils.isEmpty(targetPath)) {
            val targetDir = File(targetPath)
            if (!targetDir.exists()) {
                try {
                    targetDir.mkdirs()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val targetFile = File(targetPath + targetFileName)
            // An existing target is deleted here, and FileOutputStream below recreates it in
            // either case.
            if (targetFile.exists()) {
                targetFile.delete()
            } else {
                try {
                    targetFile.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            var inputChannel: FileChannel? = null
            var outputChannel: FileChannel? = null
            try {
                inputChannel = FileInputStream(sourceFile).channel
                outputChannel = FileOutputStream(targetFile).channel
                // transferTo copies the whole source, from offset 0 to its size, in one call.
                inputChannel!!.transferTo(0L, inputChannel.size(), outputChannel)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                return false
            } catch (e: IOException) {
                e.printStackTrace()
                return false
            }
            try {
                inputChannel.close()
                outputChannel!!.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return true
        } else {
            return false
        }
    }
    /**
     * Requests indexing twice: once through MediaScannerConnection with a no-op completion
     * callback and once through the scan broadcast. Any exception is printed and otherwise
     * ignored.
     */
    fun notifyMediaScanner(context: Context, imageFile: File) {
        try {
            MediaScannerConnection.scanFile(
                context.applicationContext, arrayOf(imageFile.absolutePath), null
            ) { path, uri -> onMediaScanCompleted(path, uri) }
            val mediaScanIntent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
            val contentUri = Uri.parse(imageFile.absolutePath)
            mediaScanIntent.data = contentUri
            context.sendBroadcast(mediaScanIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun onMediaScanCompleted(path: String?, uri: Uri?) {}

    fun showToast(context: Context, msg: String?) {
        val toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    /**
     * Returns null for a null, empty or whitespace-only path.
     */
    fun toFile(path: String?): File? {
        return if (isBlank(path)) null else File(path)
    }

    fun downLoadApk(context: Context, url: String) {
        // Downloads are saved in the Download_chat folder at the root of external storage.
        val dir = Environment.getExternalStorageDirectory().toString() + "/" + DOWNLOAD_DIR + "/"
        var fileNameMd5 = ""
        try {
            val fileName = url.substring(
                url.lastIndexOf("/") + 1,
                url.length
            )
            // The extension is dropped before encoding. For example, a URL ending in /photo.png
            // passes "photo" to MD5.encode, while a name without a dot is encoded whole.
            fileNameMd5 = if (fileName.contains(".")) {
                MD5.encode(fileName.substring(0, fileName.lastIndexOf(".")))
            } else {
                MD5.encode(fileName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // If parsing or encoding throws, the current time in milliseconds is used as the name
            // instead.
            fileNameMd5 = "" + System.currentTimeMillis()
        }
        // The timestamp suffix keeps repeated downloads of the same URL distinct. The extension is
        // always .jpeg, whatever the source format.
        val fileName2Save = fileNameMd5 + System.currentTimeMillis() + ".jpeg"
        // Creates an empty file at the target path, replacing any existing one; the return value
        // is ignored.
        createFile(dir + fileName2Save)
        "save file : $dir$fileName2Save"
        "save file : $dir$fileName2Save"
        VolleyHttp.createDownload(context, url)
            .setForceMonitor(true)               // 强制监听下载进度
            .setUniquePath(false)                // 不需要重命名文件名
            .setFileSuffix(".jpeg")              // 设置文件后缀
            .autoOpen(true)                      // 下载完毕后自动打开
            .targetDir(File(dir + fileName2Save))  // 设置目标目录
            .quickProgress()                     // 开启数字滚动进度
            .setOpenBreakPointDownload(true)     // 子线程开启断点下载
            .enqueue(object: DownLoadListener {
                override fun onStart() {}
                override fun onError(throwable: Throwable) {
                    ToastUtils.showShort("下载失败")
                }
                override fun onComplete(path: String, file: File) {
                    // The finished file is then copied into the public Pictures directory.
                    downloadPicture(context, file, url)
                }
                override fun onProgress(currentLength: Long, totalLength: Long) {
                    if (currentLength > 0) {
                        val percentage = totalLength * 100 / currentLength
                    }
                }
            })
    }

    /**
     * With write-storage permission, copies file into the public Pictures directory under its own
     * name and triggers media scanning. Without it, shows a toast and opens this app's details
     * screen in system settings so the user can grant the permission.
     */
    fun downloadPicture(context: Context, file: File, url: String) {
        val permission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (permission == PackageManager.PERMISSION_GRANTED) {
            showToast(context, "开始下载")
            try {
                ("file:file=" + file.path).logD()
                // The trailing separator is needed because copyFile joins the path and name by
                // concatenation.
                val filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path + File.separator
                val fileName = file.name
                val isSuccess = copyFile(file, filePath, fileName)
                if (isSuccess) {
                    notifyMediaScanner(context, File(filePath + fileName))
                    showToast(context, "成功保存到系统相册")
                } else {
                    showToast(context, "保存失败")
                }
            } catch (e: Exception) {
                "exception : ${e.message}"
                showToast(context, "保存失败")
            }
        } else if (permission != PackageManager.PERMISSION_GRANTED) {
            showToast(context, "没有打开存储权限")
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", getPackageName(), null)
            intent.data = uri
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns true for null, empty, or strings made only of whitespace characters.
     */
    private fun isBlank(str: String?): Boolean {
        if (str == null) {
            return true
        }

        val strLen = str.length
        for (i in 0 until strLen) {
            if (!Character.isWhitespace(str[i])) {
                return false
            }
        }
        return true
    }

    private fun createFile(path: String?): Boolean {
        return recreateFile(toFile(path))
    }

    /**
     * Deletes any existing file, makes sure the parent directory exists, then creates a new empty
     * file. Returns false for a null file or at the first step that fails.
     */
    private fun recreateFile(file: File?): Boolean {
        if (null == file) {
            return false
        }
        if (file.exists() && !file.delete()) {
            return false
        }
        return if (!ensureDirectory(file.parentFile)) {
            false
        } else try {
            file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }
    /**
     * An existing path counts only if it is a directory, and a missing one is created along with
     * all its parents.
     */
    private fun ensureDirectory(dir: File?): Boolean {
        return dir != null && if (dir.exists()) {
            dir.isDirectory
        } else {
            dir.mkdirs()
        }
    }
    /**
     * Decodes only the image header to read its MIME type and drops the first six characters, so
     * "image/png" becomes "png". Returns an empty string when the type cannot be determined.
     */
    fun getImageTypeWithMime(path: String): String {
        val opt = BitmapFactory.Options()
        // inJustDecodeBounds fills outMimeType and the dimensions without allocating pixel memory.
        opt.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, opt)
        val type = opt.outMimeType
        return if (TextUtils.isEmpty(type)) {
            ""
        } else type.substring(6)
    }

}
