/*
 * Exercises MyKeyboardActivity, the screen that reorders and trims the user's keyboard personas,
 * through its RecyclerView under Robolectric. standIns runs once per class, each test opens its
 * own session with ReturningUser.on for a distinct device id (plus login for a phone user), and
 * off runs after every test. drag and cut drive the list as ItemTouchHelper and a row's cut icon
 * would, idling the main looper after each step, while name, names and namesOf read persona names
 * from the adapter data so an order can be compared with GlobalConfig's keyboard list after
 * saving.
 */
package com.garsafen.chat.ui.mykeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.garsafen.chat.MainActivity;
import com.garsafen.chat.R;
import com.garsafen.chat.ReturningUser;
import com.garsafen.chat.bean.KeyboardInfoBean;
import com.garsafen.chat.datasupply.GlobalConfig;
import com.garsafen.chat.ui.home.HomeFragment;
import com.garsafen.chat.ui.personalsetting.PersonalModel;
import com.talratra.guang.PlatformSetup;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** My keyboard, opened from home's "修改排序": reorder, delete down to nine, save. */
@RunWith(RobolectricTestRunner.class)
public class MyKeyboardTest {

    @BeforeClass
    public static void standIns() {
        ReturningUser.standIns();
    }

    @After
    public void off() {
        ReturningUser.off();
    }

