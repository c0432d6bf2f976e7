package com.garsafen.chat.ui.newtutorials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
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
        CoursesUser.device("213021");
        // Page id 109 is a members-only video, and this device's user has no membership.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra(VideoActivity.KEY_PAGE_ID, 109);
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        RecyclerView list = video.getMDataBinding().recyclerView;
        PlatformSetup.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        ItemVideoBinding row = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("语音聊天的节奏", row.tvArticleTitle.getText().toString());

        ShadowVideoView screen = shadowOf(row.videoView.getVideoView());
        String lesson = "https://keyboard.example/keyboard/files/voice.mp4";
        // The view is given the proxy address, not the file's own address, so playback goes
        // through the cache proxy.
        assertEquals(VideoCacheProvider.getProxyCache().getProxyUrl(lesson), screen.getVideoPath());
        // the platform's player (which can't decode here) has read the video's head from the proxy address
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(screen.getVideoPath()), new ShadowMediaPlayer.MediaInfo(30000, 0));
        MediaPlayer platform = new MediaPlayer();
        platform.setDataSource(screen.getVideoPath());
        platform.prepare();
        // The shadow view does not prepare itself. Its prepared listener is fed a player that has
        // really prepared.
        screen.getOnPreparedListener().onPrepared(platform);
        row.videoView.activeResume();
        assertEquals(ShadowVideoView.START, screen.getCurrentVideoState());

        // At 6000 ms the position is past the lock second of 5.
        row.videoView.getVideoView().seekTo(6000); // six seconds in; the lock second is 5
        // Gives the view's progress check time to see the position beyond the lock second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(row.getVipFrameShow());
        assertEquals(ShadowVideoView.PAUSE, screen.getCurrentVideoState());
    }
}
