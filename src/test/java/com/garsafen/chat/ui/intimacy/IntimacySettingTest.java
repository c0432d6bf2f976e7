/*
 * Checks that the intimacy value set on the ruler is saved and shown again on home. A returning
 * user opens MainActivity and sees home's starting value of 30. The test follows the 设置亲密度 link to
 * IntimacySettingActivity, drags the ruler until it reads 60, and confirms the new label. The
 * confirm button must finish the screen. The backend must then hold 60, and home must show 60
 * after a pause and resume. The drag helper sends a slow, step-by-step move that stops as soon as
 * the ruler's value reaches the target.
 */
package com.garsafen.chat.ui.intimacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import com.garsafen.chat.MainActivity;
import com.garsafen.chat.R;
import com.garsafen.chat.ReturningUser;
import com.garsafen.chat.databinding.ActivityIntimacySettingBinding;
import com.garsafen.chat.ui.home.HomeFragment;
import com.garsafen.chat.view.CalibratedScaleView;
import com.talratra.guang.PlatformSetup;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The intimacy ruler, opened from home's "设置亲密度". */
@RunWith(RobolectricTestRunner.class)
public class IntimacySettingTest {

    @BeforeClass
    public static void standIns() {
        // ReturningUser's class-level setup runs once, before either per-test login.
        ReturningUser.standIns();
    }

    @After
    public void off() {
        // Undoes the per-test ReturningUser setup after each test.
        ReturningUser.off();
    }

    @Test
    public void theValueSetOnTheRulerIsSentAndShownBack() throws Exception {
        ReturningUser.on("device-intimacy");
        ReturningUser.login("13800000015");
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_page + ":0");
        // Home shows the user's stored value of 30 before the ruler changes anything.
        assertEquals("30", home.getMDataBinding().tvIntimacyPercent.getText().toString());
        home.getMDataBinding().tvSetIntimacy.performClick();
        Intent next = null;
        // Drains every recorded start and keeps the last intent aimed at the intimacy screen;
        // starts without a component are skipped.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(IntimacySettingActivity.class.getName())) next = i;
        }
        IntimacySettingActivity screen = Robolectric.buildActivity(IntimacySettingActivity.class, next).setup().get();
        ActivityIntimacySettingBinding binding = screen.getMDataBinding();
        // the relation names of close/list
        PlatformSetup.waitFor(() -> "朋友".equals(binding.tvIntimacyDesc.getText().toString()));

        drag(binding.rulerView, 60);
        assertEquals("60", binding.tvIntimacyPercent.getText().toString());
        assertEquals("暧昧", binding.tvIntimacyDesc.getText().toString());
        binding.tvExperienceKeyboard.performClick();
        // Confirming saves and finishes asynchronously, so the test waits for finishing before
        // reading the backend.
        PlatformSetup.waitFor(screen::isFinishing);

        assertEquals(60, ReturningUser.refresh().getExtra().getClose());
        // A pause and resume make home re-read the user, so its label moves from 30 to 60 without
        // rebuilding the activity.
        mainController.pause().resume();
        assertEquals("60", home.getMDataBinding().tvIntimacyPercent.getText().toString());
    }

    /** A slow finger drag to the left until the ruler reads {@code to}, then let go. */
    static void drag(CalibratedScaleView ruler, int to) {
        // The finger goes down at the ruler's centre, and every event keeps this down time, as one
        // gesture does.
        long down = SystemClock.uptimeMillis();
        float x = ruler.getWidth() / 2f, y = ruler.getHeight() / 2f;
        ruler.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        long t = down;
        // Each step moves one tickSpacing to the left, 500 ms after the last event, so the pace
        // stays slow. The loop stops once the ruler reads at least `to`, or after 2000 moves; if
        // the ruler already reads at least `to`, it makes no move at all.
        for (int i = 0; i < 2000 && ruler.getCurrentValue() < to; i++) {
            x -= ruler.tickSpacing;
            ruler.dispatchTouchEvent(MotionEvent.obtain(down, t += 500, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The finger lifts 2000 ms after the last move, then the main looper is idled so the ruler
        // settles before callers read it.
        ruler.dispatchTouchEvent(MotionEvent.obtain(down, t + 2000, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
