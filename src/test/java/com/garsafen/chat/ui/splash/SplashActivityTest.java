package com.garsafen.chat.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import com.garsafen.chat.R;
import com.garsafen.chat.datasupply.GlobalConfig;
import com.garsafen.chat.dialog.UserAgreementDialog;
import com.talratra.guang.PlatformSetup;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.backend.KeyboardBackend;
import stubs.platform.SdkPlatform;

/**
 * The start: the manifest's application and launcher, against the stand-in servers. Each start scenario is a class
 * of its own, run in a JVM of its own (surefire execution own-process), as each start on a phone is a new process.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void standIns() {
        // Every splash class reuses this, so the backend and the platform run before the first
        // activity is built.
        KeyboardBackend.start();
        SdkPlatform.start();
    }

    static Fragment dialog(SplashActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void firstStartShowsTheAgreementWithTheConfigsLinksAndRefusingCloses() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertNotNull(activity.findViewById(R.id.fl_container));
        assertTrue(activity.getMViewModel() instanceof SplashViewModel);
        assertEquals(activity, activity.getMDataBinding().getLifecycleOwner());

        // The dialog shows asynchronously. Once it is up, the agreement URL has to equal the one
        // in the fetched config.
        PlatformSetup.waitFor(() -> dialog(activity, "userAgreementDialog") != null);
        assertTrue(GlobalConfig.INSTANCE.getUserAgreementUrl().startsWith("https://"));
        assertEquals(GlobalConfig.INSTANCE.getConfigBean().getUserAgreement(), GlobalConfig.INSTANCE.getUserAgreementUrl());

        UserAgreementDialog agreement = (UserAgreementDialog) dialog(activity, "userAgreementDialog");
        // Refusing finishes the activity at once, with no wait.
        agreement.getMDataBinding().tvBtnNo.performClick();
        assertTrue(activity.isFinishing());
    }

    /** The next screen started; the notification permission request (an intent without a component) is passed over. */
    static Intent nextScreen(SplashActivity activity) throws Exception {
        // A one-slot array, because the lambda can't assign a local variable.
        Intent[] next = new Intent[1];
        PlatformSetup.waitFor(() -> {
            // Drains started intents in order and stops at the first with a component. Skipped
            // intents are consumed, so later reads don't see them.
            for (Intent i; next[0] == null && (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null) next[0] = i;
            }
            return next[0] != null;
        });
        return next[0];
    }
}
