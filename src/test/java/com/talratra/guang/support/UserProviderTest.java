/*
 * Tests device sign-in through the IUserProvider that PlatformSetup registers. The first test
 * checks the signed-in user's id and device id, that a fresh UserProvider reads the same account
 * back in init, and that a second sign-in returns the same account. The second test checks that a
 * listener registered after sign-in is told at once.
 */
package com.talratra.guang.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import com.talratra.guang.PlatformSetup;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.base.common.account.DeviceLoginListener;
import com.talratra.guang.base.services.IUserProvider;
import com.talratra.guang.base.services.ModuleProvider;
import com.talratra.guang.base.utils.device.Machine;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserProviderTest {

    /**
     * Records every successful sign-in; a failure throws, so it surfaces as an error instead of a
     * timeout.
     */
    private static final class Heard implements DeviceLoginListener {
        final List<UserInfo> users = new ArrayList<>();

        @Override
        public void onSuccess(UserInfo userInfo) {
            users.add(userInfo);
        }

        @Override
        public void onFail(String errorMsg) {
            throw new AssertionError("device sign-in failed: " + errorMsg);
        }
    }

    @Test
    public void deviceSignInGivesTheDeviceOneStoredAccount() throws Exception {
        // Providers are passed in pairs, interface then implementation, for PlatformSetup to
        // register.
        Application app = PlatformSetup.start(IUserProvider.class, UserProvider.class);
        IUserProvider provider = ModuleProvider.getProvider(IUserProvider.class);
        Heard heard = new Heard();
        provider.registerDeviceLoginListener(heard);

        // With both arguments null, the result reaches only the listener registered above.
        provider.loginByAdHead(null, null);
        PlatformSetup.waitFor(() -> heard.users.size() == 1);

        UserInfo user = heard.users.get(0);
        assertNotNull(user.getUserId());
        // The account's device id must equal the Android id that Machine reports for this app.
        assertEquals(Machine.getDeviceAndroidId(app), user.getDeviceId());
        // kept across a restart of the provider, and the same account on the next sign-in
        UserProvider restarted = new UserProvider();
        restarted.init(app);
        // A new instance returns the stored user straight after init, with no waiting.
        assertEquals(user.getUserId(), restarted.getUserInfo().getUserId());
        provider.loginByAdHead(null, null);
        PlatformSetup.waitFor(() -> heard.users.size() == 2);
        // Signing in again must give back the same user id, not a new account.
        assertEquals(user.getUserId(), heard.users.get(1).getUserId());
    }

    @Test
    public void aListenerRegisteredAfterTheSignInHearsItAtOnce() throws Exception {
        PlatformSetup.start(IUserProvider.class, UserProvider.class);
        IUserProvider provider = ModuleProvider.getProvider(IUserProvider.class);
        List<UserInfo> first = new ArrayList<>();
        // The first argument receives the signed-in user directly, with no listener registered.
        provider.loginByAdHead(first::add, null);
        PlatformSetup.waitFor(() -> first.size() == 1);

        Heard late = new Heard();
        provider.registerDeviceLoginListener(late);
        // Checked with no wait after registering, so the stored user must be delivered during
        // registration itself.
        assertEquals(1, late.users.size());
        assertEquals(first.get(0).getUserId(), late.users.get(0).getUserId());
    }
}
