/*
 * Plays a URL in a VideoView through a caching proxy when one can be built, and registers this
 * object as a listener on that URL's cache entry for as long as it plays it. Once the player is
 * prepared, restartTimer creates a fresh CountDownTimer, which pause, resume and completion then
 * cancel or start. The playing flag is shared: activePause and activeResume flip it, while pause
 * and resume act only while it is true.
 */
package com.velvinor.kpler

import media.video.cache.proxy.player.ProgressTicker
import media.video.cache.proxy.player.VideoCacheProvider
import media.video.cache.proxy.core.CacheAvailableListener
import media.video.cache.proxy.core.ProxyException

import android.media.MediaPlayer
import android.os.CountDownTimer
import android.widget.VideoView

import java.io.File

class FKerVideoPlayerManager(@JvmField val videoView: VideoView) : CacheAvailableListener {
    @JvmField
    var playing: Boolean = false
    @JvmField
    var savedPosition: Int = 0
    @JvmField
    var timer: CountDownTimer? = null
    var listenerListener: FKerVideoProgressListener? = null
    /**
     * URL whose cache entry currently holds this listener, or null when none is registered.
     */
    private var cacheUrl: String? = null

    private fun unregisterCache() {
        val url = cacheUrl ?: return
        // Cleared before removal, so a second call, for example start followed by destroy, does
        // nothing.
        cacheUrl = null
        VideoCacheProvider.getProxyCache()?.removeListener(url, this)
    }

    fun registerProgressListener(listenerListener: FKerVideoProgressListener) {
        this.listenerListener = listenerListener
    }

    //设置播放路径
    fun start(url: String) {
        playing = true
        // Removes any listener from an earlier start, so this manager is never registered on two
        // entries.
        unregisterCache()
        var p = url
        val proxyCache = VideoCacheProvider.getProxyCache()
        if (proxyCache != null) {
            // The listener list is changed under the manager's lock, and cacheUrl is set only
            // after the add succeeds, so a failed registration is never removed later.
            synchronized(proxyCache.lock) {
                try {
                    // Registered once per start; unregisterCache removes it again.
                    proxyCache.getCacheEntry(url).listeners.add(this)
                    cacheUrl = url
                } catch (e: ProxyException) {
                    // playback still goes through the proxy URL without the cache listener
                }
            }
            // Whenever a cache manager exists the proxy URL is played, even if registration
            // failed; otherwise the original URL is played directly.
            p = proxyCache.getProxyUrl(url)
        }
        videoView.setVideoPath(p)
        videoView.start()
        videoView.setOnCompletionListener { onCompletion(it) }
        videoView.setOnPreparedListener { onPrepared(it) }
    }

    fun activePause() {
        if (!playing) {
            return
        }
        playing = false
        videoView.pause()

        timer?.cancel()
    }

    fun activeResume() {
        if (playing) {
            return
        }
        playing = true
        videoView.seekTo(savedPosition)
        videoView.start()

        timer?.start()
    }

    fun destroy() {
        listenerListener = null
        unregisterCache()

        timer?.cancel()

        videoView.stopPlayback()
    }

    private fun onPrepared(player: MediaPlayer) {
        listenerListener?.start()

        restartTimer()
    }

    fun pause() {
        if (playing) {
            videoView.pause()
            timer?.cancel()
        }
    }

    fun resume() {
        if (playing) {
            videoView.seekTo(savedPosition)
            videoView.start()
            timer?.start()
        }
    }

    fun restartTimer() {
        // The old ticker is cancelled before it is replaced, so only one runs after each prepare.
        timer?.cancel()
        timer = null
        timer = ProgressTicker(this)
        timer?.start()
    }

    private fun onCompletion(player: MediaPlayer) {
        timer?.cancel()

        listenerListener?.complete()
    }

    override fun onCacheAvailable(cacheFile: File, url: String, percentsAvailable: Int) {
    }
}
