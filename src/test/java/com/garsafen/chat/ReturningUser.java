package com.garsafen.chat;

import androidx.lifecycle.LiveData;
import com.garsafen.base.const_.JsonUtils;
import com.garsafen.base.utils.MMKVUtil;
import com.garsafen.chat.bean.UserBean;
import com.garsafen.chat.datasupply.GlobalConfig;
import com.garsafen.chat.datasupply.UserInfoManage;
import com.garsafen.chat.ui.login.LoginModel;
import com.talratra.guang.PlatformSetup;
import java.util.concurrent.atomic.AtomicInteger;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.KeyboardBackend;
import stubs.platform.SdkPlatform;

/**
 * The stored state a returning user's start leaves (device sign-in ids, agreement, profile set, the user and the
 * keyboard list from the backend), for screens built directly in the shared JVM. Each test class takes a device of
 * its own, so the backend's users don't mix.
 */
public final class ReturningUser {
    private ReturningUser() {
    }

    public static void standIns() {
        KeyboardBackend.start();
        SdkPlatform.start();
    }

    /** The device's stored ids and the user and keyboard the splash fetches for them. */
    public static UserBean on(String device) throws Exception {
        // Must run before any setInformation below.
        MMKVUtil.INSTANCE.init(RuntimeEnvironment.getApplication(), "", false);
        // These cached ids are reused by the requests' payload; cleared so the next request reads
        // the ids stored below.
        JsonUtils.userId = null;
        JsonUtils.deviceId = null;
        JsonUtils.userXid = null;
        GlobalConfig.INSTANCE.setUserBean(null);
        // Only the device id is stored with a value; the user id and xid are stored empty.
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_user_id", "");
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_devices_id", device);
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_user_xid", "");
        // The agreement, the profile set and the newbie home marked done, as after an earlier
        // start.
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_agree_deal", true);
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_complete_set_info", true);
        MMKVUtil.INSTANCE.setInformation("key_new_bie_home_showed", true);
        // -1 means no answer yet; the callback stores the result code.
        AtomicInteger done = new AtomicInteger(-1);
        UserInfoManage.INSTANCE.getUserInfo(code -> {
            done.set(code);
            return kotlin.Unit.INSTANCE;
        });
        // Any code ends the wait, so a failed fetch returns here too and may leave the user null.
        PlatformSetup.waitFor(() -> done.get() != -1);
        // Reset first, or the wait after the keyboard fetch would pass at once on the old code.
        done.set(-1);
        UserInfoManage.INSTANCE.getKeyboardInfo(code -> {
            done.set(code);
            return kotlin.Unit.INSTANCE;
        });
        PlatformSetup.waitFor(() -> done.get() != -1);
        return GlobalConfig.INSTANCE.getUserBean();
    }

    /** The ids the SDK's device sign-in stores, then the user the splash asks the backend for. */
    public static void signIn(String device) throws Exception {
        // Clears cached ids first, so the ids stored below are the ones requests use.
        off();
        MMKVUtil.INSTANCE.init(RuntimeEnvironment.getApplication(), "", false);
        // The user id is the device name's digits: "device-200001" gives "200001".
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_user_id", device.replaceAll("\\D", ""));
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_devices_id", device);
        if (refresh() == null) throw new AssertionError("no user for " + device);
    }

    /** Leaves the shared JVM as a fresh process would find it: no cached ids, user or keyboard. */
    public static void off() {
        JsonUtils.userId = null;
        JsonUtils.deviceId = null;
        JsonUtils.userXid = null;
        GlobalConfig.INSTANCE.setUserBean(null);
        GlobalConfig.INSTANCE.setKeyboardInfoList(null);
    }

    /** Logs the device's user in with a mobile number and the code the backend sent, through the app's login model. */
    public static UserBean login(String mobile) throws Exception {
        LoginModel login = new LoginModel();
        await(login.getVerifyCode(mobile));
        UserBean user = await(login.loginOfMobile(mobile, KeyboardBackend.sentCode(mobile)));
        // Stored the way the app stores a logged-in user.
        UserInfoManage.INSTANCE.cacheUserInfo(user);
        return user;
    }

    /** The user fetched again (after a test's own call changed it in the backend). */
    public static UserBean refresh() throws Exception {
        AtomicInteger done = new AtomicInteger(-1);
        UserInfoManage.INSTANCE.getUserInfo(code -> {
            done.set(code);
            return kotlin.Unit.INSTANCE;
        });
        // Only success (0) ends this wait; any other code keeps it waiting.
        PlatformSetup.waitFor(() -> done.get() == 0);
        return GlobalConfig.INSTANCE.getUserBean();
    }

    /**
     * Returns the first value the LiveData delivers; the flag tells a delivered null from no
     * delivery.
     */
    public static <T> T await(LiveData<T> data) throws Exception {
        // Arrays, because the observer lambda can only capture effectively final locals.
        Object[] value = new Object[1];
        boolean[] set = new boolean[1];
        data.observeForever(v -> {
            value[0] = v;
            set[0] = true;
        });
        PlatformSetup.waitFor(() -> set[0]);
        @SuppressWarnings("unchecked") T t = (T) value[0];
        return t;
    }
}
