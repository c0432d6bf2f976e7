package com.garsafen.chat.ui.newtutorials;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.garsafen.base.utils.MMKVUtil;
import com.garsafen.chat.bean.UserBean;
import com.garsafen.chat.datasupply.GlobalConfig;
import com.garsafen.chat.datasupply.UserInfoManage;
import com.garsafen.chat.ui.login.LoginModel;
import com.talratra.guang.PlatformSetup;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.KeyboardBackend;

/** What the course, search, tutorial and Mine tests share: a user stored as the app stores one, and the screen's texts. */
public final class CoursesUser {
    /**
     * Holds only static helpers and is never instantiated.
     */
    private CoursesUser() {
    }

    /** The stand-ins up and this device's user stored as the splash leaves it (agreed, profile set). */
    public static void device(String device) throws Exception {
        // The user from an earlier test is cleared, so only the ids written below decide who is
        // signed in.
        KeyboardBackend.start();
        GlobalConfig.INSTANCE.setUserBean(null);
        // MMKV is initialised before any key is written.
        MMKVUtil.INSTANCE.init(RuntimeEnvironment.getApplication(), "", false);
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_agree_deal", true);
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_complete_set_info", true);
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_user_id", device);
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_devices_id", "device-" + device);
        // -1 means no callback yet. The wait ends on any code getUserInfo reports, success or
        // failure.
        AtomicInteger result = new AtomicInteger(-1);
        UserInfoManage.INSTANCE.getUserInfo(code -> {
            result.set(code);
            return kotlin.Unit.INSTANCE;
        });
        PlatformSetup.waitFor(() -> result.get() != -1);
    }

    /** The device's user signed in by phone through the login screen's model, cached as the login screen caches it. */
    public static void phone(String device, String mobile) throws Exception {
        // The device ids come first, so the phone login belongs to that device.
        device(device);
        LoginModel login = new LoginModel();
        AtomicReference<Integer> sent = new AtomicReference<>();
        // The code must be requested before login, because login uses the code the backend
        // recorded for this mobile.
        login.getVerifyCode(mobile).observeForever(sent::set);
        PlatformSetup.waitFor(() -> sent.get() != null);
        AtomicReference<UserBean> user = new AtomicReference<>();
        login.loginOfMobile(mobile, KeyboardBackend.sentCode(mobile)).observeForever(user::set);
        PlatformSetup.waitFor(() -> user.get() != null);
        // Cached so that screens built afterwards see the phone user.
        UserInfoManage.INSTANCE.cacheUserInfo(user.get());
    }

    /**
     * The texts of visible, non-empty TextViews, depth-first in child order.
     */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Both INVISIBLE and GONE hide the whole subtree, so nothing beneath such a view is
        // collected.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
