/*
 * Runs a whole purchase flow across activities. returningUserStart takes the splash to
 * MainActivity and returns the user id it stored, then a phone login follows and the subscription
 * page is driven, with its orders read back from SdkPlatform through mine(). The page and
 * main-screen controllers are kept so both can be paused and resumed after the order is paid,
 * because the label and banner are checked only after a resume. GlobalConfig, updated by
 * ReturningUser.refresh(), holds the VIP state checked between steps.
 */
package com.garsafen.chat.ui.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import androidx.recyclerview.widget.RecyclerView;
import com.garsafen.base.utils.MMKVUtil;
import com.garsafen.chat.MainActivity;
import com.garsafen.chat.R;
import com.garsafen.chat.ReturningUser;
import com.garsafen.chat.datasupply.GlobalConfig;
import com.garsafen.chat.dialog.SubscribeAgreeDialog;
import com.garsafen.chat.dialog.UnpaidDialog;
import com.garsafen.chat.service.InputService;
import com.garsafen.chat.ui.home.HomeFragment;
import com.garsafen.chat.ui.home.HomeTest;
import com.garsafen.chat.ui.login.LoginActivity;
import com.garsafen.chat.ui.login.LoginActivityTest;
import com.garsafen.chat.ui.splash.SplashActivity;
import com.google.gson.JsonObject;
import com.talratra.guang.PlatformSetup;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.KeyboardBackend;
import stubs.platform.SdkPlatform;

/**
 * A returning user's start (the SDK signed in), a phone login, then the subscription page: the backend's prices with
 * the new-user countdown, a WeChat purchase that makes an order the platform keeps unpaid (home offers it again), and
 * membership once the test pays that order, which opens home's members-only mentor banner.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeStartTest {

    @Test
    public void anOrderStaysUnpaidUntilPaidThenUserInfoMakesTheUserVip() throws Exception {
        String platformUser = returningUserStart();

        LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800000003");

        // The controller is kept so the page can be paused and resumed once the order is paid.
        ActivityController<SubscribeActivity> page = Robolectric.buildActivity(SubscribeActivity.class).setup();
        SubscribeActivity subscribe = page.get();
        RecyclerView options = subscribe.getMDataBinding().recyclerViewBuyOption;
        // The backend's prices arrive as four buy options.
        PlatformSetup.waitFor(() -> options.getAdapter().getItemCount() == 4);
        assertEquals(View.VISIBLE, subscribe.getMDataBinding().rlCountdown.getVisibility());
        // The countdown's parts are joined and must read between 00:10:00 and 00:14:59, for
        // example 00:14:52 shortly after opening.
        PlatformSetup.waitFor(() -> String.join("", subscribe.getMDataBinding().ctView.getTextList()).matches("00:1[0-4]:\\d\\d"));
        assertEquals("未开通", subscribe.getMDataBinding().tvVipLabel.getText().toString());

        LoginActivityTest.tap(subscribe.getMDataBinding().tvSubscribe);
        // Idling the main looper runs pending work, so the agreement dialog is attached before it
        // is looked up by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        SubscribeAgreeDialog agree = (SubscribeAgreeDialog) subscribe.getSupportFragmentManager().findFragmentByTag("SubscribeAgreeDialog");
        agree.getMDataBinding().tvOk.performClick();
        // mine() keeps only this user's orders, so a size of one means the tap created exactly one
        // order.
        PlatformSetup.waitFor(() -> mine(platformUser).size() == 1);
        // Without WeChat installed the payment fails with a toast, yet the order already exists on
        // the platform.
        PlatformSetup.waitFor(() -> "支付失败，没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = mine(platformUser).get(0);
        assertEquals("vip_year", order.get("commodityId").getAsString());
        // Status 0 is the unpaid state, and a refresh at that point leaves the user without VIP.
        assertEquals(0, order.get("status").getAsInt());
        ReturningUser.refresh();
        assertFalse(GlobalConfig.INSTANCE.checkIsVip());
        // home offers the unpaid order again once its coach mark is dismissed
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        // The unpaid-order dialog is only looked for after the coach mark is dismissed.
        HomeTest.dismissCoachMark(main);
        UnpaidDialog unpaid = HomeTest.unpaidDialog(main);
        // The dialog names the yearly membership of the vip_year order.
        assertEquals("年度会员", unpaid.getMDataBinding().tvVipType.getText().toString());

        // Marking the order paid on the platform is what makes the next refresh report VIP.
        SdkPlatform.setPaid(order.get("orderId").getAsString());
        ReturningUser.refresh();
        assertTrue(GlobalConfig.INSTANCE.checkIsVip());
        // Pausing and resuming the page makes it show the membership again.
        page.pause().resume();
        assertEquals("已开通", subscribe.getMDataBinding().tvVipLabel.getText().toString());
        // a members-only part: home's mentor banner
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_page + ":0");
        // The fragment is found by FragmentPagerAdapter's tag for item 0 of view_page; its banner
        // stays hidden until the main screen resumes.
        assertEquals(View.GONE, home.getMDataBinding().ivStreamGuidance.getVisibility());
        mainScreen.pause().resume();
        // After the resume, the banner shows for the member.
        PlatformSetup.waitFor(() -> home.getMDataBinding().ivStreamGuidance.getVisibility() == View.VISIBLE);
    }

    /** The start of a returning user (profile set, keyboard on, overlay allowed) up to MainActivity; the platform user id. */
    public static String returningUserStart() throws Exception {
        KeyboardBackend.start();
        SdkPlatform.start();
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_agree_deal", true);
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_complete_set_info", true);
        InputMethodManager methods = RuntimeEnvironment.getApplication().getSystemService(InputMethodManager.class);
        shadowOf(methods).setEnabledInputMethodInfoList(Collections.singletonList(
                new InputMethodInfo("com.zenroro.keyboard", InputService.class.getName(), "keyboard", null)));
        ShadowSettings.setCanDrawOverlays(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent queued, and the wait ends only once the latest
        // started intent is MainActivity.
        PlatformSetup.waitFor(() -> {
            android.content.Intent next = shadowOf(splash).peekNextStartedActivity();
            return next != null && next.getComponent() != null
                && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The start stored the platform user id, which mine() matches orders against.
        String platformUser = MMKVUtil.INSTANCE.getInformation("key_mm_kv_user_id", "");
        assertFalse(platformUser.isEmpty());
        return platformUser;
    }

    private static List<JsonObject> mine(String platformUser) {
        List<JsonObject> orders = SdkPlatform.orders();
        // Orders whose userId differs are dropped, so other users' orders on the shared platform
        // do not count.
        orders.removeIf(o -> !platformUser.equals(o.get("userId").getAsString()));
        return orders;
    }
}
