package media.video.cache.proxy.core

/**
 * What the players use of the proxy: cache entries to listen to and the address to play.
 */
class ProxyCacheManager(private val proxyCache: ProxyCache) {
    /** Guards the entries' listener lists. */
    val lock = Any()

    fun getCacheEntry(url: String): ProxyCache.CacheEntry {
        // Only http(s) urls get an entry; any other url throws.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            throw ProxyException("not a url the proxy can cache: $url")
        }
        return proxyCache.entry(url)
    }

    /** Stops a player's cache progress for the url; a url the proxy can't cache has no entry to leave. */
    fun removeListener(url: String, listener: CacheAvailableListener) {
        synchronized(lock) {
            try {
                getCacheEntry(url).listeners.remove(listener)
            } catch (e: ProxyException) {
            }
        }
    }

    /**
     * A finished cache file plays from disk; any other http(s) url through the proxy.
     */
    fun getProxyUrl(url: String): String {
        // Local paths and other schemes are played as given.
        if (!url.startsWith("http://") && !url.startsWith("https://")) return url
        // The name depends on the url alone, so this finds a file finished in any run without
        // creating an entry.
        val file = proxyCache.cacheFile(url)
        return if (file.exists()) file.absolutePath else proxyCache.proxyUrl(url)
    }
}
