/*
 * Callback for reporting completion, optionally with a return value, and progress.
 */
package com.talratra.guang.base.web;

public interface CompletionHandlerWrapper {
    public void complete();

    public void complete(String retValue);

    public void setProgressData(String value);
}
