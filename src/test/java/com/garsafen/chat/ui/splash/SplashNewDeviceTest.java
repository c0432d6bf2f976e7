/*
 * Runs the first start on a device with no stored user: it waits for the agreement dialog, taps
 * its agree button, and checks where the splash routes next and what it stored. It ends by waiting
 * for SdkPlatform to have recorded at least one event.
 */
package com.garsafen.chat.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.garsafen.base.utils.MMKVUtil;
import com.garsafen.chat.dialog.UserAgreementDialog;
import com.garsafen.chat.ui.guide.GuideSetInfoActivity;
import com.talratra.guang.PlatformSetup;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.platform.SdkPlatform;

/** The start on a new device: agreeing signs the device in and routes to setting the profile. */
@RunWith(RobolectricTestRunner.class)
public class SplashNewDeviceTest {

    @BeforeClass
    public static void standIns() {
        SplashActivityTest.standIns();
    }

    @Test
    public void agreeingSignsTheDeviceInAndRoutesANewUserToSetInfo() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The dialog is added asynchronously, so its tag is polled.
        PlatformSetup.waitFor(() -> SplashActivityTest.dialog(activity, "userAgreementDialog") != null);
        ((UserAgreementDialog) SplashActivityTest.dialog(activity, "userAgreementDialog")).getMDataBinding().tvBtn.performClick();

        Intent next = SplashActivityTest.nextScreen(activity);
        // A new user is routed to profile setup rather than to MainActivity.
        assertEquals(GuideSetInfoActivity.class.getName(), next.getComponent().getClassName());
        // Agreeing has stored a user id, a device id and the agreement flag, the same flag the
        // returning-user tests set before starting.
        assertTrue(!MMKVUtil.INSTANCE.getInformation("key_mm_kv_user_id", "").isEmpty());
        assertTrue(!MMKVUtil.INSTANCE.getInformation("key_mm_kv_devices_id", "").isEmpty());
        assertTrue(MMKVUtil.INSTANCE.getInformation("key_mm_kv_agree_deal", false));
        // the statistics of the start reach the platform
        PlatformSetup.waitFor(() -> !SdkPlatform.events().isEmpty());
    }
}
