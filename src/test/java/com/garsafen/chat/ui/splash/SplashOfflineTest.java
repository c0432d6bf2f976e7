/*
 * Starts the splash with no network and no stored user, and waits for the dialog tagged
 * commonHintDialog.
 */
package com.garsafen.chat.ui.splash;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import com.talratra.guang.PlatformSetup;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start without network and without a cached user. */
@RunWith(RobolectricTestRunner.class)
public class SplashOfflineTest {

    @BeforeClass
    public static void standIns() {
        SplashActivityTest.standIns();
    }

    @Test
    public void offlineWithoutACachedUserOffersRetryOrExit() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both calls are made: one marks the default network inactive and the other makes the
        // active network info read as null.
        shadowOf(connectivity).setDefaultNetworkActive(false);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The test passes once that dialog is added; this wait is its only check.
        PlatformSetup.waitFor(() -> SplashActivityTest.dialog(activity, "commonHintDialog") != null);
    }
}
