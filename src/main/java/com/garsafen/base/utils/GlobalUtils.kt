package com.garsafen.base.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Process
import java.util.Calendar

/**
 * Handler of the main thread.
 */
val globalHandler = Handler(Looper.getMainLooper())

/**
 * myLooper is null on a thread without a Looper, which counts as not main.
 */
fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

/**
 * Whether this process is the app's main process (named as the package).
 */
fun isMainProgress(context: Context): Boolean {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // runningAppProcesses can be null or miss this pid; then the process is taken as the main one.
    val name = manager.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
    return name == null || name == context.packageName
}

/**
 * Whether two times in milliseconds fall on the same calendar day.
 */
fun isSameDay(time1: Long, time2: Long): Boolean {
    // Both days are taken in the device's default time zone.
    val day1 = Calendar.getInstance().apply { timeInMillis = time1 }
    val day2 = Calendar.getInstance().apply { timeInMillis = time2 }
    return day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR) &&
            day1.get(Calendar.DAY_OF_YEAR) == day2.get(Calendar.DAY_OF_YEAR)
}

/**
 * Seconds as HH:mm:ss; a part below [pad] gets a leading 0.
 */
fun formatSeconds(seconds: Long, pad: Int): String {
    // Negative input counts as 0 and hours are not capped: with pad 10, 3725 gives 01:02:05 and
    // 90000 gives 25:00:00.
    val total = seconds.coerceAtLeast(0)
    return listOf(total / 3600, total % 3600 / 60, total % 60)
        .joinToString(":") { if (it < pad) "0$it" else "$it" }
}

@JvmName("formatSecondsOf")
fun Long.formatSeconds(pad: Int): String = formatSeconds(this, pad)
