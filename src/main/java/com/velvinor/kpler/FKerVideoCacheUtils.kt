package com.velvinor.kpler

import android.content.Context
import java.io.File

/**
 * Prefers external cache storage. Returns null only when neither cache directory is available.
 */
object FKerVideoCacheUtils {
    /**
     * video-cache under the app's cache directory, made when missing.
     */
    @JvmStatic
    fun getVideoCacheDir(context: Context): File? =
        (context.externalCacheDir ?: context.cacheDir)?.let { File(it, "video-cache").apply { mkdirs() } }
}
