/*
 * Calls UserInfoManage.queryUserSign directly against the stub backend and turns its callback into
 * a return value. Between queries the test marks one sign number as signed in the backend.
 */
package com.garsafen.chat.ui.subscribe;

import static org.junit.Assert.assertEquals;

import com.garsafen.chat.ui.login.LoginActivityTest;
import com.garsafen.chat.datasupply.UserInfoManage;
import com.talratra.guang.PlatformSetup;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.backend.KeyboardBackend;

/** member/signQuery, which the subscription page asks on resume after an Alipay auto-renew sign. */
@RunWith(RobolectricTestRunner.class)
public class SignQueryTest {

    @BeforeClass
    public static void backend() {
        KeyboardBackend.start();
    }

    private static int query(String signNo) throws Exception {
        // Integer.MIN_VALUE stands for no reply yet; the callback may run on another thread, hence
        // the atomic holder.
        AtomicInteger result = new AtomicInteger(Integer.MIN_VALUE);
        UserInfoManage.INSTANCE.queryUserSign(signNo, (code, msg) -> {
            result.set(code);
            // The callback is a Kotlin function type, so the lambda must return Unit.
            return kotlin.Unit.INSTANCE;
        });
        PlatformSetup.waitFor(() -> result.get() != Integer.MIN_VALUE);
        return result.get();
    }

    @Test
    public void aSignStaysUnsignedUntilTheSigningIsDone() throws Exception {
        LoginActivityTest.device("300004");
        // 1 means unsigned and 0 signed; the other number still answers 1, so signing applies to
        // one sign number only.
        assertEquals(1, query("SO300004"));
        KeyboardBackend.setSigned("SO300004");
        assertEquals(0, query("SO300004"));
        assertEquals(1, query("SO300005"));
    }
}
