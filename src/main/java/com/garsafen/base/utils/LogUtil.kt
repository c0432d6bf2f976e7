package com.garsafen.base.utils

import android.util.Log

private const val TAG = "garsafen"

/**
 * Debug logging switch; off until the application turns it on.
 */
var allowLog = false

fun openDebugLog(open: Boolean) {
    allowLog = open
}

@JvmOverloads
fun logD(msg: String?, tr: Throwable? = null) {
    // msg.toString() logs a null message as the text "null".
    if (allowLog) Log.d(TAG, msg.toString(), tr)
}

@JvmName("logDOf")
fun String?.logD() = logD(this)

fun logE(tr: Throwable?) {
    // Errors are silent too while allowLog is off.
    if (allowLog) Log.e(TAG, tr?.message.toString(), tr)
}

@JvmName("logEOf")
fun Throwable?.logE() = logE(this)
