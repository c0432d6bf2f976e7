/*
 * Signs a guest in by phone, checks the settings screen's account rows, logs out through its
 * button and logs back in from the phone row. Login goes through LoginActivityTest's helpers
 * against the stub backend started once per class. Every step reads the shared
 * GlobalConfig.INSTANCE, so the steps depend on running in this order.
 */
package com.garsafen.chat.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.garsafen.chat.bean.UserBean;
import com.garsafen.chat.datasupply.GlobalConfig;
import com.garsafen.chat.ui.login.LoginActivity;
import com.garsafen.chat.ui.login.LoginActivityTest;
import com.talratra.guang.PlatformSetup;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.backend.KeyboardBackend;

/** Settings of a user signed in by phone: the account shown, logout to a guest, and login again from the phone row. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @BeforeClass
    public static void backend() {
        KeyboardBackend.start();
    }

    @Test
    public void showsTheUserLogsOutAndLogsBackInToTheSameAccount() throws Exception {
        String mobile = "13800000002";
        LoginActivityTest.guest("300002");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivityTest.logIn(login, mobile);
        // Kept so the account id after the second login can be compared with it.
        UserBean user = GlobalConfig.INSTANCE.getUserBean();

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(user.getUserXid(), settings.getMDataBinding().tvCopyVipId.getText().toString());
        assertEquals("游客", settings.getMDataBinding().tvNickName.getText().toString());
        // The number is masked to its first three and last four digits: 13800000002 shows as
        // 138****0002.
        assertEquals("138****0002", settings.getMDataBinding().tvPhone.getText().toString());
        assertEquals("未绑定", settings.getMDataBinding().tvWechat.getText().toString());
        assertEquals(View.VISIBLE, settings.getMDataBinding().tvLogOut.getVisibility());

        LoginActivityTest.tap(settings.getMDataBinding().tvLogOut);
        // Logout finishes the settings screen, and waitFor polls until it is finishing.
        PlatformSetup.waitFor(settings::isFinishing);
        assertFalse(GlobalConfig.INSTANCE.checkIsLogin());
        // After logout a user bean still exists but has no mobile, so getUserBean() is not null
        // here.
        assertEquals(null, GlobalConfig.INSTANCE.getUserBean().getMobile());

        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // A fresh settings screen hides the logout row for the guest.
        assertEquals(View.GONE, again.getMDataBinding().tvLogOut.getVisibility());
        again.getMDataBinding().rlPhone.performClick();
        // Tapping the phone row starts LoginActivity; that intent is replayed below so the second
        // login runs from the screen settings opened.
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class, next).setup().get(), mobile);
        // Logging in again with the same number returns the same account id.
        assertEquals(user.getUserXid(), GlobalConfig.INSTANCE.getUserBean().getUserXid());
        assertTrue(GlobalConfig.INSTANCE.checkIsLogin());
    }
}
