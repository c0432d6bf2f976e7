/*
 * Checks the hidden entry on the about screen: nine taps on its container start nothing, the tenth
 * starts BackDoorActivity, and that screen shows the fetched user's id and the same channel YGSdk
 * reports for the about activity.
 */
package com.garsafen.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.garsafen.chat.ui.login.LoginActivityTest;
import com.garsafen.chat.datasupply.GlobalConfig;
import com.garsafen.chat.datasupply.UserInfoManage;
import com.talratra.guang.PlatformSetup;
import com.talratra.guang.adcore.core.YGSdk;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.backend.KeyboardBackend;

/** The about screen: ten taps in one visit open the debug screen, which shows the user id and the channel. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @BeforeClass
    public static void backend() {
        KeyboardBackend.start();
    }

    @Test
    public void theTenthTapOpensTheDebugScreenWithTheUserAndChannel() throws Exception {
        // Stores sign-in ids for device 300006 and fetches the user, so the debug screen has a
        // cached user to show; the wait needs code 0, not just any reply.
        LoginActivityTest.device("300006");
        AtomicInteger result = new AtomicInteger(-1);
        UserInfoManage.INSTANCE.getUserInfo(code -> {
            result.set(code);
            return kotlin.Unit.INSTANCE;
        });
        PlatformSetup.waitFor(() -> result.get() == 0);

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // All ten taps land on one activity instance, and after nine of them no activity may have
        // been started.
        for (int i = 0; i < 9; i++) about.getMDataBinding().clContainer.performClick();
        assertNull(shadowOf(about).getNextStartedActivity());
        about.getMDataBinding().clContainer.performClick();
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(BackDoorActivity.class.getName(), next.getComponent().getClassName());

        BackDoorActivity debug = Robolectric.buildActivity(BackDoorActivity.class, next).setup().get();
        assertEquals(GlobalConfig.INSTANCE.getUserBean().getUserId(), debug.getMDataBinding().tvUserIdValue.getText().toString());
        // The id shown is both the cached user's and the number given to device() above, tying the
        // user the backend returns to that device.
        assertEquals("300006", debug.getMDataBinding().tvUserIdValue.getText().toString());
        String channel = debug.getMDataBinding().tvChannelCodeValue.getText().toString();
        assertFalse(channel.isEmpty());
        assertEquals(YGSdk.getCurChannel(about), channel);
    }
}
