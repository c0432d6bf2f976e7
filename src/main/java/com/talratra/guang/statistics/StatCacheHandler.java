/*
 * Owns the event cache, with every database step run in this Handler callback one message at a
 * time, in send order. Message 104 inserts a Stat. Message 103 counts pending rows and, once the
 * count reaches the given threshold, takes and marks a batch in a transaction and hands it to
 * StatPayloadBuilder. Message 102 marks the sessions of a sent payload as uploaded, and 101 resets
 * in-flight rows and deletes confirmed ones. A database-locked failure re-sends the message later,
 * wrapped in StatMessage.
 */
package com.talratra.guang.statistics;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.talratra.guang.base.services.IModuleSceneAdProvider;
import com.talratra.guang.base.services.ModuleProvider;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.statistics.cache.repository.Stat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StatCacheHandler implements Handler.Callback, Callable {
    public final Handler handler;
    /**
     * 只触发一次 InvalidationTracker 钩子检测。
     */
    public volatile boolean trackerHooked = false;

    public final StatPayloadBuilder payloadBuilder;
    /**
     * Receives scheduleFlush whenever pending rows exist; it is cast to StatScheduler, so it must
     * be one.
     */
    public final StatScheduleListener listener;

    public StatCacheHandler(StatReporter statReporter, StatScheduleListener listener) {
        this.payloadBuilder = new StatPayloadBuilder(statReporter);
        this.listener = listener;
        this.handler = ConfigurableStratifyGroup.createCallbackHandler("com.xmiles.sceneAdSdk.thread.statCache", this);
    }

    public void requestFlush() {
        Message message = handler.obtainMessage(101);
        handler.sendMessage(message);
    }

    /**
     * sizeLimit is the minimum pending-row count needed before a batch is taken; 0 sends any
     * non-empty backlog.
     */
    public void requestUpload(int sizeLimit) {
        Message message = handler.obtainMessage(103, sizeLimit);
        handler.sendMessage(message);
    }

    /**
     * Runs inside runInTransaction from case 103. It clears confirmed rows, takes up to 200
     * pending rows and flips them to in-flight, so a later 103 cannot select them again while this
     * batch is being sent. A failed read gives an empty batch, which uploadBatch ignores.
     */
    @Override
    public Object call() {
        // 删除已上传的数据
        StatDatabaseHolder.getDatabase().statDao().deleteUploaded();
        // 读取未上传的统计数据
        List<Stat> stats;
        try {
            stats = StatDatabaseHolder.getDatabase().statDao().selectUnuploaded();
        } catch (Exception e) {
            stats = new ArrayList<>();
            LogUtils.loge("ygsdk_STAT_UPLOAD", e);
        }

        ArrayList<String> sessions = new ArrayList<>();
        if (!stats.isEmpty()) {
            for (Stat stat : stats) {
                sessions.add(stat.sessionId);
            }

            StatDatabaseHolder.getDatabase().statDao().markUploading(sessions);
        }
        return stats;
    }

    /**
     * Each case unwraps StatMessage first, because a locked-database retry replaces message.obj
     * with that wrapper.
     */
    public final void dispatch(final Message message) {
        Object payload = message.obj;
        switch (message.what) {
            case 104:
                Stat stat = payload instanceof StatMessage ?
                        (Stat) ((StatMessage) payload).payload : (Stat) payload;
                try {
                    StatDatabaseHolder.getDatabase().statDao().insert(stat);
                } catch (
                        SQLiteFullException exception) {
                    exception.printStackTrace();
                }
                Objects.toString(stat);
                break;
            case 103:
                int threshold = payload instanceof StatMessage ?
                        (Integer) ((StatMessage) payload).payload : (Integer) payload;
                int count = 0;
                try {
                    count = StatDatabaseHolder.getDatabase().statDao().countUnuploaded();
                } catch (Exception e) {
                    LogUtils.loge("ygsdk_STAT_UPLOAD", e);
                }
                // Any non-empty backlog arms the scheduler's timer, which later sends 103 with
                // threshold 0, so rows below the threshold still go out.
                if (listener != null && count != 0) {
                    ((StatScheduler) listener).scheduleFlush(2);
                }

                if (count != 0) {
                    // 数据库里有数据并且满足Target数量，开始上传
                    if (count >= threshold &&
                            !ModuleProvider.getProvider(IModuleSceneAdProvider.class).isDisableAndroidId()) {
                        try {
                            List<Stat> res = (List<Stat>) StatDatabaseHolder.getDatabase().runInTransaction(this);
                            payloadBuilder.uploadBatch(res);
                            Objects.toString(res);
                        } catch (SQLiteFullException exception2) {
                            exception2.printStackTrace();
                        }
                    }
                }
                break;
            // StatScheduler's constructor sends this before its first upload check, so rows left
            // in-flight become pending again.
            case 101:
                // 重置上传中但未成功的数据
                StatDatabaseHolder.getDatabase().statDao().resetUploading();
                // 删除已上传成功的数据
                StatDatabaseHolder.getDatabase().statDao().deleteUploaded();
                break;
            case 102:
                // 将服务端返回的数据标记为上传成功
                JSONObject json = payload instanceof StatMessage ? (JSONObject) ((StatMessage) payload).payload : (JSONObject) payload;
                ArrayList<String> sessions = null;
                if (json != null) {
                    // Expects the shape StatPayloadBuilder produces: sensorList entries that each
                    // carry a sessionId. A missing or empty array marks nothing.
                    JSONArray array = json.optJSONArray("sensorList");
                    if (array != null && array.length() != 0) {
                        sessions = new ArrayList<>(array.length());
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            sessions.add(object.optString("sessionId"));
                        }
                    }
                }
                if (sessions != null && !sessions.isEmpty()) {
                    StatDatabaseHolder.getDatabase().statDao().markUploaded(sessions);
                    sessions.toString();
                }
                break;
        }
    }

    /**
     * 首次处理消息时用 SafeRunnable 包装 InvalidationTracker#mRefreshRunnable，捕获其异常；
     * 数据库被锁定时延迟重试一次。
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg == null) {
            return false;
        }
        // If the field read fails or holds null, the flag stays false and the hook is tried again
        // on the next message.
        if (!trackerHooked) {
            try {
                // 获取 Tracker 对象的 mRefreshRunnable
                InvalidationTracker tracker = StatDatabaseHolder.getDatabase().getInvalidationTracker();
                // Reads a private field of Room's InvalidationTracker by name; if it does not
                // exist, the exception is only logged and messages are still dispatched.
                Field fld = tracker.getClass().getDeclaredField("mRefreshRunnable");
                fld.setAccessible(true);
                Runnable task = (Runnable) fld.get(tracker);
                if (task != null) {
                    Runnable safeTask = new SafeRunnable(this, task);
                    fld.set(tracker, safeTask);
                    trackerHooked = true;
                }
            } catch (Exception e) {
                LogUtils.loge("ygsdk_STAT_UPLOAD", e);
            }
        }
        try {
            dispatch(msg);
        } catch (SQLiteDatabaseLockedException e) {
            // Message.obtain(msg) copies what and obj into a fresh message, because the looper
            // recycles the original after this callback returns.
            Message retry = Message.obtain(msg);
            Object obj = retry.obj;
            // A wrapper with retryCount 1 is re-sent after 5 seconds, and one with any other count
            // rethrows. A plain obj is wrapped with retryCount 1 and re-sent after 3 seconds.
            if (obj instanceof StatMessage) { // 避免重复重试
                if (((StatMessage) obj).retryCount == 1) {
                    // Ends any open transaction before the delayed retry.
                    if (StatDatabaseHolder.getDatabase().inTransaction()) {
                        StatDatabaseHolder.getDatabase().endTransaction();
                    }
                    LogUtils.logd("ygsdk_STAT_UPLOAD", "5s后重新上传 ----- ");
                    handler.sendMessageDelayed(retry, 1000 * 5L);
                } else {
                    throw e;
                }
            } else {
                StatMessage statMessage = new StatMessage();
                statMessage.retryCount = 1;
                statMessage.payload = obj;
                retry.obj = statMessage;

                LogUtils.logd("ygsdk_STAT_UPLOAD", "3s后重新上传 ----- ");

                handler.sendMessageDelayed(retry, 1000 * 3L);

            }
        } catch (SQLiteFullException exception) {
            // Full-disk and disk I/O errors drop the message after printing; it is not retried.
            exception.printStackTrace();
        } catch (SQLiteDiskIOException exception) {
            exception.printStackTrace();
        }
        // Returning false means the Handler's own handleMessage also runs, per Handler.Callback.
        return false;
    }

    /**
     * Retry wrapper for message.obj: payload keeps the original obj, and the first retry sets
     * retryCount to 1.
     */
    public static class StatMessage {
        public int retryCount;
        public Object payload;
    }
}
