/*
 * Builds the shared ProxyCacheManager on first request from the process's Application, found by
 * reflection, and returns that same instance afterwards. The manager wraps a ProxyCache built from
 * a file name generator, a size limiter, an HTTP source factory and the app's video cache
 * directory.
 */
package media.video.cache.proxy.player

import media.video.cache.proxy.core.CacheInitializer
import media.video.cache.proxy.core.ProxyCache
import media.video.cache.proxy.core.ProxyCacheManager
import media.video.cache.proxy.files.CacheSizeLimiter
import media.video.cache.proxy.files.FileNameGenerator
import media.video.cache.proxy.source.HttpSourceFactory
import media.video.cache.proxy.app.ApplicationHolder

import android.app.Application

import com.velvinor.kpler.FKerVideoCacheUtils

import java.io.File

//视频缓存提供器
object VideoCacheProvider {
  @JvmField
  var proxyCache: ProxyCacheManager? = null

  @JvmStatic
  fun getProxyCache(): ProxyCacheManager? {
    if (proxyCache == null) {
      val application: Application? = try {
        // If invoke returns null, the cast to Application throws, and that is caught like any
        // other error, so the AppGlobals lookup is tried next.
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
      } catch (e: Exception) {
        e.printStackTrace()
        try {
          Class.forName("android.app.AppGlobals").getMethod("getInitialApplication").invoke(null) as Application
        } catch (e: Exception) {
          e.printStackTrace()
          null
        }
      }

      // If both lookups fail, proxyCache stays null, this call returns null and the next call
      // tries again.
      proxyCache = application?.let { app ->
        val applicationHolder = app.let { ApplicationHolder(it) }

        CacheInitializer.initialize(app)

        val sizeLimit = CacheSizeLimiter()
        val nameGenerator = FileNameGenerator()
        val sourceFactory = HttpSourceFactory()
        val videoCacheDir: File? = FKerVideoCacheUtils.getVideoCacheDir(app)

        // getVideoCacheDir must return a directory; a null one throws a NullPointerException out
        // of getProxyCache.
        val proxyCacheInner = ProxyCache(
          videoCacheDir!!,
          nameGenerator,
          sizeLimit,
          applicationHolder,
          sourceFactory
        )
        ProxyCacheManager(proxyCacheInner)
      }
    }
    return proxyCache
  }
}
