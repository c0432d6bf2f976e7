/*
 * Shares one process-wide single-thread executor through a holder-class singleton, so tasks passed
 * to runInThread or execute run one at a time in submission order. The executor is built once,
 * when SingletonHolder is first initialized.
 */
package com.talratra.guang.base.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CommonSingleThreadExecutors {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static CommonSingleThreadExecutors getInstance() {
        return SingletonHolder.instance();
    }

    public static void runInThread(Runnable runnable) {
        getInstance().execute(runnable);
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static class SingletonHolder {
        public static final CommonSingleThreadExecutors INSTANCE = new CommonSingleThreadExecutors();

        public static CommonSingleThreadExecutors instance() {
            return INSTANCE;
        }
    }
}
