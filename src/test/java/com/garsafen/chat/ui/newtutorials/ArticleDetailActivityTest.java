/*
 * Tests ArticleDetailActivity opened by page id: the like, collect, previous and next controls of
 * its first row, the members-only cover, and the liked and collected lists reached from Mine.
 * Users come from CoursesUser, phone for a signed-in user and device for one known only by its
 * device. Rows are read through their data bindings, and steps that depend on the backend poll
 * with PlatformSetup.waitFor instead of sleeping.
 */
package com.garsafen.chat.ui.newtutorials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.garsafen.chat.MainActivity;
import com.garsafen.chat.R;
import com.garsafen.chat.adapter.ArticleDetailAdapter;
import com.garsafen.chat.bean.TutorialsViewPageBean;
import com.garsafen.chat.databinding.ItemArticleDetailBinding;
import com.garsafen.chat.ui.mine.LikeAndCollectActivity;
import com.garsafen.chat.ui.mine.MineFragment;
import com.garsafen.chat.ui.subscribe.SubscribeActivity;
import com.talratra.guang.PlatformSetup;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An article opened from the courses tab, liked, collected and turned; Mine's liked and saved lists. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    /**
     * Starts the activity with KEY_PAGE_ID and returns once row 0 is bound, which means the
     * article has loaded.
     */
    private static ArticleDetailActivity open(int id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra(ArticleDetailActivity.KEY_PAGE_ID, id);
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        PlatformSetup.waitFor(() -> row(article, 0) != null);
        return article;
    }

    private static ItemArticleDetailBinding row(ArticleDetailActivity article, int position) {
        RecyclerView.ViewHolder holder = article.getMDataBinding().recyclerView.findViewHolderForAdapterPosition(position);
        // null while the row has no holder, so callers can use it as a wait condition.
        return holder == null ? null : DataBindingUtil.getBinding(holder.itemView);
    }

    /**
     * Switches main to tab 4 (Mine), clicks the given row, builds the LikeAndCollectActivity it
     * starts and waits until title shows, then returns every visible text of that screen.
     */
    private static List<String> mineList(MainActivity main, int row, String title) throws Exception {
        main.getMDataBinding().tabLayout.setCurrentTab(4);
        main.getMDataBinding().viewPage.setCurrentItem(4);
        Fragment[] mine = new Fragment[1];
        // Waits for both the Mine fragment and its view, since the row is clicked on that view.
        PlatformSetup.waitFor(() -> (mine[0] = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().orElse(null)) != null && mine[0].getView() != null);
        mine[0].requireView().findViewById(row).performClick();
        Intent[] started = new Intent[1];
        PlatformSetup.waitFor(() -> {
            // Started intents are drained until the list screen's is found; the started[0] check
            // stops draining once it is.
            for (Intent i; started[0] == null && (i = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (LikeAndCollectActivity.class.getName().equals(i.getComponent().getClassName())) started[0] = i;
            }
            return started[0] != null;
        });
        Intent next = started[0];
        LikeAndCollectActivity list = Robolectric.buildActivity(LikeAndCollectActivity.class, next).setup().get();
        // The list fills in after the screen is set up, so the wait is on the expected title, not
        // a fixed delay.
        PlatformSetup.waitFor(() -> CoursesUser.texts(list.getWindow().getDecorView()).contains(title));
        return CoursesUser.texts(list.getWindow().getDecorView());
    }

    @Test
    public void anArticleIsLikedCollectedAndTurnedAndShowsInMinesLists() throws Exception {
        CoursesUser.phone("213011", "13800213011");
        ArticleDetailActivity article = open(102);
        assertEquals("冷场了怎么办", row(article, 0).tvTitle.getText().toString());

        row(article, 0).llLike.performClick();
        PlatformSetup.waitFor(() -> Boolean.TRUE.equals(row(article, 0).getIsLike()));
        // After the like, the count is expected to read 31.
        assertEquals("31", row(article, 0).tvLikeNum.getText().toString());
        row(article, 0).llCollect.performClick();
        PlatformSetup.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        // shown is the adapter's own data list, so its size grows as previous and next add
        // articles.
        List<TutorialsViewPageBean> shown = ((ArticleDetailAdapter) article.getMDataBinding().recyclerView.getAdapter()).getData();
        row(article, 0).tvNext.performClick(); // the next article of its channel
        // Next appends, so the second article lands at index 1.
        PlatformSetup.waitFor(() -> shown.size() == 2);
        assertEquals("高情商回复的秘密", shown.get(1).getTitle());
        // Scrolling back to the top rebinds row 0, whose previous button is tapped next.
        article.getMDataBinding().recyclerView.scrollToPosition(0);
        PlatformSetup.waitFor(() -> row(article, 0) != null);
        row(article, 0).tvPre.performClick(); // before the first one shown: the channel's previous article
        PlatformSetup.waitFor(() -> shown.size() == 3);
        // Previous inserts at index 0, making three articles with the channel's earlier one first.
        assertEquals("开场白的三个公式", shown.get(0).getTitle());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(mineList(main, R.id.rl_like, "冷场了怎么办").contains("冷场了怎么办"));
        assertTrue(mineList(main, R.id.rl_collect, "冷场了怎么办").contains("冷场了怎么办"));
    }

    @Test
    public void aVipArticleIsCoveredForAUserWithoutMembershipAndOthersAreNot() throws Exception {
        // A device-only user without membership.
        CoursesUser.device("213012");
        ArticleDetailActivity vip = open(103); // is_vip 0: members only
        // The cover on a members-only article appears after the article and user load, so it is
        // awaited.
        PlatformSetup.waitFor(() -> row(vip, 0).includeContentVipShadow.llShadow.getVisibility() == View.VISIBLE);
        row(vip, 0).includeContentVipShadow.tvVipLockShadow.performClick();
        // Tapping the lock on the cover starts SubscribeActivity.
        assertEquals(SubscribeActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());

        ArticleDetailActivity free = open(101);
        // Idles 200 ms of looper time before checking, so anything posted with a short delay has
        // run and the free article's cover still reads GONE.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals(View.GONE, row(free, 0).includeContentVipShadow.llShadow.getVisibility());
    }

    @Test
    public void backBeforeTheArticleHasLoadedClosesIt() throws Exception {
        CoursesUser.device("213013");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra(ArticleDetailActivity.KEY_PAGE_ID, 999); // no such article: nothing loads
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        // Back works even while nothing has loaded.
        article.getMDataBinding().ivBack.performClick();
        assertTrue(article.isFinishing());
    }
}
