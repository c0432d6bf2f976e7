/*
 * Each call starts a new named HandlerThread and returns a Handler bound to its looper, optionally
 * with a Callback that receives its messages. No thread is ever quit here, so every call leaves
 * one more live thread.
 */
package com.talratra.guang.statistics;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Handlers on their own background threads, for the statistics cache and its timer.
 */
public final class ConfigurableStratifyGroup {

    public static Handler createHandler(String threadName) {
        return new Handler(startThread(threadName).getLooper());
    }

    public static Handler createCallbackHandler(String threadName, Handler.Callback callback) {
        return new Handler(startThread(threadName).getLooper(), callback);
    }

    private static HandlerThread startThread(String threadName) {
        HandlerThread thread = new HandlerThread(threadName);
        // start must come before getLooper, which returns null on a thread that has not been
        // started.
        thread.start();
        return thread;
    }
}
