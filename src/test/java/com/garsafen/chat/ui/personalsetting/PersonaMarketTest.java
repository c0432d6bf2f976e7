/*
 * Tests the persona market, PersonalSettingFragment, reached either as tab 1 of MainActivity or as
 * the screen opened from home's banner; its category pages list CategoryInfoBean cards, and
 * tapping a card opens AddToKeyboardDialog. Sessions come from ReturningUser, set up once per
 * class and turned off after each test, and whether a persona is on the keyboard is read by id
 * from GlobalConfig's keyboard list. openItem finds a persona's page and position in the
 * fragment's category list, shows that page, scrolls to the card and taps it, so categories and
 * page fragments must be loaded first, which marketTab and marketFromHome wait for.
 */
package com.garsafen.chat.ui.personalsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.garsafen.chat.MainActivity;
import com.garsafen.chat.R;
import com.garsafen.chat.ReturningUser;
import com.garsafen.chat.bean.CategoryInfoBean;
import com.garsafen.chat.bean.KeyboardInfoBean;
import com.garsafen.chat.bean.UserBean;
import com.garsafen.chat.databinding.DialogAddToKeyboardBinding;
import com.garsafen.chat.datasupply.GlobalConfig;
import com.garsafen.chat.dialog.AddToKeyboardDialog;
import com.garsafen.chat.ui.subscribe.SubscribeActivity;
import com.talratra.guang.PlatformSetup;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.backend.KeyboardBackend;

/** The persona market tab of the main screen: adding a persona to the keyboard, and the members-only personas. */
@RunWith(RobolectricTestRunner.class)
public class PersonaMarketTest {

    @BeforeClass
    public static void standIns() {
        ReturningUser.standIns();
    }

    @After
    public void off() {
        ReturningUser.off();
    }

    @Test
    public void aPersonaAddedFromTheMarketIsOnTheUsersKeyboard() throws Exception {
        ReturningUser.on("device-market");
        ReturningUser.login("13800000012");
        PersonalSettingFragment market = marketTab();
        // Persona 13 (邻家哥哥) starts off this user's keyboard.
        assertFalse(onKeyboard(13));

        DialogAddToKeyboardBinding dialog = openItem(market, "邻家哥哥");
        assertEquals("添加到键盘", dialog.tvAddToKeyboard.getText().toString());
        // A free persona shows no lock on the add dialog.
        assertEquals(View.GONE, dialog.ivVipLock.getVisibility());
        dialog.llAddToKeyboard.performClick();

        PlatformSetup.waitFor(() -> onKeyboard(13));
        // After the add, the market's own item for 邻家哥哥 is expected to report isExist 0.
        assertEquals(0, item(market, "邻家哥哥").isExist());
    }

    @Test
    public void membersOnlyPersonasSendANonMemberToSubscribeAndAreAddedForAMember() throws Exception {
        ReturningUser.on("device-market-vip");
        // login returns the user so its xid can be given membership later.
        UserBean user = ReturningUser.login("13800000013");
        PersonalSettingFragment market = marketFromHome();

        DialogAddToKeyboardBinding dialog = openItem(market, "深夜电台");
        assertEquals(View.VISIBLE, dialog.ivVipLock.getVisibility());
        dialog.llAddToKeyboard.performClick();
        // A non-member tapping add on a locked persona starts SubscribeActivity, and persona 10
        // stays off the keyboard.
        assertEquals(SubscribeActivity.class.getName(), started(market.requireActivity(), SubscribeActivity.class));
        assertFalse(onKeyboard(10));

        // The backend marks this xid a member; refresh reloads the user so the dialog opened next
        // reads the membership and hides the lock.
        KeyboardBackend.setVip(user.getUserXid(), 30);
        ReturningUser.refresh();
        dialog = openItem(market, "深夜电台");
        assertEquals(View.GONE, dialog.ivVipLock.getVisibility());
        dialog.llAddToKeyboard.performClick();
        PlatformSetup.waitFor(() -> onKeyboard(10));
    }

