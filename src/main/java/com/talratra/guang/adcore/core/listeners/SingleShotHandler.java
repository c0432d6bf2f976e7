/*
 * Forwards only the first result it receives to the delegate and drops every later one, even
 * across threads.
 */
package com.talratra.guang.adcore.core.listeners;

import com.talratra.guang.adcore.core.ISimpleHandler;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleShotHandler<T> implements ISimpleHandler<T> {

    public final ISimpleHandler<T> delegate;
    public final AtomicBoolean fired;

    public SingleShotHandler(ISimpleHandler<T> delegate) {
        this.delegate = delegate;
        this.fired = new AtomicBoolean(false);
    }

    @Override
    public void onResult(T result) {
        // The atomic swap lets exactly one caller through, and a null delegate still uses up that
        // one call.
        if (fired.compareAndSet(false, true)) {
            if (delegate != null) {
                delegate.onResult(result);
            }
        }
    }
}
