package com.velvinor.kpler

/**
 * Playback events of a player: started, progress in milliseconds, finished.
 */
interface FKerVideoProgressListener {
    fun start()

    /**
     * Both values are in milliseconds, as the VideoView reports them.
     */
    fun onProgress(progress: Int, duration: Int)

    fun complete()
}
