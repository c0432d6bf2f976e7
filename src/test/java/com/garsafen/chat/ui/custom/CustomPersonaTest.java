/*
 * Walks a returning user through making a custom persona from the home screen: the intro screen,
 * six pages in a view pager, the summary and the history list. As a non-member the summary shows a
 * lock and its generate button starts the subscribe screen, while the persona is still saved with
 * status 0. After the backend grants membership and the user is fetched again, generating from the
 * history finishes the summary, the entry reaches status 1, and adding it puts a keyboard entry
 * with the same id and name into GlobalConfig. The static helpers find pager pages by their
 * fragment tags, fill and step them, and follow started activities.
 */
package com.garsafen.chat.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.garsafen.chat.MainActivity;
import com.garsafen.chat.R;
import com.garsafen.chat.ReturningUser;
import com.garsafen.chat.bean.CustomPersonalBean;
import com.garsafen.chat.bean.KeyboardInfoBean;
import com.garsafen.chat.bean.UserBean;
import com.garsafen.chat.datasupply.GlobalConfig;
import com.garsafen.chat.ui.home.HomeFragment;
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

/** A custom persona made from home's "定制人设": the six pages, the summary, generating, the history. */
@RunWith(RobolectricTestRunner.class)
public class CustomPersonaTest {

    @BeforeClass
    public static void standIns() {
        ReturningUser.standIns();
    }

    @After
    public void off() {
        ReturningUser.off();
    }

    @Test
    public void aCustomPersonaIsSavedListedAndGeneratedOnlyForAMember() throws Exception {
        // Stores a returning device's state, then logs in by mobile so the user has the xid the
        // membership change needs later.
        ReturningUser.on("device-custom");
        UserBean user = ReturningUser.login("13800000016");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment is found by the tag the fragment pager gives its first page, built
        // from the pager's view id and position 0.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_page + ":0");
        home.getMDataBinding().rlCustomSetting.performClick();
        GoCustomActivity go = next(main, GoCustomActivity.class);
        go.findViewById(R.id.tv_go_custom).performClick();
        CustomPageActivity pages = next(go, CustomPageActivity.class);

        // Pages 0, 1 and 5 take typed text and pages 2 and 4 take list choices; each helper first
        // waits for the pager to show its page.
        write(pages, 0, "小可爱");
        write(pages, 1, "程序员");
        tapItems(pages, 2, 0, 1);
        // Unlike tapNext, this tap has no one-second pause before it and no looper idle after it.
        page(pages, 2).getView().findViewById(R.id.tv_next).performClick();
        tapItems(pages, 4, 0, 2);
        tapNext(pages, 4);
        write(pages, 5, "阿暖");
        GenerateInfoActivity summary = next(pages, GenerateInfoActivity.class);

        assertEquals("阿暖", text(summary, R.id.tv_name));
        assertEquals("小可爱", text(summary, R.id.tv_nick_name));
        assertEquals("程序员", text(summary, R.id.tv_occupation));
        // A non-member sees the lock, and generate starts the subscribe screen instead of
        // generating.
        assertEquals(View.VISIBLE, summary.findViewById(R.id.iv_lock).getVisibility());
        summary.findViewById(R.id.rl_generate).performClick();
        assertTrue(started(summary, SubscribeActivity.class));

        // Backing out of the summary opens the history, where the saved persona is listed once
        // with status 0.
        summary.findViewById(R.id.iv_back).performClick();
        CustomHistoryActivity history = next(summary, CustomHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recycle_view);
        PlatformSetup.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && list.findViewHolderForAdapterPosition(0) != null);
        CustomPersonalBean saved = bean(list, 0);
        assertEquals("阿暖", saved.getName());
        assertEquals(0, saved.getStatus());

