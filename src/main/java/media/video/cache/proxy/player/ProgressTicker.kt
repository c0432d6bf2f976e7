package media.video.cache.proxy.player

import android.os.CountDownTimer
import com.velvinor.kpler.FKerVideoPlayerManager

/**
 * Tells the manager's progress listener the position once a second while the video plays.
 */
class ProgressTicker(private val manager: FKerVideoPlayerManager) : CountDownTimer(Long.MAX_VALUE, 1000) {
    /**
     * Ticks every second until cancelled; the Long.MAX_VALUE span never runs out in practice.
     */
    override fun onTick(millisUntilFinished: Long) {
        val video = manager.videoView
        manager.listenerListener?.onProgress(video.currentPosition, video.duration)
    }

    override fun onFinish() {}
}
