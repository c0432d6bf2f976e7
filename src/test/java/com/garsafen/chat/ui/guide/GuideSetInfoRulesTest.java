/*
 * Checks the set-info rules, reusing the helpers of GuideSetInfoActivityTest. Each test signs in
 * with its own id, so the profile read back through userInfo belongs to that test alone. The first
 * test checks that at most three traits can be chosen and that going on with none is refused. The
 * second checks that skipping from the gender page still marks set-info complete, opens the
 * permission guide, and leaves a backend-filled profile. The third opens the screen in edit mode
 * from KeyboardSettingActivity. There it saves gender and birthday separately, each visit
 * finishing the screen once its save is done.
 */
package com.garsafen.chat.ui.guide;

import static com.garsafen.chat.ui.guide.GuideSetInfoActivityTest.firstRun;
import static com.garsafen.chat.ui.guide.GuideSetInfoActivityTest.page;
import static com.garsafen.chat.ui.guide.GuideSetInfoActivityTest.pause;
import static com.garsafen.chat.ui.guide.GuideSetInfoActivityTest.shownDate;
import static com.garsafen.chat.ui.guide.GuideSetInfoActivityTest.signIn;
import static com.garsafen.chat.ui.guide.GuideSetInfoActivityTest.tapTrait;
import static com.garsafen.chat.ui.guide.GuideSetInfoActivityTest.turnYear;
import static com.garsafen.chat.ui.guide.GuideSetInfoActivityTest.userInfo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.garsafen.base.utils.MMKVUtil;
import com.garsafen.chat.R;
import com.garsafen.chat.bean.UserBean;
import com.garsafen.chat.ui.keyboardsetting.KeyboardSettingActivity;
import com.talratra.guang.PlatformSetup;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.KeyboardBackend;

/** The set-info rules: the choices it requires, skipping, and the edit mode of the keyboard settings. */
@RunWith(RobolectricTestRunner.class)
public class GuideSetInfoRulesTest {

    /**
     * Runs once for the class so that sign-in, trait list and profile requests get answers.
     */
    @BeforeClass
    public static void backend() {
        KeyboardBackend.start();
    }

    @Test
    public void atMostThreeTraitsAndGoingOnWithNoneIsRefusedUntilOneIsChosen() throws Exception {
        signIn("320001");
        GuideSetInfoActivity activity = firstRun();
        // Gender and birthday are passed without choosing anything, so only the trait page's rules
        // are under test.
        page(activity, GuideSetGenderFragment.class).findViewById(R.id.tv_next).performClick();
        page(activity, GuideSetBirthdayFragment.class).findViewById(R.id.tv_next).performClick();
        // The first trait comes chosen, and these two taps make three selected. The third tap, on
        // 直球, would be the fourth, so it is refused with the toast asserted next.
        tapTrait(activity, "幽默");
        tapTrait(activity, "高冷");
        tapTrait(activity, "直球");
        assertEquals("您已经选择三个了～", ShadowToast.getTextOfLatestToast());

        // Each tap toggles a trait off, taking the count from three selected to zero. 直球 was never
        // added, so nothing remains chosen.
        for (String chosen : new String[] {"温柔", "幽默", "高冷"}) tapTrait(activity, chosen);
        // Waits past the one-second window in which the screens merge repeated taps, so the next
        // tap is not swallowed.
        pause();
        page(activity, GuideSetTraitFragment.class).findViewById(R.id.tv_next).performClick();
        assertEquals("请选择希望展现的特质，以便为您快速生成聊天人设", ShadowToast.getTextOfLatestToast());
        // Refusal means no dialog opens and nothing is saved; the backend still reports no feature
        // for this user.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CreatedPersonalSettingDialog"));
        assertNull(userInfo().getExtra().getFeature());

        // a moment later the user chooses one and goes on
        tapTrait(activity, "直球");
        // The debounce wait is needed again before the second tap on the same next button.
        pause();
        page(activity, GuideSetTraitFragment.class).findViewById(R.id.tv_next).performClick();
        // The dialog opens only after the save, so it is awaited; the backend then holds the
        // single trait chosen.
        PlatformSetup.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CreatedPersonalSettingDialog") != null);
        assertEquals("直球", userInfo().getExtra().getFeature());
    }

    @Test
    public void skipTakesUserSkipAndGoesOnToEnableTheKeyboard() throws Exception {
        signIn("320002");
        GuideSetInfoActivity activity = firstRun();
        // Skip is offered on the first page, so no choice at all is sent before the screen
        // finishes.
        page(activity, GuideSetGenderFragment.class).findViewById(R.id.tv_skip).performClick();
        PlatformSetup.waitFor(activity::isFinishing);
        assertTrue(MMKVUtil.INSTANCE.getInformation("key_mm_kv_complete_set_info", false));
        assertEquals(GuidePermissionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // the backend gave the skipped profile its defaults
        assertFalse(userInfo().getExtra().getFeature().isEmpty());
    }

    @Test
    public void theKeyboardSettingsEditGenderAndBirthdayThroughUserPresetUpd() throws Exception {
        signIn("320003");
        KeyboardSettingActivity settings = Robolectric.buildActivity(KeyboardSettingActivity.class).setup().get();

        // The gender row opens set-info on the gender page in edit mode, where the next button
        // reads 修改 instead of going on.
        settings.findViewById(R.id.rl_gender).performClick();
        GuideSetInfoActivity edit = Robolectric.buildActivity(GuideSetInfoActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        View gender = page(edit, GuideSetGenderFragment.class);
        assertEquals("修改", ((TextView) gender.findViewById(R.id.tv_next)).getText().toString());
        gender.findViewById(R.id.ll_gender_woman).performClick();
        // Waits out the tap debounce, since the gender choice was tapped just before on the same
        // screen.
        pause();
        gender.findViewById(R.id.tv_next).performClick();
        PlatformSetup.waitFor(edit::isFinishing);
        // In edit mode a save finishes the screen and shows a success toast instead of moving to
        // the next page.
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.rl_age).performClick();
        Intent age = shadowOf(settings).getNextStartedActivity();
        edit = Robolectric.buildActivity(GuideSetInfoActivity.class, age).setup().get();
        View birthday = page(edit, GuideSetBirthdayFragment.class);
        // Turns the year wheel the opposite way from the first-run test. The date is read back
        // afterwards, so the test does not depend on which year is reached.
        turnYear(birthday, 300);
        String chosen = shownDate(birthday);
        birthday.findViewById(R.id.tv_next).performClick();
        PlatformSetup.waitFor(edit::isFinishing);

        UserBean kept = userInfo();
        assertEquals("女", kept.getExtra().getGender());
        assertEquals(chosen, kept.getExtra().getBirthday());
    }
}
