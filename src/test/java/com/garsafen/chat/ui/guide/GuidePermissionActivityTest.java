/*
 * Covers the two-step permission guide and provides helpers that GuideExperienceActivityTest
 * reuses: one enables this keyboard on the InputMethodManager shadow, the other reads the URI
 * given to the guide's video. The test taps the first row and expects the input-method settings
 * intent. It then enables the keyboard and cycles the activity through a stop and resume, as a
 * return from settings would, and checks the second step's arrow and video. Tapping the second row
 * must ask for overlay permission for the app's package. Once that is granted and the screen
 * resumes again, it must start FloatActionButtonService and the try-out, then finish. The started
 * service must add exactly one window view holding the float button.
 */
package com.garsafen.chat.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.VideoView;
import com.garsafen.chat.R;
import com.garsafen.chat.service.FloatActionButtonService;
import com.garsafen.chat.service.InputService;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Enabling the keyboard, allowing the overlay, and the floating button that switches to the keyboard. */
@RunWith(RobolectricTestRunner.class)
public class GuidePermissionActivityTest {

    /** The system settings enable this keyboard, as the user does on the input-method settings screen. */
    static void enableKeyboard() {
        // setEnabledInputMethodInfoList replaces the whole list, so after this call this keyboard
        // is the only enabled input method on the shadow.
        InputMethodManager methods = RuntimeEnvironment.getApplication().getSystemService(InputMethodManager.class);
        shadowOf(methods).setEnabledInputMethodInfoList(Collections.singletonList(
                new InputMethodInfo("com.zenroro.keyboard", InputService.class.getName(), "keyboard", null)));
    }

    /**
     * getVideoURIString is the shadow's record of the URI set on the nested VideoView. Callers
     * compare only its trailing "/" plus raw resource id.
     */
    static String shownVideo(Activity activity) {
        VideoView video = activity.findViewById(R.id.player_view).findViewById(R.id.fk_player_video_view);
        return shadowOf(video).getVideoURIString();
    }

    /**
     * Every request from this screen is read back from shadows, so the settings screens are never
     * really opened.
     */
    @Test
    public void theTwoStepsOpenTheSettingsAndThenStartTheFloatingButtonAndTheTryOut() {
        Application app = RuntimeEnvironment.getApplication();
        Activity setInfo = Robolectric.buildActivity(Activity.class).setup().get();
        GuidePermissionActivity.Companion.start(setInfo);
        ActivityController<GuidePermissionActivity> controller =
                Robolectric.buildActivity(GuidePermissionActivity.class, shadowOf(setInfo).getNextStartedActivity()).setup();
        GuidePermissionActivity activity = controller.get();
        assertTrue(shownVideo(activity).endsWith("/" + R.raw.video_guide_new_system_dialog));

        activity.findViewById(R.id.rl_first).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        enableKeyboard();
        // The full lifecycle cycle plays the return from the settings screen. The assertions that
        // follow expect the screen to update step two when it comes back to the foreground.
        controller.pause().stop().restart().start().resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_second_to_permission).getVisibility());
        assertTrue(shownVideo(activity).endsWith("/" + R.raw.video_guide_new_open_dialog));

        activity.findViewById(R.id.rl_second).performClick();
        // The overlay screen is started for a result, so its intent sits in the for-result queue
        // and not in the one getNextStartedActivity reads.
        IntentForResult overlay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        assertEquals("package:com.zenroro.keyboard", overlay.intent.getDataString());
        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().stop().restart().start().resume();

        // getNextStartedService takes the first service intent recorded on the application's
        // shadow. That intent is reused below to build the real service.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(FloatActionButtonService.class.getName(), service.getComponent().getClassName());
        assertEquals(GuideExperienceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // the service puts its button over other apps
        Robolectric.buildService(FloatActionButtonService.class, service).create().startCommand(0, 1);
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf(app.getSystemService(WindowManager.class));
        // Filtering by iv_float and expecting a count of one catches both a missing button and a
        // second copy.
        assertEquals(1, windows.getViews().stream().filter(v -> v.findViewById(R.id.iv_float) != null).count());
    }
}
