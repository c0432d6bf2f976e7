/*
 * Shares one process-wide cached thread pool through a holder-class singleton. runInThread hands
 * each task to an idle reused thread or to a newly created one, with no queue or thread limit. The
 * pool is built when SingletonHolder is first initialized.
 */
package com.talratra.guang.base.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CommonCachedExecutors {
    public final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Public, so callers can still build separate pools apart from the shared INSTANCE.
     */
    public CommonCachedExecutors() {
    }

    public static CommonCachedExecutors getInstance() {
        return SingletonHolder.instance();
    }

    public static void runInThread(Runnable runnable) {
        getInstance().execute(runnable);
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static class SingletonHolder {
        public static final CommonCachedExecutors INSTANCE = new CommonCachedExecutors();

        public static CommonCachedExecutors instance() {
            return INSTANCE;
        }
    }
}
