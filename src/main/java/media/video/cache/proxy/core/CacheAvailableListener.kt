package media.video.cache.proxy.core

import java.io.File

/**
 * Told how much of a url the cache file holds, in percent, as it fills.
 */
interface CacheAvailableListener {
    /**
     * Until the download ends, cacheFile is the partial .download file; at 100 it is the final
     * file.
     */
    fun onCacheAvailable(cacheFile: File, url: String, percentsAvailable: Int)
}
