/*
 * Checks that fetching user info for a device whose sign-in ids are already in the key-value store
 * ends with callback code 0 and a cached user bean with a non-empty user id. The ids are written
 * first, as the device sign-in would leave them before the splash asks for the user.
 */
package com.garsafen.chat.datasupply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garsafen.base.utils.MMKVUtil;
import com.garsafen.chat.bean.UserBean;
import com.garsafen.chat.ui.splash.SplashActivityTest;
import java.util.concurrent.atomic.AtomicInteger;
import com.talratra.guang.PlatformSetup;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.KeyboardBackend;

@RunWith(RobolectricTestRunner.class)
public class UserInfoManageTest {

    @BeforeClass
    public static void backend() {
        KeyboardBackend.start();
    }

    @Test
    public void getUserInfoStoresTheUserTheBackendFindsForTheDevice() throws Exception {
        MMKVUtil.INSTANCE.init(RuntimeEnvironment.getApplication(), "", false);
        MMKVUtil.INSTANCE.setInformation("key_is_first_open", true);
        // the ids that the SDK's device sign-in stores before the splash asks for the user
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_user_id", "200001");
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_devices_id", "device-200001");
        AtomicInteger result = new AtomicInteger(-1);
        // The callback receives a result code; the atomic starts at -1 so the wait below ends on
        // any reply, and the assertion then requires that reply to be 0.
        UserInfoManage.INSTANCE.getUserInfo(code -> {
            result.set(code);
            return kotlin.Unit.INSTANCE;
        });
        PlatformSetup.waitFor(() -> result.get() != -1);
        assertEquals(0, result.get());
        UserBean user = GlobalConfig.INSTANCE.getUserBean();
        assertNotNull(user);
        assertTrue(!user.getUserId().isEmpty());
    }
}
