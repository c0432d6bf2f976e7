/*
 * Routes Runnables to one of three places. Immediate background work goes to the shared cached
 * pool, delayed background work goes to a lazily started HandlerThread, and UI work goes to a
 * main-looper Handler. Both handlers are static and created on first use, so the remove methods
 * only reach tasks posted through that same handler and do nothing before it exists.
 */
package com.talratra.guang.base.utils.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ThreadUtils {

    public static Handler uiHandler;
    public static Handler workHandler;
    public static HandlerThread workThread;

    /**
     * The class lock ensures concurrent first calls start only one HandlerThread. start must come
     * before getLooper, which returns null for a thread that is not alive.
     */
    public static void initWorkThread() {
        if (workHandler == null) {
            synchronized (ThreadUtils.class) {
                if (workHandler == null) {
                    workThread = new HandlerThread("com.fafa.sceneadsdk.thread.ThreadUtils");
                    workThread.start();

                    workHandler = new Handler(workThread.getLooper());
                }
            }
        }
    }

    public synchronized static void initUiHandler() {
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Only reaches tasks posted by runInGlobalWorkThreadDelay. Tasks given to
     * runInGlobalWorkThread go to the cached pool and cannot be removed here.
     */
    public static void removeFromGlobalWorkThread(Runnable task) {
        if (task != null) {
            Handler handler = workHandler;
            if (handler != null) {
                handler.removeCallbacks(task);
            }
        }
    }

    public static void removeFromUiThread(Runnable task) {
        if (task != null) {
            Handler handler = uiHandler;
            if (handler != null) {
                handler.removeCallbacks(task);
            }
        }
    }

    /**
     * 在后台线程池中执行
     */
    public static void runInGlobalWorkThread(Runnable task) {
        if (task == null) {
            return;
        }

        CommonCachedExecutors.runInThread(task);
    }

    public static void runInGlobalWorkThreadDelay(Runnable task, long delayMillis) {
        if (task == null) {
            return;
        }

        initWorkThread();
        workHandler.postDelayed(task, delayMillis);
    }

    /**
     * 在ui常驻线程中执行
     */
    public static void runInUIThread(Runnable task) {
        runInUIThread(task, true);
    }

    /**
     * When force is true, the default of the one-argument overload, the task is always posted and
     * runs later, even on the main thread. When force is false and the caller is on the main
     * thread, the task runs synchronously before this method returns.
     */
    public static void runInUIThread(Runnable task, boolean force) {
        if (task == null) {
            return;
        }

        if (uiHandler == null) {
            synchronized (ThreadUtils.class) {
                if (uiHandler == null) {
                    uiHandler = new Handler(Looper.getMainLooper());
                }
            }
        }

        if (Looper.myLooper() == Looper.getMainLooper() && !force) {
            task.run();
        } else {
            uiHandler.post(task);
        }
    }

    public static void runInUIThreadDelayed(Runnable task, long delayMillis) {
        if (task == null) {
            return;
        }

        initUiHandler();
        uiHandler.postDelayed(task, delayMillis);
    }
}
