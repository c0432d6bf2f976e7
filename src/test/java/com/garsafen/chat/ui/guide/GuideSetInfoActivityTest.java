package com.garsafen.chat.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.garsafen.base.const_.JsonUtils;
import com.garsafen.base.utils.MMKVUtil;
import com.garsafen.chat.R;
import com.garsafen.chat.bean.UserBean;
import com.garsafen.chat.datasupply.GlobalConfig;
import com.garsafen.chat.datasupply.UserInfoManage;
import com.garsafen.chat.dialog.CreatedPersonalSettingDialog;
import com.talratra.guang.PlatformSetup;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.KeyboardBackend;

/** A new user sets the profile the splash routes to, and goes on to enable the keyboard. */
@RunWith(RobolectricTestRunner.class)
public class GuideSetInfoActivityTest {

    @BeforeClass
    public static void backend() {
        KeyboardBackend.start();
    }

    /**
     * A device as the splash leaves it in a fresh process: the ids the SDK's sign-in stored, and the user that
     * user/info finds for them.
     */
    static UserBean signIn(String id) throws Exception {
        // The store is initialised before the ids are written under the keys the app reads.
        MMKVUtil.INSTANCE.init(RuntimeEnvironment.getApplication(), "", false);
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_user_id", id);
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_devices_id", "device-" + id);
        // The cached ids are cleared so they are read from the store again, as in a new process.
        JsonUtils.userId = null;
        JsonUtils.deviceId = null;
        return userInfo();
    }

    /** The user as the backend keeps it (user/info). */
    static UserBean userInfo() throws Exception {
        AtomicInteger result = new AtomicInteger(-1);
        UserInfoManage.INSTANCE.getUserInfo(code -> {
            result.set(code);
            return kotlin.Unit.INSTANCE;
        });
        // Any code other than -1 ends the wait; a failing code then fails the assert at once
        // instead of waiting.
        PlatformSetup.waitFor(() -> result.get() != -1);
        assertEquals(0, result.get());
        return GlobalConfig.INSTANCE.getUserBean();
    }

    /** The set-info screen as the splash starts it for a user without a profile. */
    static GuideSetInfoActivity firstRun() throws InterruptedException {
        // The pause keeps the first tap in this screen from being merged with an earlier tap.
        pause();
        android.app.Activity splash = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        GuideSetInfoActivity.Companion.start(splash, false, true, "", 0, "");
        return Robolectric.buildActivity(GuideSetInfoActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    static View page(GuideSetInfoActivity activity, Class<?> type) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        // This throws if no fragment of that type is attached.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    static int shownPage(GuideSetInfoActivity activity) {
        return ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem();
    }

    /** The year wheel of the birthday page, turned by a finger's drag. */
    static NumberPicker turnYear(View birthdayPage, int dy) {
        // Child 0 of the picker is the year wheel; shownDate reads children 0 to 2 as year, month
        // and day.
        NumberPicker year = (NumberPicker) ((ViewGroup) birthdayPage.findViewById(R.id.date_picker_view)).getChildAt(0);
        // The test asserts whatever date is then shown, so the exact year reached does not matter.
        year.scrollBy(0, dy);
        return year;
    }

    static String shownDate(View birthdayPage) {
        ViewGroup picker = birthdayPage.findViewById(R.id.date_picker_view);
        int[] v = new int[3];
        for (int i = 0; i < 3; i++) v[i] = ((NumberPicker) picker.getChildAt(i)).getValue();
        // For example, values 1998, 3 and 7 give "1998-03-07".
        return String.format("%d-%02d-%02d", v[0], v[1], v[2]);
    }

    /** A user's pause: the screens count taps on one button within a second as one. */
    static void pause() throws InterruptedException {
        Thread.sleep(1100);
    }

    /** Waits for the trait list from user/feature/list and taps the first shown trait of that name. */
    static void tapTrait(GuideSetInfoActivity activity, String name) throws Exception {
        RecyclerView list = page(activity, GuideSetTraitFragment.class).findViewById(R.id.rv_trait);
        View[] found = new View[1];
        PlatformSetup.waitFor(() -> {
            // Only laid-out rows are searched, and the search stops at the first matching name.
            for (int i = 0; found[0] == null && i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(R.id.tv_personal_setting);
                if (text.getText().toString().equals(name)) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        found[0].performClick();
    }

    @Test
    public void aNewUserChoosesGenderBirthdayAndTraitsAndGoesOnToEnableTheKeyboard() throws Exception {
        signIn("310001");
        GuideSetInfoActivity activity = firstRun();
        View gender = page(activity, GuideSetGenderFragment.class);
        gender.findViewById(R.id.ll_gender_woman).performClick();
        gender.findViewById(R.id.tv_next).performClick();
        assertEquals(1, shownPage(activity));

        View birthday = page(activity, GuideSetBirthdayFragment.class);
        turnYear(birthday, -300);
        String chosen = shownDate(birthday);
        birthday.findViewById(R.id.tv_next).performClick();
        assertEquals(2, shownPage(activity));

        // the first trait comes chosen; the user adds one and drops it
        tapTrait(activity, "幽默");
        tapTrait(activity, "温柔");
        // This pause gives a second's gap before the next button is tapped.
        pause();
        page(activity, GuideSetTraitFragment.class).findViewById(R.id.tv_next).performClick();
        PlatformSetup.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CreatedPersonalSettingDialog") != null);
        // The completion flag stays false until the dialog's add-to-keyboard button is tapped.
        assertTrue(!MMKVUtil.INSTANCE.getInformation("key_mm_kv_complete_set_info", false));

        CreatedPersonalSettingDialog created = (CreatedPersonalSettingDialog)
                activity.getSupportFragmentManager().findFragmentByTag("CreatedPersonalSettingDialog");
        created.getMDataBinding().tvAddKeyboard.performClick();
        assertTrue(MMKVUtil.INSTANCE.getInformation("key_mm_kv_complete_set_info", false));
        assertEquals(GuidePermissionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // user/preset/v2 stored the profile
        UserBean kept = userInfo();
        assertEquals("女", kept.getExtra().getGender());
        // The birthday is kept in the same form that shownDate produces.
        assertEquals(chosen, kept.getExtra().getBirthday());
        assertEquals("幽默", kept.getExtra().getFeature());
    }
}