    @Test
    public void theNewOrderIsKeptByTheBackendAndShownOnHomeAndNoFewerThanNineRemain() throws Exception {
        ReturningUser.on("device-mykeyboard");
        ReturningUser.login("13800000014");
        // Adding persona 13 brings this user's keyboard to ten entries, one above the nine the
        // screen keeps; the test expects result code 0.
        assertEquals(Integer.valueOf(0), ReturningUser.await(new PersonalModel().addToKeyboard(13)));
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        // Home is found by the tag a FragmentPagerAdapter gives its page 0,
        // android:switcher:<pager id>:0.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_page + ":0");
        home.getMDataBinding().tvModifyKeyboardSort.performClick();
        MyKeyboardActivity screen = open(main);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The wait needs a bound holder at position 9 as well as the count, because drag reads the
        // last row's view holder.
        PlatformSetup.waitFor(() -> list.getAdapter().getItemCount() == 10 && list.findViewHolderForAdapterPosition(9) != null);

        // Persona 13 (邻家哥哥) goes from the last row to the top; two cuts at position 1 follow, the
        // first taking the list from ten to nine and the second expected to be refused, so nine
        // remain.
        drag(list, 9, 0);
        assertEquals("邻家哥哥", name(list, 0));
        cut(list, 1);
        cut(list, 1);
        assertEquals(9, list.getAdapter().getItemCount());
        // The order is captured before saving so it can be compared with GlobalConfig's list once
        // the save has gone through the backend.
        List<String> order = names(list);
        screen.findViewById(R.id.tv_save).performClick();

        PlatformSetup.waitFor(() -> order.equals(namesOf(GlobalConfig.INSTANCE.getKeyboardInfoList())));
        // Pausing and resuming main gives home a chance to read the saved list; idling lets its
        // grid rebind before the first cell is read.
        mainController.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = home.getMDataBinding().rvGridKey;
        assertEquals("邻家哥哥", ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_personal_setting)).getText().toString());
    }

    @Test
    public void savingAsksAGuestToLogInAndLeavesTheKeyboard() throws Exception {
        ReturningUser.on("device-mykeyboard-guest");
        // A guest's keyboard as loaded, to show later that saving changed nothing.
        List<String> before = namesOf(GlobalConfig.INSTANCE.getKeyboardInfoList());
        MyKeyboardActivity screen = Robolectric.buildActivity(MyKeyboardActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        PlatformSetup.waitFor(() -> list.getAdapter().getItemCount() == 9 && list.findViewHolderForAdapterPosition(8) != null);
        drag(list, 8, 0);
        screen.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Saving as a guest opens the dialog tagged loginDialog instead of saving.
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("loginDialog"));
        // Refreshing and fetching the keyboard again from the backend shows the stored order is
        // still the one from before the drag.
        ReturningUser.refresh();
        boolean[] done = {false};
        com.garsafen.chat.datasupply.UserInfoManage.INSTANCE.getKeyboardInfo(c -> {
            done[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        PlatformSetup.waitFor(() -> done[0]);
        assertEquals(before, namesOf(GlobalConfig.INSTANCE.getKeyboardInfoList()));
    }

    @Test
    public void unsavedEditsStayThroughAVisitToTheMarketAndAPersonaAddedThereShows() throws Exception {
        ReturningUser.on("device-mykeyboard-market");
        ReturningUser.login("13800000016");
        ActivityController<MyKeyboardActivity> controller = Robolectric.buildActivity(MyKeyboardActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.recycler_view);
        PlatformSetup.waitFor(() -> list.getAdapter().getItemCount() == 9 && list.findViewHolderForAdapterPosition(8) != null);
        drag(list, 8, 0);
        List<String> order = names(list);

        // Stopping the screen, adding persona 13 behind it and restarting it checks that the
        // unsaved drag survives: the nine rows keep their order and the new persona is appended at
        // position 9.
        controller.pause().stop();
        assertEquals(Integer.valueOf(0), ReturningUser.await(new PersonalModel().addToKeyboard(13)));
        controller.restart().resume();
        PlatformSetup.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(order, names(list).subList(0, 9));
        assertEquals("邻家哥哥", name(list, 9));
    }

    static MyKeyboardActivity open(MainActivity from) {
        // Drains every intent main has started and builds the first MyKeyboardActivity found,
        // skipping any others.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(MyKeyboardActivity.class.getName())) {
                return Robolectric.buildActivity(MyKeyboardActivity.class, i).setup().get();
            }
        }
        throw new AssertionError("my keyboard not started");
    }

    /** A long-press drag as ItemTouchHelper reports it: picked up, moved over each neighbour, dropped. */
    static void drag(RecyclerView list, int from, int to) {
        // The callback comes from the adapter's draggable module, so the same onMove and onMoved
        // logic a real drag runs swaps the data.
        ItemTouchHelper.Callback callback = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter())
                .getDraggableModule().getItemTouchHelperCallback();
        RecyclerView.ViewHolder held = list.findViewHolderForAdapterPosition(from);
        callback.onSelectedChanged(held, ItemTouchHelper.ACTION_STATE_DRAG);
        // Steps one row at a time toward to, as a drag passes each neighbour; from 9 to 0 it moves
        // over positions 8, 7 and so on down to 0.
        for (int at = from; at != to; at += to > at ? 1 : -1) {
            RecyclerView.ViewHolder over = list.findViewHolderForAdapterPosition(at + (to > at ? 1 : -1));
            // onMoved only follows an accepted onMove; held.getAdapterPosition gives the row's
            // position after the swaps so far.
            if (callback.onMove(list, held, over)) {
                callback.onMoved(list, held, held.getAdapterPosition(), over, over.getAdapterPosition(), 0, 0);
            }
            // Idling after each step lets adapter notifications settle so the next lookup sees
            // updated positions.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // clearView ends the drag as a drop does.
        callback.clearView(list, held);
    }

    static void cut(RecyclerView list, int position) {
        // Clicks the cut icon of the row at position; the idle lets the removal and any refusal
        // run before the caller checks the count.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_cut).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String name(RecyclerView list, int position) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<KeyboardInfoBean, ?>) list.getAdapter()).getData().get(position).getName();
    }

    static List<String> names(RecyclerView list) {
        return namesOf(((com.chad.library.adapter.base.BaseQuickAdapter<KeyboardInfoBean, ?>) list.getAdapter()).getData());
    }

    static List<String> namesOf(List<KeyboardInfoBean> keyboards) {
        List<String> out = new ArrayList<>();
        // A null list gives an empty name list, so a missing keyboard compares as empty.
        if (keyboards != null) for (KeyboardInfoBean k : keyboards) out.add(k.getName());
        return out;
    }
}
