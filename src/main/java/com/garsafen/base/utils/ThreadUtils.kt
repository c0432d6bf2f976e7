/*
 * Runs background tasks on threads named AsyncTask #n, numbered from one shared counter. The main
 * pool hands each task straight to a thread through a SynchronousQueue. Once 20 threads are busy,
 * a task is rejected, and the handler passes it to a five-thread fallback pool with an unbounded
 * queue. That pool is created on the first rejection.
 */
package com.garsafen.base.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object ThreadUtils {
    private val threadFactory: ThreadFactory = object : ThreadFactory {
        private val threadCounter = AtomicInteger(1)
        override fun newThread(r: Runnable): Thread {
            return Thread(r, "AsyncTask #" + threadCounter.getAndIncrement())
        }
    }
    /**
     * One core thread stays alive. Extra threads, up to 20, exit after 3 idle seconds.
     */
    val executor: ExecutorService = ThreadPoolExecutor(
        1, 20,
        3, TimeUnit.SECONDS,
        SynchronousQueue(),
        threadFactory
    ).apply {
        this.rejectedExecutionHandler = RejectedExecutionHandler { r, executor ->
            enqueue(r, executor)
        }
    }
    /**
     * Both stay null until the first rejection sets them inside enqueue's lock.
     */
    private var taskQueue: LinkedBlockingQueue<Runnable>? = null
    private var fixedThreadPool: ThreadPoolExecutor? = null

    // Tasks rejected by the main pool fall back to a lazily created fixed pool
    private fun enqueue(r: Runnable, executor: ThreadPoolExecutor) {
        // The lock keeps concurrent rejections from each creating their own fallback pool.
        synchronized(this) {
            if (null == fixedThreadPool) {
                taskQueue = LinkedBlockingQueue()
                fixedThreadPool = ThreadPoolExecutor(
                    5, 5,
                    3, TimeUnit.SECONDS,
                    taskQueue,
                    threadFactory
                ).apply {
                    // Core threads also time out, so an idle fallback pool drops to zero threads.
                    this.allowCoreThreadTimeOut(true)
                }
            }
        }
        fixedThreadPool?.execute(r)
    }
}
