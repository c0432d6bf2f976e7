/*
 * Sets the stored flags, the enabled input method list and the overlay permission so a returning
 * user passes each condition the splash checks, then expects MainActivity as the next screen.
 */
package com.garsafen.chat.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import com.garsafen.base.utils.MMKVUtil;
import com.garsafen.chat.service.InputService;
import com.garsafen.chat.MainActivity;
import java.util.Collections;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/** The start of a returning user with the profile set, the keyboard enabled and the overlay allowed. */
@RunWith(RobolectricTestRunner.class)
public class SplashReturningUserTest {

    @BeforeClass
    public static void standIns() {
        SplashActivityTest.standIns();
    }

    @Test
    public void aReturningUserWithTheKeyboardOnAndTheOverlayAllowedGoesToMain() throws Exception {
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_agree_deal", true);
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_complete_set_info", true);
        InputMethodManager methods = RuntimeEnvironment.getApplication().getSystemService(InputMethodManager.class);
        // Registers InputService as the only enabled input method, under the package name
        // com.zenroro.keyboard.
        shadowOf(methods).setEnabledInputMethodInfoList(Collections.singletonList(
                new InputMethodInfo("com.zenroro.keyboard", InputService.class.getName(), "keyboard", null)));
        // With overlay drawing granted, the splash has no overlay permission left to ask for.
        ShadowSettings.setCanDrawOverlays(true);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Any next screen other than MainActivity fails the test.
        assertEquals(MainActivity.class.getName(), SplashActivityTest.nextScreen(activity).getComponent().getClassName());
    }
}
