package media.video.cache.proxy.files

import java.io.File

/**
 * Keeps the finished cache files of a directory under [maxBytes], dropping the least recently used first.
 */
class CacheSizeLimiter(private val maxBytes: Long = 512L * 1024 * 1024) {
    companion object {
        const val TEMP_SUFFIX = ".download"
    }

    /** Marks [file] as just used. */
    fun touch(file: File) {
        // trim orders files by modification time, so this time stands for the last use.
        file.setLastModified(System.currentTimeMillis())
    }

    fun trim(dir: File) {
        // Temp files are never counted or deleted, so running downloads are left alone.
        val files = dir.listFiles()?.filter { it.isFile && !it.name.endsWith(TEMP_SUFFIX) }
            ?.sortedBy { it.lastModified() } ?: return
        var total = files.sumOf { it.length() }
        for (file in files) {
            if (total <= maxBytes) break
            val length = file.length()
            // A file that can't be deleted still counts toward the total, and the next oldest is
            // tried.
            if (file.delete()) total -= length
        }
    }
}
