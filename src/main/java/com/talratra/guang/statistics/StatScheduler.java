/*
 * Accepts events and drives uploads. doStatistics builds a Stat and queues an insert plus a
 * threshold-20 upload check on the cache handler. A one-shot 15-second timer on a second handler
 * sends a threshold-0 check. The scheduled flag keeps at most one timer pending: run clears it,
 * and StatCacheHandler re-arms it while pending rows remain.
 */
package com.talratra.guang.statistics;

import android.os.Handler;
import android.os.Message;

import com.talratra.guang.base.utils.SceneUtil;
import com.talratra.guang.base.utils.TimeCompat;
import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 上传调度控制类：负责调度上传任务。
 */
public final class StatScheduler implements StatisticsSink, Runnable, StatScheduleListener {

    public static final long flushDelayMillis = TimeUnit.SECONDS.toMillis(15L);

    public final StatCacheHandler cacheHandler;
    public volatile boolean scheduled;
    public Handler handler;

    public void scheduleFlush(final int event) {
        if (scheduled) {
            return;
        }
        scheduled = true;
        handler.postDelayed(this, flushDelayMillis);
    }

    @Override
    public void run() {
        scheduled = false;
        cacheHandler.requestUpload(0);
    }

    public StatScheduler(StatReporter statReporter) {
        cacheHandler = new StatCacheHandler(statReporter, this);
        // handler must be set before any 103 message is sent, because case 103 calls
        // scheduleFlush, which posts on it.
        handler = ConfigurableStratifyGroup.createHandler("com.talratra.guang.thread.statCache.time");
        // 清理已经上传的统计数据，并把上传中但未成功的数据重置为未上传状态。
        cacheHandler.requestFlush();
        // 此时再尝试上传一次
        cacheHandler.requestUpload(1);
        scheduleFlush(1);
    }

    @Override
    public void doStatistics(String eventName, JSONObject params) {
        Stat stat = new Stat();
        stat.sessionId = SceneUtil.newSessionId();
        stat.eventName = eventName;
        // Null params are stored as empty content, which the payload builder turns into an empty
        // params object.
        stat.content = params == null ? "" : params.toString();
        stat.statCacheTime = TimeCompat.currentTimeMillis();
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        Message message = cacheHandler.handler.obtainMessage(104, stat);
        cacheHandler.handler.sendMessage(message);
        // Sent after the insert on the same handler, so the count already includes this event.
        cacheHandler.requestUpload(20);
        scheduleFlush(3);
    }

    @Override
    public void flush() {
        cacheHandler.requestUpload(0);
    }
}
