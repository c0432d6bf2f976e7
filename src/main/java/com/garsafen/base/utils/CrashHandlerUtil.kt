/*
 * Uncaught exception handler kept as one lazily created instance. init must run before any crash
 * is recorded: it stores the application context and installs the instance as the process-wide
 * default, keeping the handler that was there before. uncaughtException writes the thread name and
 * stack trace to a timestamped file, then passes the exception on so that the earlier handler
 * still runs.
 */
package com.garsafen.base.utils

import android.content.Context
import java.io.File
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes each uncaught exception to crash/ in the app's files, then hands it to the previous handler.
 */
class CrashHandlerUtil private constructor() : Thread.UncaughtExceptionHandler {
    private var context: Context? = null
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null

    companion object {
        private val crashHandler by lazy { CrashHandlerUtil() }

        @JvmStatic
        fun getInstance(): CrashHandlerUtil = crashHandler
    }

    fun init(context: Context) {
        this.context = context.applicationContext ?: context
        val current = Thread.getDefaultUncaughtExceptionHandler()
        // Calling init a second time keeps the handler saved the first time, so the instance never
        // saves itself and never calls itself in a loop.
        if (current !== this) {
            defaultHandler = current
            Thread.setDefaultUncaughtExceptionHandler(this)
        }
    }

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        try {
            val dir = File(context?.filesDir, "crash").apply { mkdirs() }
            // The timestamp has a resolution of one second, so two crashes within the same second
            // write to the same file name.
            val time = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(Date())
            PrintWriter(File(dir, "crash_$time.txt")).use {
                it.println("thread: ${thread.name}")
                ex.printStackTrace(it)
            }
        } catch (e: Exception) {
            // A failure while writing the file is only logged, and only when logging is on, so the
            // crash still reaches the earlier handler.
            logE(e)
        }
        defaultHandler?.uncaughtException(thread, ex)
    }
}
