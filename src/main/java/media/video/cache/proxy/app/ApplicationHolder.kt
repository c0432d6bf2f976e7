package media.video.cache.proxy.app

import android.app.Application

/**
 * The application the proxy cache works for; it names the cache's requests.
 */
class ApplicationHolder(val application: Application) {
    /**
     * Sent to the origin as User-Agent, e.g. "com.example.app video cache".
     */
    val userAgent: String get() = "${application.packageName} video cache"
}
