/*
 * Tests NewTutorialsFragment, the courses tab of MainActivity, whose channel pages are child
 * fragments in a ViewPager, each carrying its channel in the TutorialsPageFragment.BUNDLE_KEY_TAB
 * argument. coursesTab moves main to tab 2 and waits until the fragment exists and its channel
 * tabs are filled; page shows a channel and returns that child fragment's view; items counts rows
 * in a page's list. The tests cover listing and paging articles, opening one, and adding a channel
 * in the channel dialog so that it persists into a new main screen.
 */
package com.garsafen.chat.ui.newtutorials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.garsafen.chat.MainActivity;
import com.garsafen.chat.R;
import com.garsafen.chat.dialog.TutorialsChannelDialog;
import com.garsafen.chat.view.TabLayoutWrap;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talratra.guang.PlatformSetup;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The courses tab of MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewTutorialsFragmentTest {

    private static Fragment coursesTab(MainActivity main) throws Exception {
        // The tab strip and the pager are moved separately, both to index 2.
        main.getMDataBinding().tabLayout.setCurrentTab(2);
        main.getMDataBinding().viewPage.setCurrentItem(2);
        Fragment[] tab = new Fragment[1];
        // A tab count above zero means the channels have loaded, so pages can be looked up next.
        PlatformSetup.waitFor(() -> (tab[0] = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewTutorialsFragment).findFirst().orElse(null)) != null
                && ((TabLayoutWrap) tab[0].requireView().findViewById(R.id.tab_layout_wrap)).getTabCount() > 0);
        return tab[0];
    }

    /** The page of the channel {@code category}, shown. */
    private static View page(Fragment tab, int index, String category) {
        ((ViewPager) tab.requireView().findViewById(R.id.view_page)).setCurrentItem(index);
        // The child fragment is matched by its channel argument rather than its index;
        // findFirst().get() throws if the pager has not created that channel's page.
        return tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> category.equals(f.requireArguments().getString(TutorialsPageFragment.BUNDLE_KEY_TAB)))
                .findFirst().get().requireView();
    }

    private static int items(View page) {
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // An unset adapter counts as 0, so items can be polled before the list is ready.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void theCoursesTabListsEachChannelsArticlesAndPagesOn() throws Exception {
        CoursesUser.device("213001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment tab = coursesTab(main);
        List<String> texts = CoursesUser.texts(tab.requireView());
        // texts collects visible TextViews, so the four channel names must be showing in the tab.
        assertTrue(texts.containsAll(List.of("推荐", "聊天技巧", "恋爱心理", "开场白")));

        View recommended = page(tab, 0, "recommend");
        PlatformSetup.waitFor(() -> items(recommended) > 0);
        assertEquals(5, items(recommended)); // the articles marked recommended
        assertTrue(CoursesUser.texts(recommended).contains("开场白的三个公式"));
        // A filled list must not also show the empty-state text.
        assertFalse(CoursesUser.texts(recommended).contains("暂无文章"));

        View chat = page(tab, 1, "chat"); // 25 chat articles: a full page of 20, then 5 more
        PlatformSetup.waitFor(() -> items(chat) == 20);
        ((SmartRefreshLayout) chat.findViewById(R.id.swipe_refresh_layout)).autoLoadMore();
        PlatformSetup.waitFor(() -> items(chat) == 25);

        RecyclerView list = chat.findViewById(R.id.recycler_view);
        // Tapping the first article starts ArticleDetailActivity.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(ArticleDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aChannelAddedInTheChannelDialogIsKept() throws Exception {
        CoursesUser.device("213002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = coursesTab(main).requireView();
        // The more icon opens the channel dialog, found by its tag tutorialsChannelDialog once its
        // view exists.
        tab.findViewById(R.id.iv_tab_more).performClick();
        TutorialsChannelDialog[] dialog = new TutorialsChannelDialog[1];
        PlatformSetup.waitFor(() -> (dialog[0] = (TutorialsChannelDialog) main.getSupportFragmentManager()
                .findFragmentByTag("tutorialsChannelDialog")) != null && dialog[0].getView() != null);
        View sheet = dialog[0].requireView();
        ViewGroup offered = sheet.findViewById(R.id.all_recommend_channel);
        // texts keeps view order, so this also fixes the order of the channels on offer.
        assertEquals(List.of("约会攻略", "视频课"), CoursesUser.texts(offered));
        offered.findViewById(R.id.rl_tag).performClick(); // adds 约会攻略
        // Saving is expected to take the tab strip to four tabs.
        sheet.findViewById(R.id.tv_save).performClick();
        TabLayoutWrap tabs = tab.findViewById(R.id.tab_layout_wrap);
        PlatformSetup.waitFor(() -> tabs.getTabCount() == 4);

        // A new main screen still shows 约会攻略, so the added channel outlives the screen it was
        // chosen on.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(CoursesUser.texts(coursesTab(again).requireView()).contains("约会攻略"));
    }
}
