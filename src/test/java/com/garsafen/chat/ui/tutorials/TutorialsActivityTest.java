/*
 * Opens the tutorials screen and walks two of its tabs. page() switches the pager and waits for
 * that tab's fragment to show text, and the test then opens a tab's first image and first video in
 * TyroTutorialsActivity from the intents the tutorials screen started. The image viewer is checked
 * for its count and for saving, and the player for its proxy path and for starting once prepared.
 */
package com.garsafen.chat.ui.tutorials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.garsafen.chat.R;
import com.garsafen.chat.ui.newtutorials.CoursesUser;
import com.talratra.guang.PlatformSetup;
import com.velvinor.kpler.FKerVideoView;
import java.util.List;
import media.video.cache.proxy.player.VideoCacheProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

/** The keyboard tutorials (course/list) with their images and video. */
@RunWith(RobolectricTestRunner.class)
public class TutorialsActivityTest {

    private static ViewGroup page(TutorialsActivity tutorials, int index) throws Exception {
        // Jumping without a smooth scroll selects the page at once.
        tutorials.getMDataBinding().viewPage.setCurrentItem(index, false);
        // A one-element array lets the lambda below store the fragment, since it cannot assign a
        // local variable.
        Fragment[] page = new Fragment[1];
        // A page is the fragment whose key_param_tab argument equals index; the -1 default leaves
        // out fragments without that argument, and the wait also needs the view created and
        // showing at least one text.
        PlatformSetup.waitFor(() -> (page[0] = tutorials.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments() != null && f.getArguments().getInt("key_param_tab", -1) == index)
                .findFirst().orElse(null)) != null && page[0].getView() != null
                && CoursesUser.texts(page[0].requireView()).size() > 0);
        return (ViewGroup) page[0].requireView();
    }

    @Test
    public void theTutorialsListTheLiveCoursesAndOpenTheirImagesAndVideo() throws Exception {
        CoursesUser.device("215001");
        TutorialsActivity tutorials = Robolectric.buildActivity(TutorialsActivity.class).setup().get();
        // Waits until the course list's text shows in the window before switching tabs.
        PlatformSetup.waitFor(() -> CoursesUser.texts(tutorials.getWindow().getDecorView()).contains("进阶"));

        ViewGroup basics = page(tutorials, 0);
        List<String> texts = CoursesUser.texts(basics);
        assertTrue(texts.containsAll(List.of("1、切换到聊天键盘", "2、复制对方的话再点人设")));
        ((ViewGroup) basics.findViewById(R.id.ll_images)).getChildAt(0).performClick();
        // Tapping the first image started the viewer, and its intent is replayed to build it.
        Intent images = shadowOf(tutorials).getNextStartedActivity();
        TyroTutorialsActivity viewer = Robolectric.buildActivity(TyroTutorialsActivity.class, images).setup().get();
        // The viewer opens on the first of two images.
        assertEquals("1/2", viewer.getMDataBinding().tvCount.getText().toString());
        assertEquals(2, viewer.getMDataBinding().viewPagePhoto.getAdapter().getCount());
        // Write permission is granted first, so saving does not stop at a permission request.
        shadowOf(viewer.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        viewer.getMDataBinding().downLoadImage.performClick(); // save to the album
        // Saving to the album ends with a success toast.
        PlatformSetup.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        ViewGroup advanced = page(tutorials, 1);
        // A course taken offline is not listed on the advanced tab.
        assertFalse(CoursesUser.texts(advanced).toString().contains("旧版教程")); // taken off line
        ((ViewGroup) advanced.findViewById(R.id.ll_videos)).getChildAt(0).performClick();
        Intent video = shadowOf(tutorials).getNextStartedActivity();
        TyroTutorialsActivity player = Robolectric.buildActivity(TyroTutorialsActivity.class, video).setup().get();
        FKerVideoView view = player.getMDataBinding().playerView;
        ShadowVideoView screen = shadowOf(view.getVideoView());
        String course = "https://keyboard.example/keyboard/files/polish.mp4";
        // The player is given the cache proxy's address for the course URL rather than the URL
        // itself.
        assertEquals(VideoCacheProvider.getProxyCache().getProxyUrl(course), screen.getVideoPath());
        // the platform's player (which can't decode here) has read the video's head from the proxy address
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(screen.getVideoPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Media info registered for that address, 3000 ms long, lets this player prepare it;
        // calling the app's own prepared listener with it then shows that playback starts.
        MediaPlayer platform = new MediaPlayer();
        platform.setDataSource(screen.getVideoPath());
        platform.prepare();
        screen.getOnPreparedListener().onPrepared(platform);
        // This passes only if the listener started the player it was given.
        assertTrue(platform.isPlaying());
    }
}