        // A member generates it from the history, and adds it to the keyboard.
        KeyboardBackend.setVip(user.getUserXid(), 30);
        ReturningUser.refresh();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        summary = next(history, GenerateInfoActivity.class);
        assertEquals(View.GONE, summary.findViewById(R.id.iv_lock).getVisibility());
        // Waits out the same one-second tap window tapNext does, counted from the tap that opened
        // this summary.
        Thread.sleep(1100);
        summary.findViewById(R.id.rl_generate).performClick();
        PlatformSetup.waitFor(summary::isFinishing);
        // A fresh history screen is built so its list is loaded again and can show the generated
        // status 1.
        history = Robolectric.buildActivity(CustomHistoryActivity.class).setup().get();
        RecyclerView again = history.findViewById(R.id.recycle_view);
        PlatformSetup.waitFor(() -> again.getAdapter() != null && again.getAdapter().getItemCount() == 1
                && again.findViewHolderForAdapterPosition(0) != null && bean(again, 0).getStatus() == 1);
        again.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_add_status).performClick();
        int id = saved.getId();
        // Adding is done once the global keyboard list holds an entry with the persona's id and
        // name; the list may be null until it has been fetched.
        PlatformSetup.waitFor(() -> {
            List<KeyboardInfoBean> keyboard = GlobalConfig.INSTANCE.getKeyboardInfoList();
            return keyboard != null && keyboard.stream().anyMatch(k -> k.getId() == id && "阿暖".equals(k.getName()));
        });
    }

    /**
     * Returns the pager's fragment at that index by the tag the fragment pager uses; it is null
     * until that page has been created.
     */
    static Fragment page(CustomPageActivity pages, int index) {
        return pages.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_page + ":" + index);
    }

    /** Types into the page's field (the page shown) and taps its button. */
    static void write(CustomPageActivity pages, int index, String text) throws Exception {
        // The pager must show this page and its view must exist, or the field lookup below would
        // hit null.
        PlatformSetup.waitFor(() -> pages.getMDataBinding().viewPage.getCurrentItem() == index && page(pages, index).getView() != null);
        ((EditText) page(pages, index).getView().findViewById(R.id.et_write)).setText(text);
        tapNext(pages, index);
    }

    static void tapNext(CustomPageActivity pages, int index) throws Exception {
        // The pages' buttons share one id, and taps on it within a second are taken as one.
        Thread.sleep(1100);
        page(pages, index).getView().findViewById(R.id.tv_next).performClick();
        // Idling runs whatever the tap queued on the main thread before the next helper looks at
        // the pager.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the given choices of the page's list, loaded from the backend. */
    static void tapItems(CustomPageActivity pages, int index, int... positions) throws Exception {
        // Waits until the page is shown and its list has a bound holder for the last requested
        // position; positions must be in ascending order, since only the last one is checked.
        PlatformSetup.waitFor(() -> {
            if (pages.getMDataBinding().viewPage.getCurrentItem() != index || page(pages, index).getView() == null) return false;
            RecyclerView list = page(pages, index).getView().findViewById(R.id.recycler_view);
            return list.getAdapter() != null && list.getAdapter().getItemCount() > positions[positions.length - 1]
                    && list.findViewHolderForAdapterPosition(positions[positions.length - 1]) != null;
        });
        RecyclerView list = page(pages, index).getView().findViewById(R.id.recycler_view);
        for (int p : positions) list.findViewHolderForAdapterPosition(p).itemView.performClick();
    }

    static CustomPersonalBean bean(RecyclerView list, int position) {
        // Reads the bean straight from the adapter's data, which requires the list's adapter to be
        // a BaseQuickAdapter of CustomPersonalBean.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<CustomPersonalBean, ?>) list.getAdapter()).getData().get(position);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        Intent[] found = new Intent[1];
        PlatformSetup.waitFor(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return Robolectric.buildActivity(screen, found[0]).setup().get();
    }

    static boolean started(Activity from, Class<?> screen) {
        // Drains the activity's started intents until one matches; intents read before the match
        // are discarded, and with no match all of them are.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return true;
        }
        return false;
    }
}
