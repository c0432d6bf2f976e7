/*
 * Wraps a handler so it receives a fallback value if no real result arrives within a delay, and a
 * real result cancels the pending timeout.
 */
package com.talratra.guang.adcore.core.listeners;

import com.talratra.guang.adcore.core.ISimpleHandler;
import com.talratra.guang.base.utils.thread.ThreadUtils;

/**
 * 延时处理器
 */
public class DelayedHandler<T> implements ISimpleHandler<T> {

    public final ISimpleHandler<T> delegate;
    public final Runnable delayedTask;

    public DelayedHandler(ISimpleHandler<T> delegate, int delayMillis, T object) {
        this.delegate = delegate;
        // The task captures the fallback object passed to the constructor.
        delayedTask = () -> onTimeout(object);
        // Scheduling starts in the constructor, so the delay counts from construction.
        ThreadUtils.runInUIThreadDelayed(delayedTask, delayMillis);
    }

    /**
     * 超时后回调默认结果，再执行后续任务
     */
    private void onTimeout(T object) {
        onResult(object);
        Runnable followUp = this.followUp;
        if (followUp != null) {
            followUp.run();
        }
    }

    /**
     * Runs only on the timeout path, not after a result delivered directly through onResult.
     */
    public Runnable followUp;

    public void setFollowUp(Runnable followUp) {
        this.followUp = followUp;
    }

    @Override
    public void onResult(T t) {
        ThreadUtils.removeFromUiThread(delayedTask);
        if (delegate != null) {
            delegate.onResult(t);
        }
    }
}
