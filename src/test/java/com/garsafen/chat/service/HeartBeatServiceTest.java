/*
 * Follows the heartbeat from the push set-up to the backend. The private initPush step is invoked
 * by reflection and must start HeartBeatService; the test then starts that service by hand and
 * counts the beats the backend records for the device, one straight away and another after a
 * minute of main looper time, each carrying the push registration id. Once the keyboard is the
 * default input method, the main screen is marked destroyed and no activity is open, the next beat
 * stops the service and no further beats arrive.
 */
package com.garsafen.chat.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import cn.jpush.android.api.JPushInterface;
import com.garsafen.base.ActivityManager;
import com.garsafen.base.const_.JsonUtils;
import com.garsafen.base.utils.MMKVUtil;
import com.garsafen.chat.datasupply.IPMConstKt;
import com.garsafen.chat.sdk.XMSdkHelper;
import com.talratra.guang.PlatformSetup;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import stubs.backend.KeyboardBackend;

/** The heartbeat the SDK's set-up starts once the push token arrives, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HeartBeatServiceTest {
    @BeforeClass
    public static void standIns() {
        KeyboardBackend.start();
    }

    @After
    public void reset() {
        // These flags and ids are static and live for the whole JVM, so they are cleared after
        // each test to keep later tests from inheriting them.
        IPMConstKt.setMainDestroy(false);
        IPMConstKt.setHeartBeatIsRunning(false);
        JsonUtils.userId = JsonUtils.deviceId = JsonUtils.pushToken = null;
    }

    @Test
    public void theTokenStartsABeatEveryMinuteUntilTheKeyboardRunsAlone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the ids the SDK's device sign-in stores, read from storage as in a new process
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_user_id", "300001");
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_devices_id", "device-300001");
        // Cleared so the ids are read again from the store written above, as a fresh process
        // would.
        JsonUtils.userId = JsonUtils.deviceId = JsonUtils.pushToken = null;
        // the push part of XMSdkHelper.initSdk (the rest signs in and starts the SDK, left out of the shared JVM)
        Method initPush = XMSdkHelper.class.getDeclaredMethod("initPush", Application.class, boolean.class);
        initPush.setAccessible(true);
        initPush.invoke(XMSdkHelper.INSTANCE, app, true);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(HeartBeatService.class.getName(), started.getComponent().getClassName());

        // Robolectric does not run a started service by itself, so the captured intent is replayed
        // through a controller that creates the service and delivers one start command.
        ServiceController<HeartBeatService> service = Robolectric.buildService(HeartBeatService.class, started).create().startCommand(0, 1);
        String token = JPushInterface.getRegistrationID(app);
        String device = "device-300001";
        // The first beat arrives without advancing the clock; the second needs the main looper
        // moved on by sixty seconds.
        PlatformSetup.waitFor(() -> KeyboardBackend.heartbeats(device).size() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        PlatformSetup.waitFor(() -> KeyboardBackend.heartbeats(device).size() == 2);
        // Both beats carry the push registration id, read back from the push SDK rather than
        // written into the test.
        assertEquals(Arrays.asList(token, token), KeyboardBackend.heartbeats(device));

        // the keyboard selected, the main screen closed and no screen open: the next beat stops the service
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                "com.zenroro.keyboard/com.garsafen.chat.service.InputService");
        IPMConstKt.setMainDestroy(true);
        ActivityManager.INSTANCE.finishAllActivity();
        // With all three conditions set, one more minute lets the next scheduled beat see them and
        // stop the service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertFalse(IPMConstKt.getHeartBeatIsRunning());
        service.destroy();
        // A service that stopped itself must not start itself again when destroyed, unlike the
        // service destroyed while beating in the other test.
        assertEquals(null, shadowOf(app).getNextStartedService());
        // Two more minutes of looper time plus a short real wait give any stray beat time to reach
        // the backend; the count staying at 2 shows none did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        Thread.sleep(500);
        assertEquals(2, KeyboardBackend.heartbeats(device).size());
    }

    @Test
    public void destroyedWhileBeatingItStartsItselfAgain() {
        // Destroyed straight after create, without having stopped itself, the service asks to be
        // started again.
        Robolectric.buildService(HeartBeatService.class).create().destroy();
        Intent restarted = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(HeartBeatService.class.getName(), restarted.getComponent().getClassName());
    }
}
