package com.garsafen.network.cache.model

/**
 * How a request uses the response cache. NO_CACHE neither reads nor stores a cached answer.
 */
enum class CacheMode {
    /**
     * With this as the only value, PostRequest always turns Volley caching off.
     */
    NO_CACHE
}
