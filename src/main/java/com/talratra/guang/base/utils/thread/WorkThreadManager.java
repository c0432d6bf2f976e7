/*
 * Provides a lazily created singleton that owns one lazily created, bounded thread pool sized from
 * the CPU core count. getInstance then createDefaultPool yields a ThreadPoolProxy, and its
 * ThreadPoolExecutor is only built on the first execute call. All pool threads come from one
 * shared factory that numbers them.
 */
package com.talratra.guang.base.utils.thread;

import androidx.annotation.NonNull;

import com.talratra.guang.base.utils.device.Machine;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class WorkThreadManager {

    public static volatile WorkThreadManager instance;
    public volatile ThreadPoolProxy pool;

    /**
     * Lock for createDefaultPool, kept apart from the class lock used by getInstance.
     */
    public final Byte[] lock = new Byte[0];

    public static WorkThreadManager getInstance() {
        if (instance == null) {
            synchronized (WorkThreadManager.class) {
                if (instance == null) {
                    instance = new WorkThreadManager();
                }
            }
        }
        return instance;
    }


    /**
     * With 4 cores, the pool keeps 5 core threads, can grow to 9, and lets extra idle threads exit
     * after 30000 ms. Later calls return the same proxy, so the sizes are fixed by the first call.
     */
    public ThreadPoolProxy createDefaultPool() {
        if (pool == null) {
            synchronized (lock) {
                if (pool == null) {
                    int cpuCount = Machine.getNumberOfCPUCores();
                    int corePoolSize = cpuCount + 1;
                    int maxPoolSize = cpuCount * 2 + 1;
                    long keepAliveTime = 30 * 1000L;
                    pool = new ThreadPoolProxy(corePoolSize, maxPoolSize, keepAliveTime);
                }
            }
        }
        return pool;
    }

    public static ThreadFactory getThreadFactory() {
        return THREAD_FACTORY;
    }

    /**
     * The counter starts at 1 and is shared by every pool using this factory, so thread names keep
     * increasing across pools.
     */
    public static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        public final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, "WorkThreadManager :" + counter.getAndIncrement());
        }
    };

    public static class ThreadPoolProxy {
        public volatile ThreadPoolExecutor executor;
        public int corePoolSize;
        public int maxPoolSize;
        public long keepAliveTime;

        public ThreadPoolProxy(int corePoolSize, int maxPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        /**
         * Synchronized so that concurrent first calls build only one executor. Once the core
         * threads are busy, tasks wait in a 128-slot queue, and extra threads up to maxPoolSize
         * start only when that queue is full. Beyond that, DiscardOldestPolicy drops the
         * longest-waiting queued task to admit the new one.
         */
        public synchronized void execute(Runnable runnable) {
            if (executor == null) {
                executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize,
                        keepAliveTime, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(128), getThreadFactory(),
                        new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            executor.execute(runnable);
        }

        /**
         * Only removes a task still waiting in the queue, without interrupting a running task. It
         * does nothing before the first execute or after shutdown.
         */
        public synchronized void cancel(Runnable runnable) {
            if (runnable != null && executor != null && !executor.isShutdown() && !executor.isTerminated()) {
                executor.remove(runnable);
            }
        }

    }

}
