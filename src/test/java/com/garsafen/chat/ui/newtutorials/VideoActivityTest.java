/*
 * Robolectric tests of the video lesson screens. The first binds a members-only lesson and checks
 * that its VideoView was given the proxy address. It hands the view a prepared platform player,
 * seeks past the lock second and expects the VIP frame with playback paused. Rebinding the row to
 * another lesson swaps the path and drops the row's listener from the first lesson's cache entry.
 * The second test checks that VideoActivity2's pager ignores swipes for the guide's three seconds,
 * and that a fragment preloaded ahead keeps its video after moving back and forth.
 */
package com.garsafen.chat.ui.newtutorials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.garsafen.chat.databinding.ItemVideoBinding;
import com.talratra.guang.PlatformSetup;
import java.time.Duration;
import media.video.cache.proxy.player.VideoCacheProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

/** The video lessons: a members-only video plays through the proxy and stops at the config's lock second. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Test
    public void aMembersOnlyVideoStopsAtTheLockSecondForAUserWithoutMembership() throws Exception {
        // Each test uses its own user id.
        CoursesUser.device("213021");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra(VideoActivity.KEY_PAGE_ID, 109);
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        RecyclerView list = video.getMDataBinding().recyclerView;
        // The test goes on once the list has bound its first row.
        PlatformSetup.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        ItemVideoBinding row = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("语音聊天的节奏", row.tvArticleTitle.getText().toString());
        assertTrue(list.getLayoutManager().canScrollVertically());

        ShadowVideoView screen = shadowOf(row.videoView.getVideoView());
        String lesson = "https://keyboard.example/keyboard/files/voice.mp4";
        // The view plays the proxy's address for the lesson, not the remote url.
        assertEquals(VideoCacheProvider.getProxyCache().getProxyUrl(lesson), screen.getVideoPath());
        // the platform's player (which can't decode here) has read the video's head from the proxy address
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(screen.getVideoPath()), new ShadowMediaPlayer.MediaInfo(30000, 0));
        MediaPlayer platform = new MediaPlayer();
        platform.setDataSource(screen.getVideoPath());
        platform.prepare();
        // The prepared player goes to the view's listener, as the platform would pass it.
        screen.getOnPreparedListener().onPrepared(platform);
        row.videoView.activeResume();
        assertEquals(ShadowVideoView.START, screen.getCurrentVideoState());
        // While playing, the row holds just the video view as its child.
        assertEquals(1, row.videoView.getChildCount());

        row.videoView.getVideoView().seekTo(6000); // six seconds in; the lock second is 5
        // Advances the main looper 1.5 s so the view's position checks run after the seek.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(row.getVipFrameShow());
        assertEquals(ShadowVideoView.PAUSE, screen.getCurrentVideoState());

        // the row bound again to another lesson plays that lesson
        String other = "https://keyboard.example/keyboard/files/humor.mp4";
        row.videoView.start(other);
        assertEquals(VideoCacheProvider.getProxyCache().getProxyUrl(other), screen.getVideoPath());
        // The old entry no longer holds the row's view as a listener, so its download progress
        // stops reaching this row.
        assertFalse(VideoCacheProvider.getProxyCache().getCacheEntry(lesson).getListeners().contains(row.videoView));
    }

    @Test
    public void theSwipeGuideFreesThePagerAfterThreeSecondsAndAPreloadedVideoStaysThroughABackAndForth() throws Exception {
        CoursesUser.device("213022");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity2.class).putExtra(VideoActivity2.KEY_VIDEO_DETAIL_ID, 110);
        VideoActivity2 video = Robolectric.buildActivity(VideoActivity2.class, intent).setup().get();
        ViewPager2 pager = video.getMDataBinding().viewPage;
        assertFalse(pager.isUserInputEnabled());
        // Three seconds of looper time end the guide and let swipes through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(pager.isUserInputEnabled());

        pager.setCurrentItem(1, false);
        VideoFragment third = (VideoFragment) video.getFragments().get(2);
        // On page 1, the fragment at index 2 has already loaded its video info.
        PlatformSetup.waitFor(() -> third.getVideoInfo() != null);
        int preloaded = third.getVideoInfo().getId();
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(1, false);
        // After moving back and forth, a real-time second and a looper idle give any reload time
        // to happen before the id is compared.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(preloaded, third.getVideoInfo().getId());
    }
}
