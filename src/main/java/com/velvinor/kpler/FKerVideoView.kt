/*
 * A video player view that inflates its own layout around an Android VideoView and draws its own
 * play button, seek bar, time labels, loading spinner and cover image. start() can rewrite a web
 * address through the proxy cache from VideoCacheProvider and register the view as a cache
 * listener, then set the source and bind the prepared, info, completion and error callbacks;
 * startUri() sets a Uri source without the cache. Playback state lives in shared fields such as
 * prepared, activePaused, lastPosition, soundEnabled and controlsEnabled. The click handler, the
 * host lifecycle callbacks and updateProgress() all read and change these fields. Binding the
 * callbacks also adds the view as a lifecycle observer, so host pause and resume stop and restart
 * play unless the user paused it.
 */
package com.velvinor.kpler

import media.video.cache.proxy.player.ProgressTask
import media.video.cache.proxy.player.SeekBarListener
import media.video.cache.proxy.player.VideoCacheProvider
import media.video.cache.proxy.core.CacheAvailableListener
import media.video.cache.proxy.core.ProxyException

import android.content.Context
import android.content.ContextWrapper
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.bumptech.glide.Glide

import java.io.File
import java.util.Formatter
import java.util.Locale

/**
 * Acts as the click handler for the container and start button, as an observer of the host
 * lifecycle, and as a receiver of cache progress for the url it last registered in start().
 */
class FKerVideoView : LinearLayout, View.OnClickListener, DefaultLifecycleObserver, CacheAvailableListener {

    companion object

    /**
     * Last non-zero position in milliseconds seen by updateProgress; activeResume and onResume
     * seek back to it, and complete and replay reset it to 0.
     */
    private var lastPosition: Int = 0
    /**
     * Flipped on every container tap and passed to setControlsShown.
     */
    private var controlsVisible: Boolean = false

    private var progressListener: FKerVideoProgressListener? = null

    /**
     * When true, updateProgress sets the seek bar to 100 and runs complete() whatever the
     * position.
     */
    private var completed: Boolean = false
    /**
     * Set only once the prepared callback has started playback; while false, a start-button tap
     * loads currentUrl again, and onPause and onResume return at once.
     */
    private var prepared: Boolean = false

    /**
     * Captured in the prepared callback, so the volume calls do nothing before the first source is
     * prepared.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * using uri
     */
    private var usingUri = false

    /**
     * set when playback was paused by the user
     */
    private var activePaused = false

    /**
     * play through the local proxy cache
     */
    private var useCache = true

    /**
     * 当前url
     */
    private var currentUrl = ""
    /**
     * The original, unproxied url this view is registered on with the cache; start() uses it to
     * unregister when a different url is given, and onDestroy uses it to unregister.
     */
    private var cacheUrl: String? = null

    /**
     * While false, showBottomBar, setControlsShown and container taps do nothing.
     */
    private var controlsEnabled = true

    /**
     * Read by applyVolume after every start or resume, so a mute done for a pause is undone to the
     * user's choice.
     */
    private var soundEnabled = true

    private val containerLayout: RelativeLayout
    var videoView: VideoView

    private var coverImage: ImageView

    private val loadingBar: ProgressBar

    private val startButton: ImageView

    private val bottomLayout: LinearLayout

    private val currentTimeView: TextView

    private val totalTimeView: TextView

    private val seekBar: SeekBar

    /**
     * Thin progress bar shown while the full controls are hidden and hidden while they are shown.
     */
    private val bottomProgressBar: ProgressBar

    /**
     * 隐藏控制器
     */
    private val autoHideRunnable: Runnable

    /**
     * 进度条更新
     */
    private val progressRunnable: Runnable

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // The layout must be inflated before the findViewById lookups below, which fill the val
        // fields.
        inflate(context, getLayoutId(), this)

