/*
 * Error raised for urls the proxy cache can't handle, with an optional cause.
 */
package media.video.cache.proxy.core

class ProxyException(message: String, cause: Throwable? = null) : Exception(message, cause)