    /** The market tab of a new main screen, its categories loaded from the backend. */
    static PersonalSettingFragment marketTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicks tab 1 of the tab strip directly, which selects the market tab.
        main.getMDataBinding().tabLayout.getChildAt(1).performClick();
        PersonalSettingFragment[] market = new PersonalSettingFragment[1];
        PlatformSetup.waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof PersonalSettingFragment) market[0] = (PersonalSettingFragment) f;
            }
            // Ready once categories are loaded and there is a page fragment for each, because
            // openItem indexes page fragments by category index.
            return market[0] != null && !market[0].getCategoryList().isEmpty()
                    && market[0].getPageFragments().size() == market[0].getCategoryList().size();
        });
        return market[0];
    }

    /** The market screen opened from home's "人设市场" banner. */
    static PersonalSettingFragment marketFromHome() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((com.garsafen.chat.ui.home.HomeFragment) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_page + ":0")).getMDataBinding().rlPersonalSetting.performClick();
        Intent open = null;
        // Drains every intent main has started, keeping the last one for PersonalSettingActivity.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(PersonalSettingActivity.class.getName())) open = i;
        }
        PersonalSettingActivity screen = Robolectric.buildActivity(PersonalSettingActivity.class, open).setup().get();
        // The market fragment on that screen is tagged with its simple class name.
        PersonalSettingFragment market = (PersonalSettingFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(PersonalSettingFragment.class.getSimpleName());
        PlatformSetup.waitFor(() -> !market.getCategoryList().isEmpty()
                && market.getPageFragments().size() == market.getCategoryList().size());
        return market;
    }

    static CategoryInfoBean item(PersonalSettingFragment market, String name) {
        for (int i = 0; i < market.getCategoryList().size(); i++) {
            // Returns the first persona with that name across all categories, or fails with
            // AssertionError.
            for (CategoryInfoBean item : market.getCategoryList().get(i).getInfo()) if (name.equals(item.getName())) return item;
        }
        throw new AssertionError("no persona " + name);
    }

    /** Shows the persona's page and taps its card: the add dialog opens. */
    static DialogAddToKeyboardBinding openItem(PersonalSettingFragment market, String name) throws Exception {
        // -1 marks not found; the outer loop stops after the category holding name, and within it
        // the last match wins.
        int page = -1, position = -1;
        for (int i = 0; i < market.getCategoryList().size() && page < 0; i++) {
            List<CategoryInfoBean> items = market.getCategoryList().get(i).getInfo();
            for (int j = 0; j < items.size(); j++) {
                if (name.equals(items.get(j).getName())) {
                    page = i;
                    position = j;
                }
            }
        }
        // false turns off smooth scrolling so the page switch takes effect at once.
        market.getMDataBinding().viewPage.setCurrentItem(page, false);
        Fragment pageFragment = market.getPageFragments().get(page);
        int at = position;
        // The list is scrolled on every poll because the page's view and data may not be ready on
        // the first try.
        PlatformSetup.waitFor(() -> {
            if (pageFragment.getView() == null) return false;
            RecyclerView list = pageFragment.getView().findViewById(R.id.recycler_view);
            list.scrollToPosition(at);
            return list.findViewHolderForAdapterPosition(at) != null;
        });
        RecyclerView list = pageFragment.getView().findViewById(R.id.recycler_view);
        // The cards share one view id, and taps on it within a second are taken as one.
        Thread.sleep(1100);
        list.findViewHolderForAdapterPosition(at).itemView.performClick();
        // Idling commits the dialog's fragment transaction so findFragmentByTag sees it.
        shadowOf(Looper.getMainLooper()).idle();
        AddToKeyboardDialog dialog = (AddToKeyboardDialog) market.requireActivity().getSupportFragmentManager()
                .findFragmentByTag("AddToKeyboardDialog");
        // The dialog title is checked to make sure the right card was tapped.
        assertEquals(name, dialog.getMDataBinding().tvTitle.getText().toString());
        return dialog.getMDataBinding();
    }

    static boolean onKeyboard(int id) {
        List<KeyboardInfoBean> list = GlobalConfig.INSTANCE.getKeyboardInfoList();
        // A null list counts as not on the keyboard.
        if (list != null) for (KeyboardInfoBean k : list) if (k.getId() == id) return true;
        return false;
    }

    static String started(Activity activity, Class<?> screen) {
        // Returns the class name if any started intent targets screen, else null; intents examined
        // along the way are consumed.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return screen.getName();
        }
        return null;
    }
}