        containerLayout = findViewById(R.id.rl_container)
        videoView = findViewById(R.id.fk_player_video_view)
        coverImage = findViewById(R.id.iv_fk_cover)
        loadingBar = findViewById(R.id.pb_fk_loading)
        startButton = findViewById(R.id.iv_fk_start)
        bottomLayout = findViewById(R.id.ll_fk_layout_bottom)
        currentTimeView = findViewById(R.id.tv_fk_current)
        totalTimeView = findViewById(R.id.tv_fk_total)
        seekBar = findViewById(R.id.sb_fk_seek_bar)
        bottomProgressBar = findViewById(R.id.pb_fk_bottom_progressbar)

        // Nothing is playing yet, so this sets the play icon.
        updatePlayIcon()

        setupListeners()

        // Hides the controls only while video plays, so a paused video keeps its controls on
        // screen.
        autoHideRunnable = Runnable {
            if (videoView.isPlaying) {
                hideControlsNow()
            }
        }

        // Posted by startProgressUpdates and removed whenever playback pauses or completes.
        progressRunnable = ProgressTask(this)


    }


    private fun setupListeners() {
        containerLayout.setOnClickListener(this)
        startButton.setOnClickListener(this)
        seekBar.setOnSeekBarChangeListener(SeekBarListener(this))
    }

    fun getLayoutId(): Int {
        return R.layout.fk_video_layout
    }

    fun getListenerListener(): FKerVideoProgressListener? {
        return progressListener
    }

    fun setListenerListener(listener: FKerVideoProgressListener?) {
        this.progressListener = listener
    }

    fun setUseCache(useCache: Boolean) {
        this.useCache = useCache
    }

    /**
     * start use cache
     *
     * @param url
     */
    public fun start(url: String) {
        FKLogUtils.d(">>>>>>>>>>>>>>>  start: >>>>>>>>>>>>>>>>>>>>>> " + videoView.hashCode())
        // A blank url shows a short toast and leaves all playback state unchanged.
        if (url.isBlank()) {
            Toast.makeText(context, "视频地址无效", Toast.LENGTH_SHORT).show()
            return
        }
        var realUrl = url
        if (useCache) {
            // With no cache available, realUrl stays the given url and no listener is registered.
            val cache = VideoCacheProvider.getProxyCache()
            if (cache != null) {
                // register for cache progress; a failed registration does not stop playback
                synchronized(cache.lock) {
                    try {
                        // a view given another url stops listening to the one it played before
                        cacheUrl?.takeIf { it != url }?.let { cache.removeListener(it, this) }
                        // The contains check, made under the cache lock, keeps this view from
                        // being listed twice for one url.
                        val listeners = cache.getCacheEntry(url).listeners
                        if (!listeners.contains(this)) listeners.add(this)
                        cacheUrl = url
                    } catch (e: ProxyException) {
                    }
                }
                // The proxy url is taken outside the try, so a ProxyException during registration
                // still plays through the proxy.
                realUrl = cache.getProxyUrl(url)
            }
        }

        // A new URL replaces the source and is prepared anew; an unchanged proxied URL restarts
        // the current source from zero instead.
        if (realUrl != currentUrl) {
            currentUrl = realUrl
            // Cleared so start-button taps before the new source is prepared call start again
            // instead of pause or resume.
            prepared = false
            videoView.setVideoPath(realUrl)
            bindPlayerListeners()
        } else {
            // currentUrl holds the proxied form, so calling start twice with the same url restarts
            // from zero without reloading.
            replay()
        }
    }

    private fun hideControlsNow() {
        try {
            // Drops any pending auto-hide so it cannot fire later; the thin bottom progress bar is
            // left as it is.
            removeCallbacks(autoHideRunnable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        hide(startButton)
        hide(bottomLayout)
    }

    private fun hideLoading() {
        loadingBar.visibility = GONE
    }

    private fun hide(v: View) {
        v.visibility = GONE
    }

    private fun applyVolume() {
        try {
            // Full or zero volume depending on soundEnabled; nothing happens while mediaPlayer is
            // still null.
            if (soundEnabled) {
                mediaPlayer?.setVolume(1f, 1f)
            } else {
                mediaPlayer?.setVolume(0f, 0f)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun formatTime(timeMs: Int): String {
        // Integer division drops partial seconds: 3,725,000 ms gives 3725 s, so 1 hour, 2 minutes,
        // 5 seconds and "1:02:05"; 65,000 ms gives "01:05".
        val totalSeconds = timeMs / 1000
        val seconds = totalSeconds % 60
        val minutes = (totalSeconds / 60) % 60
        val hours = totalSeconds / 3600
        val stringBuilder = StringBuilder()
        val formatter = Formatter(stringBuilder, Locale.getDefault())
        return if (hours > 0) {
            formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        } else {
            formatter.format("%02d:%02d", minutes, seconds).toString()
        }
    }


    /**
     * active to pause
     *
     */
    fun activePause() {
        FKLogUtils.d(" entrance -- activePause: >>>>>>>>>>>  isPlaying " + videoView.isPlaying + "  isActivePause: " + activePaused)
        // Pausing while nothing plays does nothing, so activePaused is not set then.
        if (!videoView.isPlaying) return
        // Silences the player first; applyVolume restores sound on resume.
        mute()
        removeCallbacks(progressRunnable)
        // Stops onResume from restarting play and stops the prepared callback from starting it.
        activePaused = true
        videoView.pause()

        updatePlayIcon()
        // The controls are shown without scheduling the auto-hide, so they stay up while paused.
        showBottomBar()

        FKLogUtils.d("execute: activePause")
    }

    /**
     * active to play
     *
     */
    fun activeResume() {
        FKLogUtils.d("entrance activeResume: >>>>>>>>>>  isPlaying " + videoView.isPlaying)
        if (videoView.isPlaying) return
        startProgressUpdates()
        // showLoading also hides the controls; the info callback or updateProgress hides the
        // spinner once video plays.
        showLoading()


        activePaused = false
        // Resumes from the last position recorded by updateProgress, not from wherever the player
        // stopped.
        videoView.seekTo(lastPosition)
        videoView.start()

        updatePlayIcon()
        applyVolume()

        FKLogUtils.d("execute: activeResume")
    }

    private fun show(v: View) {
        v.visibility = VISIBLE
    }

    fun complete() {
        // Reached from the completion callback and from updateProgress at 100 percent; it rewinds
        // to zero, shows the controls with the play icon and notifies the listener.
        removeCallbacks(progressRunnable)

        lastPosition = 0

        seekBar.progress = 0

        videoView.seekTo(0)

        currentTimeView.text = formatTime(0)

        showBottomBar()

        startButton.setImageResource(R.drawable.fk_video_play_normal)
        progressListener?.complete()
    }

    private fun updatePlayIcon() {
        val icon =
                if (videoView.isPlaying) {
                    R.drawable.fk_video_pause_normal
                } else {
                    R.drawable.fk_video_play_normal
                }
        startButton.setImageResource(icon)
    }


    /**
     * 显示内嵌操作栏
     */
    private fun showBottomBar() {
        // Shows the controls only when they are enabled; no auto-hide is scheduled here.
        if (!controlsEnabled) return
        show(startButton)
        show(bottomLayout)
    }

    fun setControlsShown(shown: Boolean) {
        if (!controlsEnabled) return
        if (shown) {
            // Showing the controls swaps out the thin bar and schedules a hide after 3000 ms,
            // which only acts if video is still playing and does not bring the thin bar back.
            showBottomBar()
            bottomProgressBar.visibility = GONE
            postDelayed(autoHideRunnable, 3000)
        } else {
            hideControlsNow()
            bottomProgressBar.visibility = VISIBLE
        }
    }

    private fun bindPlayerListeners() {
        // Runs each time a source is set, so the lifecycle observer and callbacks are added again
        // for every new url or Uri.
        registerLifecycle()
        if (!usingUri) {
            // The spinner is shown for url sources only, not once a Uri source has been set.
            showLoading()
        }
        videoView.setOnPreparedListener { mp ->
            FKLogUtils.d("setOnPreparedListener  isActivePause: " + activePaused)
                    // If the user paused before preparation ended, playback is not started and
                    // prepared stays false.
                    if (activePaused) return@setOnPreparedListener

                    mp.start()

                    prepared = true

                    progressListener?.start()

                    // Stored after starting so applyVolume can set the player's volume from
                    // soundEnabled.
                    mediaPlayer = mp

                    // apply sound setting after start
                    applyVolume()

            FKLogUtils.d("setOnPreparedListener videoWidth: " + mp.videoWidth + "  height: " + mp.videoHeight)
        }

        videoView.setOnInfoListener { _, what, _ ->
            when (what) {
                // The first rendered frame hides the cover and spinner and starts the progress
                // updates.
                MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                    hide(coverImage)
                    hideLoading()
                    updatePlayIcon()
                    startProgressUpdates()
                }
                MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                    showLoading()
                }
                MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                    hideLoading()
                    updatePlayIcon()
                }
            }
            // Returning false reports the info as not handled.
            false
        }

        videoView.setOnCompletionListener {
            completed = false
            complete()
        }

        // On error the spinner is hidden and the controls shown; returning false lets VideoView go
        // on with its default error handling.
        videoView.setOnErrorListener { _, _, _ ->
            hideLoading()
            showBottomBar()
            false
        }
    }

    private fun registerLifecycle() {
        try {
            var ctx = context
            // Unwraps context wrappers until a FragmentActivity is found, so a themed wrapper
            // around an activity resolves to that activity.
            while (ctx !is FragmentActivity && ctx is ContextWrapper) ctx = ctx.baseContext
            val lc =
                    if (ctx is FragmentActivity) {
                        ctx.lifecycle
                    } else {
                        (ctx as Fragment).lifecycle
                    }
            // Any failure while finding a lifecycle is caught and printed, and the view then plays
            // without pause or resume handling.
            lc.addObserver(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun mute() {
        // Returns early when sound is disabled; otherwise it zeroes the volume without changing
        // soundEnabled.
        if (!soundEnabled) {
            return
        }
        try {
            mediaPlayer?.setVolume(0f, 0f)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startProgressUpdates() {
        try {
            // Removing before posting keeps at most one pending copy of the progress task in the
            // queue.
            removeCallbacks(progressRunnable)
            post(progressRunnable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showLoading() {
        hideControlsNow()
        loadingBar.visibility = VISIBLE
    }

    /**
     * update progress
     *
     * @return current position
     */
    fun updateProgress(): Int {
        val current = videoView.currentPosition
        // A position of 0 is ignored so the last real position survives a reset of the player.
        if (current != 0) {
            lastPosition = current
        }
        if (videoView.isPlaying) {
            hideLoading()
        }

        updatePlayIcon()

        val duration = videoView.duration

        if (duration > 0) {
            // Computed in Long because position times 100 can exceed Int: 25,000,000 ms times 100
            // is 2.5 billion; at 30,000 of 60,000 ms this gives 50.
            val percent = lastPosition * 100L / duration
            seekBar.progress = percent.toInt()
            // Reaching 100 percent, or completed being set, forces the end-of-video state through
            // complete().
            if (percent >= 100L || completed) {
                seekBar.progress = 100
                complete()
            }
        }
        val buffered = videoView.bufferPercentage
        seekBar.secondaryProgress = buffered * 10
        currentTimeView.text = formatTime(lastPosition)
        totalTimeView.text = formatTime(duration)
        // Returns the last non-zero position, not the raw player position.
        return lastPosition
    }

    override fun onCacheAvailable(cacheFile: File, url: String, percentsAvailable: Int) {
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_container -> {
                if (!controlsEnabled) {
                    return
                }
                controlsVisible = !controlsVisible
                setControlsShown(controlsVisible)
            }
            R.id.iv_fk_start -> {
                // Before preparation, the start button loads currentUrl again instead of pausing
                // or resuming.
                if (!prepared) {
                    start(currentUrl)
                    return
                }
                if (videoView.isPlaying) {
                    activePause()
                } else {
                    activeResume()
                }
            }
        }
    }

    // activity onPause、onResume -------------------------------------------

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // suspend() releases the player when the host is destroyed.
        videoView.suspend()
        // stops listening for cache progress of the last started url
        cacheUrl?.let { VideoCacheProvider.getProxyCache()?.removeListener(it, this) }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        FKLogUtils.d("entrance -- onPause:>>>>>>>>>>>> mVideoPrepared: " + prepared + "  isActivePause " + activePaused + "  isPlaying " + videoView.isPlaying)
        // Host pauses are ignored until a source has been prepared.
        if (!prepared) {
            return
        }
        if (videoView.isPlaying) {
            // activePaused is left false here, so onResume restarts this playback.
            mute()
            videoView.pause()
            removeCallbacks(progressRunnable)

            updatePlayIcon()

            FKLogUtils.d("execute onPause")
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        FKLogUtils.d("entrance  -- onResume: >>>>>>>>>> mVideoPrepared: " + prepared + "  isActivePause " + activePaused + "  isPlaying " + videoView.isPlaying)
        if (!prepared) {
            return
        }
        // A pause made by the user survives the host going to the background and coming back.
        if (activePaused) {
            return
        }
        if (!videoView.isPlaying) {
            // Restarts from the position recorded by updateProgress and restores the volume
            // afterwards.
            videoView.seekTo(lastPosition)
            videoView.start()
            startProgressUpdates()

            updatePlayIcon()

            applyVolume()
            FKLogUtils.d("execute onResume")
        }
    }

    fun registerProgressListener(listenerListener: FKerVideoProgressListener) {
        // Replaces any listener set through setListenerListener; only one listener is kept.
        this.progressListener = listenerListener
    }

    public fun replay() {
        FKLogUtils.d(">>>>>>>>>>>>>>>  replay: >>>>>>>>>>>>>>>>>>>>>> ")
        completed = false
        lastPosition = 0
        // Clears completed and lastPosition, then plays from the start with the user's volume.
        videoView.seekTo(0)
        videoView.start()
        // re-apply sound setting
        applyVolume()
        updatePlayIcon()
        startProgressUpdates()
        try {
            removeCallbacks(autoHideRunnable)
            // A pending hide is replaced, so the controls hide 3000 ms after the replay if video
            // is playing.
            postDelayed(autoHideRunnable, 3000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 视频拖拽至
     * @param msec
     */
    fun seekTo(msec: Int) {
        // lastPosition is not changed here; the next updateProgress records the new position.
        videoView.seekTo(msec)
    }

    fun setCoverUrl(url: String?, width: Int = 0, height: Int = 0) {
        // A null url does nothing; a size is applied only when both width and height are positive.
        url?.let {
            coverImage.visibility = VISIBLE
            if (height > 0 && width > 0) {
                // The cover's layout params are cast to RelativeLayout params.
                val layoutParams = coverImage.layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = width
                layoutParams.height = height
                coverImage.layoutParams = layoutParams
            }
            Glide.with(context).load(url).into(coverImage)
        }
    }

    public fun showController(show: Boolean) {
        // Disabling hides the controls and the thin bar; enabling shows both at once.
        controlsEnabled = show
        if (controlsEnabled) {
            bottomProgressBar.visibility = VISIBLE
            showBottomBar()
        } else {
            bottomProgressBar.visibility = GONE
            hideControlsNow()
        }
    }

    public fun soundOff() {
        soundEnabled = false
        // Before preparation only the flag changes; applyVolume applies it once the player exists.
        mediaPlayer?.setVolume(0f, 0f)
    }

    public fun soundOn() {
        soundEnabled = true
        mediaPlayer?.setVolume(1f, 1f)
    }

    public fun startUri(uri: Uri) {
        FKLogUtils.d(">>>>>>>>>>>>>>>  startUri: >>>>>>>>>>>>>>>>>>>>>> " + videoView.hashCode())
        // A Uri source skips the cache and changes neither currentUrl nor prepared.
        usingUri = true
        videoView.setVideoURI(uri)
        bindPlayerListeners()
    }
}
