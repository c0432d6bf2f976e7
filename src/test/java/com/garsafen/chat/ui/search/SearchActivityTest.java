/*
 * Drives the search screen end to end: search() builds the activity, types the words and taps the
 * search icon, and found() reads back what the result fragment's list adapter holds, which
 * titles() reduces to titles. Results arrive asynchronously, so each check polls
 * PlatformSetup.waitFor with found() or the window's texts as its condition. The first test covers
 * a refused blank query, the recommend pane, a keyword search and two hot-word taps in quick
 * succession, and the second covers paging.
 */
package com.garsafen.chat.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garsafen.chat.R;
import com.garsafen.chat.bean.TutorialsViewPageBean;
import com.garsafen.chat.ui.newtutorials.CoursesUser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talratra.guang.PlatformSetup;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Searching the courses from the search screen the courses tab opens. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Each call builds a fresh activity through its whole setup, so searches in one test never
     * share a screen.
     */
    private static SearchActivity search(String words) throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.getMDataBinding().etSearch.setText(words);
        search.getMDataBinding().ivSearch.performClick();
        return search;
    }

    @SuppressWarnings("unchecked")
    private static List<TutorialsViewPageBean> found(SearchActivity search) {
        // This throws if the container holds no fragment or the fragment's view is not created yet
        // (requireView), so found() is only called after a search has been made.
        View results = search.getSupportFragmentManager().findFragmentById(R.id.fl_search_result_container).requireView();
        RecyclerView list = results.findViewById(R.id.recycler_view);
        // An adapter not yet attached counts as no results, which lets waitFor poll before the
        // first response arrives; the cast is unchecked because getAdapter() is untyped.
        return list.getAdapter() == null ? List.of() : ((BaseQuickAdapter<TutorialsViewPageBean, ?>) list.getAdapter()).getData();
    }

    private static List<String> titles(SearchActivity search) {
        return found(search).stream().map(TutorialsViewPageBean::getTitle).collect(Collectors.toList());
    }

    @Test
    public void aSearchFindsTheArticlesHoldingTheWordAndAnEmptySearchIsRefused() throws Exception {
        CoursesUser.device("214001");
        SearchActivity blank = search("  ");
        // Two spaces count as an empty query, so a toast asks for a keyword instead of a search
        // being run.
        assertEquals("请输入要搜索的关键字", ShadowToast.getTextOfLatestToast());
        // the recommend pane stays, with the backend's hot words and most read articles
        PlatformSetup.waitFor(() -> CoursesUser.texts(blank.getWindow().getDecorView()).contains("三分钟学会幽默回复"));
        assertTrue(CoursesUser.texts(blank.getWindow().getDecorView()).contains("晚安"));

        SearchActivity search = search("约会");
        PlatformSetup.waitFor(() -> !found(search).isEmpty());
        // The result keeps the backend's order: exactly these two titles, in this order.
        assertEquals(List.of("第一次约会去哪里", "约会后的消息怎么发"), titles(search));

        // a hot word tapped while the last search is still on its way: the new word's results show
        search.hotWordSearch("晚安");
        // The second tap follows the first without waiting, so the check below fails if the first
        // word's late response overwrites the list.
        search.hotWordSearch("小技巧");
        // 20 is one page, as the paging test shows with 22 matches arriving as 20 and then 22.
        PlatformSetup.waitFor(() -> found(search).size() == 20);
        assertTrue(titles(search).stream().allMatch(t -> t.startsWith("聊天小技巧：")));
    }

    @Test
    public void searchResultsComeAPageAtATime() throws Exception {
        CoursesUser.device("214002");
        SearchActivity search = search("小技巧"); // 22 articles hold it
        PlatformSetup.waitFor(() -> found(search).size() == 20);
        View results = search.getSupportFragmentManager().findFragmentById(R.id.fl_search_result_container).requireView();
        ((SmartRefreshLayout) results.findViewById(R.id.swipe_refresh_layout)).autoLoadMore();
        // Loading more appends the remaining 2 of the 22 matches.
        PlatformSetup.waitFor(() -> found(search).size() == 22);
        assertTrue(titles(search).stream().allMatch(t -> t.startsWith("聊天小技巧：")));
        // A distinct count of 22 shows the second page repeats none of the first.
        assertEquals(22, titles(search).stream().distinct().count());
    }
}
