package com.velvinor.kpler

import android.util.Log

/**
 * The player's debug log, off unless opened.
 */
object FKLogUtils {
    /**
     * Off by default; d writes nothing until openDebug(true).
     */
    private var debug = false

    @JvmStatic
    fun openDebug(open: Boolean) {
        debug = open
    }

    @JvmStatic
    fun d(msg: String) {
        if (debug) Log.d("FKerVideo", msg)
    }
}
