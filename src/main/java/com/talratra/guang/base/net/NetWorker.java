/*
 * Sets up the shared threading and Volley request queues for the networking layer. A static block
 * sizes one thread pool from the processor count and builds a serial executor that feeds tasks to
 * that pool one at a time. Two lazily created singleton queues sit on top of this. The main queue
 * uses Volley's default delivery, while the async queue delivers its callbacks through the serial
 * executor, so they run in order on pool threads. Both singleton getters are synchronized, so
 * concurrent first calls still build a single queue.
 */
package com.talratra.guang.base.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ExecutorDelivery;
import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class NetWorker {

    public static final Executor SERIAL_EXECUTOR;
    public static final Executor THREAD_POOL_EXECUTOR;
    public static final int MAX_POOL_SIZE;
    public static RequestQueue requestQueue;
    public static RequestQueue asynRequestQueue;
    public static int asynQueueSize;

    static {
        int CPU_COUNT = Runtime.getRuntime().availableProcessors();
        int CORE_POOL_SIZE = CPU_COUNT + 1;
        // With 4 processors the pool keeps 5 core threads and grows to 9; the 1-second keep-alive
        // only trims threads above the core count.
        MAX_POOL_SIZE = 2 * CPU_COUNT + 1;
        long KEEP_ALIVE_SECONDS = 1;

        ThreadFactory sThreadFactory = new ThreadFactory() {
            public final AtomicInteger counter = new AtomicInteger(1);

            @Override
            @NonNull
            public Thread newThread(@NonNull Runnable r) {
                return new Thread(r, "NetWorker #" + counter.getAndIncrement());
            }
        };

        // Bounded at 128, so threads beyond the core count are added only once this queue fills.
        // With MAX_POOL_SIZE threads busy and the queue full, ThreadPoolExecutor's default policy
        // rejects the task with an exception.
        BlockingQueue<Runnable> sPoolWorkQueue =
                new LinkedBlockingQueue<>(128);

        SERIAL_EXECUTOR = new SerialExecutor();

        THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory);

        // Read only when the async singleton is first created, so changing it afterwards does not
        // resize that queue.
        asynQueueSize = 3;
    }

    public static Executor getThreadPoolExecutor() {
        return THREAD_POOL_EXECUTOR;
    }

    /**
     * Builds and starts a fresh queue on every call, with its own disk cache under "volley_asyn"
     * and queueSize network dispatcher threads. Responses are delivered through SERIAL_EXECUTOR
     * instead of the main thread.
     */
    public static RequestQueue getAsynRequeQueueRespond(Context context, int queueSize) {
        File cacheDir = new File(context.getCacheDir(), "volley_asyn");
        HttpStack stack = new HurlStack();
        Network network = new BasicNetwork(stack);
        RequestQueue asynQueue = new RequestQueue(new DiskBasedCache(cacheDir), network, queueSize,
                new ExecutorDelivery(SERIAL_EXECUTOR));
        asynQueue.start();
        return asynQueue;
    }

    public synchronized static RequestQueue getRequeQueueRespondInAsyn(Context appContext) {
        if (asynRequestQueue == null) {
            asynRequestQueue = getAsynRequeQueueRespond(appContext, asynQueueSize);
        }
        return asynRequestQueue;
    }

    public synchronized static RequestQueue getRequestQueue(Context appContext) {
        if (requestQueue == null) {
            requestQueue = createRequestQueue(appContext);
        }
        return requestQueue;
    }


    public static RequestQueue createRequestQueue(Context appContext) {
        Network network = new BasicNetwork(new HurlStack());
        File cacheDir = new File(appContext.getCacheDir(), "volley");
        // Clamps the dispatcher count to the range 4 to 6: 1 processor gives max(3,4)=4, and 4
        // processors give min(6,9)=6.
        int queueSize = Math.min(6, Math.max(MAX_POOL_SIZE, 4));
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network, queueSize);
        queue.start();
        return queue;
    }

    /**
     * Runs submitted tasks strictly one after another, in submission order, each on a
     * THREAD_POOL_EXECUTOR thread.
     */
    public static class SerialExecutor implements Executor {

        public final ArrayDeque<Runnable> pendingTasks = new ArrayDeque<Runnable>();
        public Runnable activeTask;

        @Override
        public synchronized void execute(Runnable command) {
            pendingTasks.offer(new Runnable() {
                @Override
                public void run() {
                    try {
                        command.run();
                    } finally {
                        // This is in finally so that a task which throws still hands over to the
                        // next one; otherwise the chain would stall.
                        scheduleNext();
                    }
                }
            });
            // Starts the chain only when idle; a running task starts its successor itself.
            if (activeTask == null) {
                scheduleNext();
            }
        }

        public synchronized void scheduleNext() {
            // Assigning the poll result to activeTask sets it back to null when the deque is
            // empty, which lets the next execute call restart the chain.
            if ((activeTask = pendingTasks.poll()) != null) {
                getThreadPoolExecutor().execute(activeTask);
            }
        }
    }
}
