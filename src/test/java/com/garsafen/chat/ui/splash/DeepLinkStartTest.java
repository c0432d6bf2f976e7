/*
 * Starts the app the way a link does: it resolves the activity the manifest declares for a
 * browsable VIEW intent on the lovekeyboard scheme, launches SplashActivity with that intent, and
 * checks that the started intents are MainActivity and the link's screen. The agreement and
 * profile flags are set first, so the splash takes the returning-user route.
 */
package com.garsafen.chat.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import androidx.lifecycle.Lifecycle;
import com.garsafen.base.utils.MMKVUtil;
import com.garsafen.chat.MainActivity;
import com.garsafen.chat.ui.intimacy.IntimacySettingActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A returning user's start from a deep link, opened through the manifest's VIEW filter. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkStartTest {

    @BeforeClass
    public static void standIns() {
        SplashActivityTest.standIns();
    }

    @Test
    public void aLinkStartsTheAppAtItsScreen() throws Exception {
        // These two flags mark a user who has agreed and completed the profile, the same pair the
        // returning-user test sets.
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_agree_deal", true);
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_complete_set_info", true);
        Application app = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("lovekeyboard://com.zenroro.keyboard/intimacy"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // If no manifest filter matches, resolveActivity returns null and this line throws;
        // setting the class name makes the intent explicit.
        view.setClassName(app, app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();

        // nextScreen takes started intents until one has a component, and the next call below must
        // then yield MainActivity.
        Intent screen = SplashActivityTest.nextScreen(splash);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(IntimacySettingActivity.class.getName(), screen.getComponent().getClassName());
        IntimacySettingActivity shown = Robolectric.buildActivity(IntimacySettingActivity.class, screen).setup().get();
        // The link's screen, built from the intent the splash started, reaches the resumed state.
        assertEquals(Lifecycle.State.RESUMED, shown.getLifecycle().getCurrentState());
    }
}
