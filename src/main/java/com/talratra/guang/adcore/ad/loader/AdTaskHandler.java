/*
 * Callbacks around one runnable task: create it, check completion, react to start, finish, cancel
 * and reset.
 */
package com.talratra.guang.adcore.ad.loader;

public interface AdTaskHandler {
    Runnable createTask();

    boolean isTaskDone();

    void onTaskStart();

    void onTaskFinish();

    void onTaskCancel();

    void onTaskReset();
}
