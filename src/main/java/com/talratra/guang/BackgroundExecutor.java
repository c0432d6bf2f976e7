package com.talratra.guang;

import android.app.Application;

import com.talratra.guang.adcore.core.YGSdkParams;
import com.talratra.guang.base.utils.thread.ThreadUtils;
import com.talratra.guang.base.utils.thread.WorkThreadManager;

/**
 * Starts the SDK's worker thread and pool at init, before the background work is queued on them.
 */
public class BackgroundExecutor {

    public static final BackgroundExecutor INSTANCE = new BackgroundExecutor();

    public static BackgroundExecutor getInstance() {
        return INSTANCE;
    }

    public void init(Application application, YGSdkParams params) {
        // Must run before any code queues work on the global work thread or the default pool.
        ThreadUtils.initWorkThread();
        WorkThreadManager.getInstance().createDefaultPool();
    }
}
