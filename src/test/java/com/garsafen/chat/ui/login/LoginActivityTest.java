package com.garsafen.chat.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import com.garsafen.base.const_.JsonUtils;
import com.garsafen.base.utils.MMKVUtil;
import com.garsafen.chat.datasupply.GlobalConfig;
import com.garsafen.chat.datasupply.UserInfoManage;
import com.talratra.guang.PlatformSetup;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.KeyboardBackend;

/** Phone login on LoginActivity, as a guest signed in by the device reaches it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void backend() {
        KeyboardBackend.start();
    }

    /** A new process on device {@code userId}: the ids the SDK's device sign-in stores, none cached in memory yet. */
    public static void device(String userId) {
        MMKVUtil.INSTANCE.init(RuntimeEnvironment.getApplication(), "", false);
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_user_id", userId);
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_devices_id", "device-" + userId);
        JsonUtils.userId = null;
        JsonUtils.deviceId = null;
        JsonUtils.removeXid();
        GlobalConfig.INSTANCE.setUserBean(null);
    }

    /** The guest the device's sign-in gives (the ids the SDK stores, then user/info). */
    public static void guest(String userId) throws Exception {
        device(userId);
        AtomicInteger result = new AtomicInteger(-1);
        UserInfoManage.INSTANCE.getUserInfo(code -> {
            result.set(code);
            return kotlin.Unit.INSTANCE;
        });
        PlatformSetup.waitFor(() -> result.get() != -1);
        assertFalse(GlobalConfig.INSTANCE.checkIsLogin());
    }

    /** A tap after the anti-shake second (of the wall clock) that the app's buttons wait between taps. */
    public static void tap(android.view.View view) throws InterruptedException {
        Thread.sleep(1010);
        view.performClick();
    }

    /** Asks for a code for {@code mobile}; the code the backend sent, once the app has said it was sent (its answer may come after the SMS). */
    static String askForCode(LoginActivity activity, String mobile) throws Exception {
        activity.getMDataBinding().etMobile.setText(mobile);
        tap(activity.getMDataBinding().tvGetVerify);
        PlatformSetup.waitFor(() -> KeyboardBackend.sentCode(mobile) != null && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return KeyboardBackend.sentCode(mobile);
    }

    /** Asks for a code for {@code mobile} and logs in with the code the backend sent. */
    public static void logIn(LoginActivity activity, String mobile) throws Exception {
        if (!Boolean.TRUE.equals(activity.getMDataBinding().getAgreeCheck())) activity.getMDataBinding().viewAgree.performClick();
        activity.getMDataBinding().etVerifyCode.setText(askForCode(activity, mobile));
        tap(activity.getMDataBinding().tvLogin);
        PlatformSetup.waitFor(activity::isFinishing);
        assertTrue(GlobalConfig.INSTANCE.checkIsLogin());
    }

    @Test
    public void theCodeTheBackendSentLogsInAWrongCodeAndAnEmptyPhoneAreRefused() throws Exception {
        guest("300001");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No SIM here: one-tap sign-in is not offered, the phone form is.
        assertEquals(Boolean.FALSE, activity.getMDataBinding().getIsOauth());
        activity.getMDataBinding().viewAgree.performClick();
        tap(activity.getMDataBinding().tvGetVerify);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        String mobile = "13800000001";
        String code = askForCode(activity, mobile);

        activity.getMDataBinding().etVerifyCode.setText(code.equals("000000") ? "111111" : "000000");
        tap(activity.getMDataBinding().tvLogin);
        PlatformSetup.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(GlobalConfig.INSTANCE.checkIsLogin());
        assertFalse(activity.isFinishing());

        // an answer without the user ends the wait with a message
        KeyboardBackend.answerEmptyOnce("user/login/mobile/v4");
        activity.getMDataBinding().etVerifyCode.setText(code);
        tap(activity.getMDataBinding().tvLogin);
        PlatformSetup.waitFor(() -> "登录失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.getMDataBinding().frameLoading.getVisibility());
        assertFalse(GlobalConfig.INSTANCE.checkIsLogin());

        tap(activity.getMDataBinding().tvLogin);
        PlatformSetup.waitFor(activity::isFinishing);
        assertTrue(GlobalConfig.INSTANCE.checkIsLogin());
        assertEquals(mobile, GlobalConfig.INSTANCE.getUserBean().getMobile());
        assertEquals(GlobalConfig.INSTANCE.getUserBean().getUserXid(), MMKVUtil.INSTANCE.getInformation("key_mm_kv_user_xid", ""));
    }
}
