package com.garsafen.network.download

import java.io.File

/**
 * Download events, on the main thread. [onProgress] gets the whole length (0 when the server
 * does not tell it) and the bytes stored so far.
 */
interface DownLoadListener {
    fun onStart()

    /**
     * current includes bytes of a resumed part, so it starts above 0 when resuming.
     */
    fun onProgress(total: Long, current: Long)

    fun onComplete(path: String, file: File)

    fun onError(throwable: Throwable)
}
