/*
 * Drives the push receiver through the push library's delivery calls and reads back what it posts.
 * A custom message becomes a notification whose remote views carry the title, content and button
 * label, plus a ticking timer when the extras hold a countdown; tapping it starts the main screen
 * flagged as coming from a notification. An opened notification instead starts the splash screen
 * with its deep link as the intent data. Each test idles the main looper before reading, so that
 * work queued on the main thread has run.
 */
package com.garsafen.chat.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import cn.jpush.android.service.PushDelivery;
import com.garsafen.chat.MainActivity;
import com.garsafen.chat.R;
import com.garsafen.chat.ui.splash.SplashActivity;
import com.talratra.guang.PlatformSetup;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages as the push service hands them to the receiver the manifest registers. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopCountdown() {
        // Sets the receiver's countdown status flag back to true after each test, so a countdown
        // left running by one test does not carry into the next.
        MyReceiver.Companion.setUpdateCountDownStatus(true);
    }

    /**
     * Inflates the posted notification's content view into a throwaway frame and returns the text
     * of the given view, or null when that view is not visible, so a hidden countdown reads as
     * null.
     */
    private String shown(int viewId) {
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1510357);
        View view = notification.contentView.apply(app, new FrameLayout(app));
        TextView text = view.findViewById(viewId);
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : null;
    }

    @Test
    public void aCustomMessageShowsItsNotificationCountingDownAndItsTapOpensMain() throws Exception {
        PushDelivery.customMessage(app, "会员限时特惠", "今天开通立减30元", "{\"countdown\":3}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("会员限时特惠", shown(R.id.tv_title));
        assertEquals("今天开通立减30元", shown(R.id.tv_content));
        assertEquals("立即使用", shown(R.id.tv_ok));
        // The extras ask for a countdown of 3, so polling until it reads 00:00:02 shows the timer
        // has begun counting down rather than only being drawn once.
        PlatformSetup.waitFor(() -> "00:00:02".equals(shown(R.id.tv_count_down)));

        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1510357);
        notification.contentIntent.send();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_notification_skip", false));
    }

    @Test
    public void aMessageWithoutACountdownShowsNone() {
        PushDelivery.customMessage(app, "新人设上线", "快来试试", null);
        shadowOf(Looper.getMainLooper()).idle();
        // With null extras the countdown view stays hidden, and the button carries a different
        // label from the countdown case.
        assertEquals(null, shown(R.id.tv_count_down));
        assertEquals("立即领取", shown(R.id.tv_ok));
    }

    @Test
    public void anOpenedNotificationStartsTheSplashWithItsDeepLink() {
        PushDelivery.notificationOpened(app, "去看看", "lovekeyboard://com.zenroro.keyboard/intimacy");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("lovekeyboard://com.zenroro.keyboard/intimacy", next.getDataString());
    }
}
