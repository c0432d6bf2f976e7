package com.garsafen.chat.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import com.garsafen.base.utils.MMKVUtil;
import com.garsafen.chat.R;
import com.garsafen.chat.datasupply.GlobalConfig;
import com.garsafen.chat.dialog.UserAgreementDialog;
import com.garsafen.chat.ui.guide.GuideSetInfoActivity;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.KeyboardBackend;
import stubs.platform.SdkPlatform;

/** The start: the manifest's application and launcher, against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void standIns() {
        KeyboardBackend.start();
        SdkPlatform.start();
    }

    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    private static Fragment dialog(SplashActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void firstStartShowsTheAgreementWithTheConfigsLinksAndRefusingCloses() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertNotNull(activity.findViewById(R.id.fl_container));
        assertTrue(activity.getMViewModel() instanceof SplashViewModel);
        assertEquals(activity, activity.getMDataBinding().getLifecycleOwner());

        assertTrue(waitFor(() -> dialog(activity, "userAgreementDialog") != null));
        assertTrue(GlobalConfig.INSTANCE.getUserAgreementUrl().startsWith("https://"));
        assertEquals(GlobalConfig.INSTANCE.getConfigBean().getUserAgreement(), GlobalConfig.INSTANCE.getUserAgreementUrl());

        UserAgreementDialog agreement = (UserAgreementDialog) dialog(activity, "userAgreementDialog");
        agreement.getMDataBinding().tvBtnNo.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreeingSignsTheDeviceInAndRoutesANewUserToSetInfo() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(waitFor(() -> dialog(activity, "userAgreementDialog") != null));
        ((UserAgreementDialog) dialog(activity, "userAgreementDialog")).getMDataBinding().tvBtn.performClick();

        // the notification permission request (an intent without a component) comes first; the route follows
        Intent[] next = new Intent[1];
        assertTrue(waitFor(() -> {
            for (Intent i; next[0] == null && (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null) next[0] = i;
            }
            return next[0] != null;
        }));
        assertEquals(GuideSetInfoActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(!MMKVUtil.INSTANCE.getInformation("key_mm_kv_user_id", "").isEmpty());
        assertTrue(!MMKVUtil.INSTANCE.getInformation("key_mm_kv_devices_id", "").isEmpty());
        assertTrue(MMKVUtil.INSTANCE.getInformation("key_mm_kv_agree_deal", false));
    }

    @Test
    public void offlineWithoutACachedUserOffersRetryOrExit() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setDefaultNetworkActive(false);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(waitFor(() -> dialog(activity, "commonHintDialog") != null));
    }
}
