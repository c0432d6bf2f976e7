/*
 * Runs the home tab for a returning user whose coach mark is still pending. It checks the intimacy
 * value, waits for the nine-item persona grid and the discount float, and confirms the mentor
 * banner is hidden. Tapping the float opens PromotionDialog. A failed payment leaves the unpaid
 * badge, and dismissing the coach mark offers the unpaid dialog with its prices and countdown.
 * After the user is made a member, a pause and resume bring up the mentor banner, which opens
 * WebViewActivity on the config's link. dismissCoachMark, unpaidDialog and tap are public helpers
 * for use by other tests.
 */
package com.garsafen.chat.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.garsafen.chat.MainActivity;
import com.garsafen.chat.R;
import com.garsafen.chat.ReturningUser;
import com.garsafen.chat.bean.UserBean;
import com.garsafen.chat.databinding.FragmentHomeBinding;
import com.garsafen.chat.datasupply.GlobalConfig;
import com.garsafen.chat.dialog.PromotionDialog;
import com.garsafen.chat.dialog.UnpaidDialog;
import com.garsafen.chat.ui.WebViewActivity;
import com.garsafen.chat.ui.splash.SplashModel;
import com.garsafen.chat.ui.subscribe.SubscribeStartTest;
import com.talratra.guang.PlatformSetup;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.KeyboardBackend;

/** The home tab: intimacy, the 3x3 grid, the discount float and its unpaid order, the members' mentor banner. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Clears the shared config singleton and ReturningUser's setup after each test, so the next
     * test in the same process starts without them.
     */
    @After
    public void noConfig() {
        GlobalConfig.INSTANCE.setConfigBean(null);
        ReturningUser.off();
    }

    @Test
    public void homeShowsTheUsersPersonasAndOffersTheDiscountThenTheMentorToAMember() throws Exception {
        SubscribeStartTest.returningUserStart(); // home's coach mark not yet dismissed
        UserBean user = ReturningUser.login("13800000017");
        // The config request must finish with result 1 before MainActivity is built, because home
        // reads the config as it sets up.
        assertEquals(Integer.valueOf(1), ReturningUser.await(new SplashModel().getGlobalConfig(0)));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // FragmentPagerAdapter tags each page fragment "android:switcher:" plus the pager id plus
        // the position, so ":0" picks the first tab.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_page + ":0");
        FragmentHomeBinding binding = home.getMDataBinding();

        assertEquals("30", binding.tvIntimacyPercent.getText().toString());
        RecyclerView grid = binding.rvGridKey;
        // The grid and the float both fill in asynchronously, so the test waits until both hold
        // before reading items.
        PlatformSetup.waitFor(() -> binding.floatingMx.getVisibility() == View.VISIBLE && grid.getAdapter().getItemCount() == 9);
        List<String> names = new ArrayList<>();
        // findViewHolderForAdapterPosition returns null for unbound positions, so this loop relies
        // on all nine cells being laid out.
        for (int i = 0; i < 9; i++) {
            names.add(((TextView) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_personal_setting)).getText().toString());
        }
        assertEquals(List.of("暖心学长", "高冷总裁", "搞笑达人", "文艺青年", "阳光运动男", "贴心小棉袄", "御姐", "元气少女", "毒舌闺蜜"), names);
        assertEquals(View.GONE, binding.ivStreamGuidance.getVisibility());

        // The float gets a real down and up through tap instead of performClick, so its own touch
        // handling decides whether a tap happened.
        tap(binding.floatingMx);
        PromotionDialog promotion = (PromotionDialog) main.getSupportFragmentManager().findFragmentByTag("PromotionDialog");
        promotion.getMDataBinding().flOk.performClick();
        PlatformSetup.waitFor(() -> "支付失败，没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, binding.clUnpaid.getVisibility());
        // dismissing the coach mark offers the unpaid order, and the badge offers it again
        dismissCoachMark(main);
        UnpaidDialog unpaid = unpaidDialog(main);
        assertEquals("168", unpaid.getMDataBinding().tvPrice.getText().toString());
        assertEquals("117", unpaid.getMDataBinding().tvDiscountPrice.getText().toString());
        // The pattern accepts times from 00:10:00 through 00:14:59; for example, 00:14:32 matches,
        // while 00:15:00 and 00:09:59 do not.
        PlatformSetup.waitFor(() -> unpaid.getMDataBinding().tvCountDownPrice.getText().toString().matches("00:1[0-4]:\\d\\d"));
        unpaid.getMDataBinding().ivClose.performClick();
        // Idling the main looper lets the close finish before the badge is tapped. The next dialog
        // must then be a new instance, not the dismissed one.
        shadowOf(Looper.getMainLooper()).idle();
        binding.clUnpaid.performClick();
        assertNotSame(unpaid, unpaidDialog(main));

        KeyboardBackend.setVip(user.getUserXid(), 30);
        ReturningUser.refresh();
        // Membership is set on the backend and refreshed, and the pause and resume make home
        // re-read it so the banner can appear.
        controller.pause().resume();
        PlatformSetup.waitFor(() -> binding.ivStreamGuidance.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, binding.ivStreamGuidance.getVisibility());
        binding.ivStreamGuidance.performClick();
        Intent web = null;
        // Drains every recorded start and keeps the last WebViewActivity intent. Starts that are
        // not for that class, including implicit intents with no component, are skipped.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(WebViewActivity.class.getName())) web = i;
        }
        assertEquals(GlobalConfig.INSTANCE.getConfigBean().getAdMXLinkUrl(), web.getStringExtra(WebViewActivity.PARAM_URL));
    }

    /** Taps away home's coach mark, laid over the window above the screen. */
    public static void dismissCoachMark(MainActivity main) {
        // The coach mark is taken as the decor view's last child. The tv_know check confirms it is
        // the coach mark before it is clicked.
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        View guide = decor.getChildAt(decor.getChildCount() - 1);
        assertNotNull(guide.findViewById(R.id.tv_know));
        guide.performClick();
    }

    public static UnpaidDialog unpaidDialog(MainActivity main) throws Exception {
        // The dialog is added to the fragment manager asynchronously, so it is awaited by tag
        // before the cast.
        PlatformSetup.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("UnpaidDialog") != null);
        return (UnpaidDialog) main.getSupportFragmentManager().findFragmentByTag("UnpaidDialog");
    }

    /**
     * Sends a down and an up at (5, 5) in the view's own coordinates, 80 ms apart, then idles the
     * main looper so posted click work runs before returning.
     */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
