/*
 * Callback that reports a changed true-or-false condition to its listener.
 */
package com.talratra.guang.adcore.core.listeners;

public interface BooleanCallback {
    void onChanged(boolean condition);
}
