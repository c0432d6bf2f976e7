/*
 * Runs the keyboard try-out screen from start to finish under Robolectric. It first sets up the
 * state the splash and the permission guide leave behind: a loaded global config, this keyboard in
 * the enabled list, and overlay permission granted. It then opens GuideExperienceActivity through
 * its companion start method from a plain host activity. Next it makes the system report this
 * keyboard as the default input method and creates InputService. After that it waits for the coach
 * mark and checks the chat list for the config's first two sample questions. A tap on the coach
 * mark, a sent question and the back button must then lead on to MainActivity and finish the
 * screen.
 */
package com.garsafen.chat.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import com.garsafen.chat.MainActivity;
import com.garsafen.chat.R;
import com.garsafen.chat.datasupply.GlobalConfig;
import com.garsafen.chat.service.InputService;
import com.garsafen.chat.ui.splash.SplashModel;
import com.talratra.guang.PlatformSetup;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;
import stubs.backend.KeyboardBackend;

/** The keyboard try-out, with its coach marks over the config's sample chat, then the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w393dp-h851dp-xxhdpi")
public class GuideExperienceActivityTest {

    /**
     * Runs once before any test in the class, so the config and chat requests these screens make
     * get answers.
     */
    @BeforeClass
    public static void backend() {
        KeyboardBackend.start();
    }

    /**
     * Walks the tree depth first and returns the list it was given. A view that is not VISIBLE is
     * skipped along with its whole subtree, so text under a GONE parent is never collected. An
     * EditText is collected too, because it extends TextView.
     */
    static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void theTryOutCoachesThroughTheSampleChatAndGoesOnToMain() throws Exception {
        // what the start and the permission guide left: the config, the keyboard enabled and the overlay allowed
        new SplashModel().getGlobalConfig(0);
        // getGlobalConfig completes asynchronously, so the test polls until the bean is set. Later
        // steps read sample questions from it and would fail on null.
        PlatformSetup.waitFor(() -> GlobalConfig.INSTANCE.getConfigBean() != null);
        GuidePermissionActivityTest.enableKeyboard();
        ShadowSettings.setCanDrawOverlays(true);
        Activity permission = Robolectric.buildActivity(Activity.class).setup().get();
        // start only records an intent on the host's shadow. The activity is then built from that
        // exact intent so it receives the extras start put in.
        GuideExperienceActivity.Companion.start(permission, 0);
        GuideExperienceActivity activity = Robolectric.buildActivity(GuideExperienceActivity.class,
                shadowOf(permission).getNextStartedActivity()).setup().get();
        EditText input = activity.findViewById(R.id.et_bottom);
        assertEquals("点击右侧悬浮球，切换至AI Chat Keyboard", input.getHint().toString());
        assertTrue(GuidePermissionActivityTest.shownVideo(activity).endsWith("/" + R.raw.video_experience_guide));

        // the floating button's picker switches to this keyboard, and the system starts it
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                "com.zenroro.keyboard/" + InputService.class.getName());
        // Setting the secure default input method and creating the service play the part of the
        // user picking this keyboard. The coach mark is awaited rather than asserted at once
        // because it shows up after that switch.
        Robolectric.buildService(InputService.class).create();
        View decor = activity.getWindow().getDecorView();
        PlatformSetup.waitFor(() -> decor.findViewById(R.id.fl_guide_container) != null);
        List<String> chat = texts(activity.findViewById(R.id.recycler_view), new ArrayList<>());
        assertTrue(chat.contains(GlobalConfig.INSTANCE.getConfigBean().getQuesExample().get(0).getTitle()));
        assertTrue(chat.contains(GlobalConfig.INSTANCE.getConfigBean().getQuesExample().get(1).getTitle()));
        View coachMark = decor.findViewById(R.id.fl_guide_container);
        assertEquals("复制对方的话", ((TextView) coachMark.findViewById(R.id.tv_message)).getText().toString());

        // tapping the coach mark hands on to the keyboard; a sent question gets the try-out's answer
        coachMark.performClick();
        assertTrue(input.hasFocus());
        input.setText("今天好累啊");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        String done = activity.getString(R.string.str_experience_result_tip);
        // The try-out's answer arrives asynchronously, so the test polls a fresh text scan until
        // the result tip appears. It then checks that the user's own sent line is in the list as
        // well.
        PlatformSetup.waitFor(() -> texts(activity.findViewById(R.id.recycler_view), new ArrayList<>()).contains(done));
        assertTrue(texts(activity.findViewById(R.id.recycler_view), new ArrayList<>()).contains("今天好累啊"));

        // Back must open MainActivity and finish this screen, so the try-out is not left in the
        // back stack.
        activity.findViewById(R.id.iv_back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
