package media.video.cache.proxy.player

import com.velvinor.kpler.FKerVideoView

/**
 * Updates the player's progress once a second while it plays and tells its progress listener.
 */
class ProgressTask(private val view: FKerVideoView) : Runnable {
    override fun run() {
        val position = view.updateProgress()
        view.getListenerListener()?.onProgress(position, view.videoView.duration)
        // Reschedules only while playing; after a pause the task has to be posted again.
        if (view.videoView.isPlaying) {
            view.postDelayed(this, 1000)
        }
    }
}
