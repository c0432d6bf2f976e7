/*
 * Wraps an Android Handler so that its queue holds only weak references to posted runnables and to
 * the message callback. Each posted runnable gets a TaskNode linked after the head node taskList,
 * and that list keeps the runnable strongly reachable while this WeakHandler is; the queue
 * receives only the node's WeakRunnable. When run, the WeakRunnable unlinks its node and then
 * calls the runnable, while removeCallbacks finds the node by identity, unlinks it and removes its
 * WeakRunnable from the queue. Messages skip the list and go straight to the inner handler, which
 * passes them to a weakly held callback.
 */
package com.talratra.guang.base.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class WeakHandler {
    /**
     * One lock shared by the head and every node made by wrap, so all list edits are serialized;
     * it must be reentrant because removeRunnable calls unlink while already holding it.
     */
    public Lock lock = new ReentrantLock();
    @VisibleForTesting
    public final TaskNode taskList = new TaskNode(lock, null);
    public final WeakCallbackHandler handler;

    public WeakHandler() {
        // Handler's no-argument constructor binds to the calling thread's Looper, so this needs a
        // thread with a prepared Looper; with no callback set, messages are dropped.
        handler = new WeakCallbackHandler();
    }

    public WeakHandler(@Nullable Handler.Callback callback) {
        // Only a weak reference is kept, so the caller must hold the callback strongly; once it is
        // collected, or if null was passed, handled messages are silently ignored.
        handler = new WeakCallbackHandler(new WeakReference<>(callback));
    }

    public WeakHandler(@NonNull Looper looper) {
        handler = new WeakCallbackHandler(looper);
    }

    public WeakHandler(@NonNull Looper looper, @NonNull Handler.Callback callback) {
        handler = new WeakCallbackHandler(looper, new WeakReference<>(callback));
    }

    public final Looper getLooper() {
        return handler.getLooper();
    }

    public final boolean hasMessages(int what) {
        return handler.hasMessages(what);
    }

    public final boolean hasMessages(int what, Object object) {
        return handler.hasMessages(what, object);
    }

    @NonNull
    public final WeakRunnable wrap(@NonNull Runnable runnable) {
        // Fails with a NullPointerException before any node is linked.
        Objects.requireNonNull(runnable, "Runnable can't be null");
        TaskNode node = new TaskNode(lock, runnable);
        // Inserting right after the head puts the newest node first; the node, and through it the
        // runnable, stays reachable from taskList until it runs or is removed.
        taskList.insertAfter(node);
        return node.weakRunnable;
    }

    public final boolean post(@NonNull Runnable runnable) {
        // The queue gets the WeakRunnable from wrap, not the caller's runnable, so removal must go
        // through the task list to find that wrapper.
        return handler.post(wrap(runnable));
    }

    public final boolean postAtFrontOfQueue(Runnable runnable) {
        return handler.postAtFrontOfQueue(wrap(runnable));
    }

    public final boolean postAtTime(@NonNull Runnable runnable, long uptimeMillis) {
        return handler.postAtTime(wrap(runnable), uptimeMillis);
    }

    public final boolean postAtTime(Runnable runnable, Object token, long uptimeMillis) {
        return handler.postAtTime(wrap(runnable), token, uptimeMillis);
    }

    public final boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(wrap(runnable), delayMillis);
    }

    public final void removeCallbacks(Runnable runnable) {
        // Matching is by reference, so an equal but distinct Runnable is not found; if one
        // runnable was posted twice, each call removes only the most recently posted copy.
        WeakRunnable weakRunnable = taskList.removeRunnable(runnable);
        if (null != weakRunnable) {
            handler.removeCallbacks(weakRunnable);
        }
    }

    public final void removeCallbacks(Runnable runnable, Object object) {
        // The token narrows only the queue removal; the node is found and unlinked by the runnable
        // alone.
        WeakRunnable weakRunnable = taskList.removeRunnable(runnable);
        if (null != weakRunnable) {
            handler.removeCallbacks(weakRunnable, object);
        }
    }

    public final void removeCallbacksAndMessages(Object object) {
        handler.removeCallbacksAndMessages(object);
    }

    public final void removeMessages(int what) {
        handler.removeMessages(what);
    }

    public final void removeMessages(int what, Object object) {
        handler.removeMessages(what, object);
    }

    public final boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    public final boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
        return handler.sendEmptyMessageAtTime(what, uptimeMillis);
    }

    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final boolean sendMessage(Message message) {
        return handler.sendMessage(message);
    }

    public final boolean sendMessageAtFrontOfQueue(Message message) {
        return handler.sendMessageAtFrontOfQueue(message);
    }

    public boolean sendMessageAtTime(Message message, long uptimeMillis) {
        return handler.sendMessageAtTime(message, uptimeMillis);
    }

    public final boolean sendMessageDelayed(Message message, long delayMillis) {
        return handler.sendMessageDelayed(message, delayMillis);
    }


    /**
     * 持有 runnable 及其任务节点的弱引用，执行时先将节点从任务列表中移除，再执行 runnable
     */
    public static class WeakRunnable implements Runnable {

        public final WeakReference<Runnable> runnable;
        public final WeakReference<TaskNode> taskNode;

        public WeakRunnable(WeakReference<Runnable> runnable, WeakReference<TaskNode> taskNode) {
            this.runnable = runnable;
            this.taskNode = taskNode;
        }

        @Override
        public void run() {
            // Either reference may already be cleared; a cleared runnable means nothing runs.
            Runnable runnable = this.runnable.get();
            TaskNode taskNode = this.taskNode.get();

            if (null != taskNode) {
                // remove the node from the task list before running
                taskNode.unlink();
            }

            // Runs after the unlink, so the list no longer pins the runnable even if it throws,
            // and a removeCallbacks for it from inside run() finds nothing to remove.
            if (null != runnable) {
                runnable.run();
            }
        }
    }

    /**
     * 双向链表节点，强引用已投递的 runnable，以便按 runnable 查找并移除对应的 WeakRunnable
     */
    public static class TaskNode {
        @NonNull
        public final Runnable runnable;
        @NonNull
        public final WeakRunnable weakRunnable;
        @Nullable
        public TaskNode prev;
        @Nullable
        public TaskNode next;
        @NonNull
        public Lock lock;

        public TaskNode(@NonNull Lock lock, @NonNull Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            // The back reference to this node is weak, so a queued WeakRunnable on its own keeps
            // neither the node nor the runnable alive.
            weakRunnable = new WeakRunnable(new WeakReference<>(runnable), new WeakReference<>(this));
        }

        /**
         * Joins the two neighbours and clears this node's links; calling it again on an unlinked
         * node changes nothing and returns the same WeakRunnable.
         */
        public WeakRunnable unlink() {
            lock.lock();
            try {
                if (prev != null) {
                    prev.next = this.next;
                }
                if (next != null) {
                    next.prev = this.prev;
                }
                prev = null;
                next = null;
            } finally {
                lock.unlock();
            }
            return weakRunnable;
        }

        /**
         * Links node between this node and its old successor, e.g. head and A become head, node,
         * A.
         */
        public void insertAfter(@NonNull TaskNode node) {
            lock.lock();
            try {
                if (next != null) {
                    next.prev = node;
                }
                node.next = next;
                next = node;
                node.prev = this;
            } finally {
                lock.unlock();
            }
        }

        /**
         * removes a runnable from the task list, as a result, the task node is also removed from the task list.
         *
         * @param runnable the runnable to be removed
         * @return a WeakRunnable for the real runnable that has been removed, null if no corresponding runnable can be found in the task list
         */
        @Nullable
        public WeakRunnable removeRunnable(Runnable runnable) {
            lock.lock();
            try {
                // Starting from the node after this one, on the head it checks every posted task,
                // newest first, and stops at the first identical runnable.
                TaskNode taskNode = this.next;
                while (null != taskNode) {
                    if (taskNode.runnable == runnable) {
                        return taskNode.unlink();
                    } else {
                        taskNode = taskNode.next;
                    }
                }
            } finally {
                lock.unlock();
            }
            return null;
        }
    }

    public static class WeakCallbackHandler extends Handler {

        public final WeakReference<Handler.Callback> callback;

        public WeakCallbackHandler() {
            callback = null;
        }

        public WeakCallbackHandler(Looper looper) {
            super(looper);
            callback = null;
        }

        public WeakCallbackHandler(Looper looper, WeakReference<Handler.Callback> callback) {
            super(looper);
            this.callback = callback;
        }

        public WeakCallbackHandler(WeakReference<Handler.Callback> callback) {
            super();
            this.callback = callback;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Two checks: the field itself is null for the callback-less constructors, while get()
            // returns null once the callback is collected or was null from the start.
            if (null == callback) {
                return;
            }
            Handler.Callback callback = this.callback.get();
            if (null == callback) {
                return;
            }
            callback.handleMessage(msg);
        }

    }

}
