package media.video.cache.proxy.core

import android.app.Application
import com.velvinor.kpler.FKerVideoCacheUtils
import media.video.cache.proxy.files.CacheSizeLimiter

/**
 * Prepares the cache directory when the proxy starts: downloads a previous run left unfinished are
 * dropped, since nothing resumes them.
 */
object CacheInitializer {
    fun initialize(app: Application) {
        // Only temp files are deleted; finished files stay for CacheSizeLimiter. Does nothing when
        // there is no cache directory.
        FKerVideoCacheUtils.getVideoCacheDir(app)?.listFiles()
            ?.filter { it.name.endsWith(CacheSizeLimiter.TEMP_SUFFIX) }
            ?.forEach { it.delete() }
    }
}
