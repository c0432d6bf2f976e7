package media.video.cache.proxy.player

import android.widget.SeekBar
import com.velvinor.kpler.FKerVideoView

/**
 * Seeks the player to where the user lets go of its seek bar (the bar is in percent).
 */
class SeekBarListener(private val view: FKerVideoView) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val duration = view.videoView.duration
        if (duration > 0) {
            // Computed as a Long to avoid Int overflow: 50% of 3,600,000 ms is 1,800,000 ms. With
            // an unknown duration (0 or less) nothing seeks.
            view.seekTo((seekBar.progress.toLong() * duration / 100).toInt())
        }
    }
}
