/*
 * Wraps a Runnable so any Exception it throws is logged under the upload tag and swallowed;
 * StatCacheHandler puts it around Room's invalidation refresh task.
 */
package com.talratra.guang.statistics;

import com.talratra.guang.base.utils.log.LogUtils;

/**
 * 对Runnable的简单代理，负责捕获并打印异常。
 */
public class SafeRunnable implements Runnable {
    public final Runnable wrapped;

    public SafeRunnable(StatCacheHandler statCacheHandler, Runnable runnable) {
        wrapped = runnable;
    }

    @Override
    public void run() {
        try {
            wrapped.run();
        } catch (Exception e) {
            LogUtils.loge("ygsdk_STAT_UPLOAD", e);
        }
    }
}
