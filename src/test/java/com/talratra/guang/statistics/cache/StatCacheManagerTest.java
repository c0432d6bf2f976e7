/*
 * Caches two events through StatCacheManager and flushes them, then checks that SdkPlatform
 * received each of them once, with its params and session id. The database must afterwards mark
 * both rows uploaded. uploaded filters the received events by name, and confirmedRows counts rows
 * with uploaded = 1 on a worker thread.
 */
package com.talratra.guang.statistics.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import com.google.gson.JsonObject;
import com.talratra.guang.PlatformSetup;
import com.talratra.guang.statistics.EventFilterInterceptor;
import com.talratra.guang.statistics.StatDatabaseHolder;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.platform.SdkPlatform;

@RunWith(RobolectricTestRunner.class)
public class StatCacheManagerTest {

    /**
     * Each call filters a fresh snapshot of everything SdkPlatform has received, matching the
     * top-level eventName field.
     */
    private static List<JsonObject> uploaded(String eventName) {
        return SdkPlatform.events().stream().filter(e -> eventName.equals(e.get("eventName").getAsString()))
            .collect(java.util.stream.Collectors.toList());
    }

    /** Rows the platform has confirmed, counted on a worker thread (Room refuses the main thread). */
    private static int confirmedRows() throws Exception {
        // Waits at most 10 seconds for the worker's count.
        return Executors.newSingleThreadExecutor().submit(() -> {
            try (Cursor cursor = StatDatabaseHolder.getDatabase().query("SELECT count(*) FROM table_stat_event WHERE uploaded = 1", null)) {
                cursor.moveToFirst();
                return cursor.getInt(0);
            }
        }).get(10, TimeUnit.SECONDS);
    }

    @Test
    public void flushUploadsTheCachedEventsAndMarksThemUploaded() throws Exception {
        Application app = PlatformSetup.start();
        StatCacheManager manager = StatCacheManager.getInstance(app);
        // The manager is set up with its interceptor before any event is recorded.
        manager.init(new EventFilterInterceptor(null));
        manager.doStatistics("lianxz_common_event", new JSONObject().put("page_name", "首页"));
        // Null params are accepted, so an event can carry no parameters.
        manager.doStatistics("app_start", null);

        manager.flush();
        // Both events must arrive exactly once each after the flush.
        PlatformSetup.waitFor(() -> uploaded("app_start").size() == 1 && uploaded("lianxz_common_event").size() == 1);

        JsonObject event = uploaded("lianxz_common_event").get(0);
        assertEquals("首页", event.getAsJsonObject("params").get("page_name").getAsString());
        // The top-level sessionId must also appear inside params as event_sessionId.
        assertEquals(event.get("sessionId"), event.getAsJsonObject("params").get("event_sessionId"));
        // Rows are marked uploaded separately from delivery, so this needs its own wait; the
        // checked exception is wrapped because a BooleanSupplier cannot throw one.
        PlatformSetup.waitFor(() -> {
            try {
                return confirmedRows() == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // At least the two flushed events are present; others may also have reached the platform.
        assertTrue(SdkPlatform.events().size() >= 2);
    }
}
