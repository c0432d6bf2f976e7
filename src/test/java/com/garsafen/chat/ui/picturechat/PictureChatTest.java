/*
 * Drives the picture-chat screens end to end on Robolectric against KeyboardBackend, which runs in
 * the same JVM. The backend is started once for the class and keeps its users, quotas and saved
 * results while the JVM runs. For that reason each test signs in under its own device string.
 * Screens are built one after another from the intent the previous screen started, so data moves
 * from tab to scene list, edit, generate and result list as it would in the app. Each
 * PlatformSetup.waitFor call is given the condition that shows an asynchronous backend answer has
 * been bound to the views.
 */
package com.garsafen.chat.ui.picturechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.garsafen.base.utils.MMKVUtil;
import com.garsafen.chat.MainActivity;
import com.garsafen.chat.R;
import com.garsafen.chat.ReturningUser;
import com.garsafen.chat.datasupply.GlobalConfig;
import com.garsafen.chat.view.EmptyView;
import com.talratra.guang.PlatformSetup;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.KeyboardBackend;

/**
 * Robolectric simulates activities, dialogs, toasts and the main looper on the JVM, and the tests
 * inspect them through their shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureChatTest {

    @BeforeClass
    public static void backend() {
        // start() builds the backend only on its first call and later calls keep its state, so
        // users created by one test remain for the others.
        KeyboardBackend.start();
    }

    /** A new process reads the signed-in ids from the store again. */
    @After
    public void forgetTheIds() {
        // Runs after every test, so the next signIn starts from cleared ids.
        ReturningUser.off();
    }

    @Test
    public void aPictureIsPickedAnalysedListedAndDeletedFromThePictureTab() throws Exception {
        // A device string used by no other test, so the backend has no saved quota or pictures for
        // it.
        signIn("picture-410001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops whatever MainActivity started during setup, so the next started activity is the
        // one the scene click opens.
        shadowOf(main).clearNextStartedActivities();
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(3).performClick();
        View tab = null;
        // If several PictureChatFragments are attached, the last one wins; if none is attached,
        // tab stays null and the next line fails with a NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PictureChatFragment) tab = f.getView();
        }
        RecyclerView scenes = tab.findViewById(R.id.recycler_view);
        // Rows are bound only after the scene list arrives from the backend, so wait until the
        // first row has its title view.
        PlatformSetup.waitFor(() -> scenes.getChildCount() > 0 && scenes.getChildAt(0).findViewById(R.id.tv_title) != null);
        // The first scene's title comes from the backend's data file.
        assertEquals("朋友圈读心", text(scenes.getChildAt(0), R.id.tv_title));
        scenes.getChildAt(0).performClick();
        // Building from the started intent carries the clicked scene's extras into the edit
        // screen.
        PictureChatEditActivity edit = Robolectric.buildActivity(PictureChatEditActivity.class,
            shadowOf(main).getNextStartedActivity()).setup().get();

        // Opens the system picker; pick checks that the intent is ACTION_GET_CONTENT before it
        // answers.
        edit.findViewById(R.id.tv_btn).performClick();
        // 300×200 gives a landscape picture, with rows 0–99 red and rows 100–199 sand-coloured.
        pick(edit, png(300, 200));
        // next only peeks, so the same queued intent can still be used to build the generate
        // screen.
        PlatformSetup.waitFor(() -> next(edit) != null);
        PictureChatGenerateActivity generate = Robolectric.buildActivity(PictureChatGenerateActivity.class, next(edit)).setup().get();
        // the result is bound on the next frame after the loading view goes
        PlatformSetup.waitFor(() -> generate.findViewById(R.id.empty_view).getVisibility() == View.GONE
            && !text(generate, R.id.tv_analysis_content).isEmpty());
        String analysis = text(generate, R.id.tv_analysis_content);
        // measured by the backend from the picture's pixels: its size, shape and colour
        assertTrue(analysis, analysis.startsWith("这张300×200的横幅图片以红色为主"));
        // Only the opening of the topic is checked.
        assertTrue(text(generate, R.id.tv_open_topic).startsWith("可以从画面里的红色聊起"));

        // Submitting from the generate screen starts the result list.
        generate.findViewById(R.id.tv_title_bar_submit).performClick();
        PictureChatResultListActivity results = Robolectric.buildActivity(PictureChatResultListActivity.class,
            shadowOf(generate).getNextStartedActivity()).setup().get();
        RecyclerView list = results.findViewById(R.id.recycler_view);
        PlatformSetup.waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_analysis) != null);
        // The backend inserts each new result at the front of the user's list, so the first row is
        // the result just made.
        assertEquals(analysis, text(list.getChildAt(0), R.id.tv_analysis));
        // Switches the list into selection mode; the idle lets the posted UI changes run before
        // the label is read.
        results.findViewById(R.id.tv_title_bar_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("全选", text(results, R.id.tv_select));
        // With only one row, selecting it selects everything, so the select-all label switches to
        // its opposite.
        list.getChildAt(0).performClick();
        assertEquals("取消全选", text(results, R.id.tv_select));
        results.findViewById(R.id.tv_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Kept so the second delete tap can be shown to open a new dialog rather than reuse this
        // one.
        Dialog cancelled = ShadowDialog.getLatestDialog();
        // Cancelling has to leave the record in place, because the same record is deleted again
        // below.
        cancelled.findViewById(R.id.tv_cancel_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        results.findViewById(R.id.tv_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A second delete tap must build a fresh confirmation dialog.
        assertNotSame(cancelled, ShadowDialog.getLatestDialog());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok_btn).performClick();
        // The adapter empties only after the backend has confirmed the delete request.
        PlatformSetup.waitFor(() -> ((PictureChatResultAdapter) list.getAdapter()).getData().isEmpty());

        // A new list screen loads again from the backend, so the empty hint shows the deletion was
        // kept on the server and not only in the adapter.
        PictureChatResultListActivity reopened = Robolectric.buildActivity(PictureChatResultListActivity.class).setup().get();
        PlatformSetup.waitFor(() -> "暂无数据".equals(text(reopened, R.id.tv_hint)));
    }

    @Test
    public void freeUsesCountDownAndWhenUsedUpTheQuotaMessageShowsOverALockedSample() throws Exception {
        signIn("picture-410002");
        // A new backend user gets the new-user picture quota from the data file, and for this user
        // that is one try.
        assertEquals(1, GlobalConfig.INSTANCE.getUserBean().getPictureChatFree());
        PictureChatGenerateActivity generate = generate(3, png(120, 160));
        // The analysis names the picture's size, so seeing 120×160 shows this picture's result
        // arrived.
        PlatformSetup.waitFor(() -> text(generate, R.id.tv_analysis_content).contains("120×160"));
        // The backend lowers picture_free for non-members only after a successful analysis, and
        // the app's cached user now reports the drop from 1 to 0.
        assertEquals(0, GlobalConfig.INSTANCE.getUserBean().getPictureChatFree());
        // the analysis that used the last free try is still shown in full
        assertEquals(View.GONE, generate.findViewById(R.id.blur_result).getVisibility());

        // Picks a second picture on the same screen, which sends a new request with no tries left.
        generate.findViewById(R.id.tv_btn).performClick();
        pick(generate, png(200, 200));
        // With picture_free at 0 and no membership, the backend refuses with code 209 before
        // analysing, and the app shows its own quota message as a toast.
        PlatformSetup.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您的免费图聊次数已用完，可订阅会员获取无限次图聊次数", ShadowToast.getTextOfLatestToast());
        // The refusal makes the screen cover the earlier result and topic with blur views.
        PlatformSetup.waitFor(() -> generate.findViewById(R.id.blur_result).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, generate.findViewById(R.id.blur_topic).getVisibility());
        // The 200×200 picture was never analysed, so its size must not appear.
        assertFalse(text(generate, R.id.tv_analysis_content).contains("200×200"));
    }

    @Test
    public void topicsOfAVipSceneStayBlurredForANonVipUserThoseOfAFreeSceneAreOpen() throws Exception {
        signIn("picture-410003");
        // Scene 1 is taken here as a members-only scene; the user has no membership.
        PictureChatGenerateActivity vipScene = generate(1, png(100, 100));
        PlatformSetup.waitFor(() -> !text(vipScene, R.id.tv_open_topic).isEmpty());
        // The topic text is present, but it stays covered because the backend marks a members-only
        // scene's result as locked for a non-member.
        assertEquals(View.VISIBLE, vipScene.findViewById(R.id.blur_topic).getVisibility());
        PictureChatResultListActivity results = Robolectric.buildActivity(PictureChatResultListActivity.class).setup().get();
        RecyclerView list = results.findViewById(R.id.recycler_view);
        // A fresh list reads the saved result back from the backend, and it carries the same lock.
        PlatformSetup.waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.blur_view) != null);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.blur_view).getVisibility());

        // A second device gives a second non-member user, so the difference comes from the scene
        // alone.
        signIn("picture-410004");
        PictureChatGenerateActivity freeScene = generate(3, png(100, 100));
        PlatformSetup.waitFor(() -> !text(freeScene, R.id.tv_open_topic).isEmpty());
        // A scene open to everyone leaves its topic visible for the same kind of user.
        assertEquals(View.GONE, freeScene.findViewById(R.id.blur_topic).getVisibility());
    }

    @Test
    public void aFileThatIsNoPictureIsRefusedWithoutRetryAPlainPictureCanBeRetried() throws Exception {
        signIn("picture-410005");
        // The .jpg suffix does not make the file a picture; the backend inspects the uploaded
        // bytes' signature.
        File notAPicture = File.createTempFile("note", ".jpg");
        Files.write(notAPicture.toPath(), "plain words".getBytes());
        // Built straight from an intent with an empty image url, so the screen must upload the
        // file first.
        PictureChatGenerateActivity generate = Robolectric.buildActivity(PictureChatGenerateActivity.class,
            generateIntent(3, notAPicture)).setup().get();
        // The backend's upload endpoint refuses bytes with no known image signature using code
        // 210.
        PlatformSetup.waitFor(() -> "图片无法识别，请换一张图片".equals(text(generate, R.id.tv_hint)));
        // A picture that cannot be read offers no retry, since sending the same file again would
        // fail again.
        assertFalse(((EmptyView) generate.findViewById(R.id.empty_view)).getClickEnable());
        // The refusal comes at upload, before the chat request that would spend a try, so the
        // quota stays at 1.
        assertEquals(1, GlobalConfig.INSTANCE.getUserBean().getPictureChatFree());

        // A TYPE_INT_RGB image starts with every pixel zero, so this is a valid 50×50 PNG of a
        // single colour.
        BufferedImage plain = new BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(plain, "png", out);
        PictureChatGenerateActivity retry = generate(3, out.toByteArray());
        // The upload is accepted, and the backend answers code 212 when its analysis of the
        // picture gives no content.
        PlatformSetup.waitFor(() -> "画面内容太少，换个角度再试一次".equals(text(retry, R.id.tv_hint)));
        // Unlike an unreadable file, a picture with too little content can be retried from the
        // empty view.
        assertTrue(((EmptyView) retry.findViewById(R.id.empty_view)).getClickEnable());
    }

    /** The ids the SDK's device sign-in stores, then the user the splash asks the backend for. */
    private static void signIn(String device) throws Exception {
        ReturningUser.signIn(device);
        MMKVUtil.INSTANCE.setInformation("key_is_first_open", true);
    }

    /** The generate screen as the edit screen opens it for the scene, with the picked file not uploaded yet. */
    private static PictureChatGenerateActivity generate(int scene, byte[] picture) throws Exception {
        // Each call writes a new temp file, so earlier pictures are never overwritten.
        File file = File.createTempFile("picked", ".png");
        Files.write(file.toPath(), picture);
        // Skips the edit screen and builds the generate screen directly, with the same extras the
        // edit screen would pass.
        return Robolectric.buildActivity(PictureChatGenerateActivity.class, generateIntent(scene, file)).setup().get();
    }

    private static Intent generateIntent(int scene, File file) {
        // Only the scene id is set; the five other fields stay null.
        PictureChatBean bean = new PictureChatBean(scene, null, null, null, null, null);
        // The extra keys must match the ones PictureChatGenerateActivity reads; the empty url
        // marks the file as not yet uploaded.
        return new Intent(RuntimeEnvironment.getApplication(), PictureChatGenerateActivity.class)
            .putExtra("et_bean", bean).putExtra("et_img_url", "").putExtra("et_img_path", file.getPath());
    }

    /** The system picker hands back the picture the test put in the media store. */
    private static void pick(Activity activity, byte[] picture) {
        // This returns null if the activity has not started a picker, and the next line then
        // throws, failing the test.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Clears the queue so that later peeks see only activities started after the pick.
        shadowOf(activity).clearNextStartedActivities();
        // nanoTime gives each pick its own Uri, so a second pick never reads a stream that was
        // registered earlier.
        Uri picked = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        // The shadow resolver hands these bytes to whoever opens the Uri; a ByteArrayInputStream
        // can be read through only once.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(picture));
        // Answers the picker request as the system would, with RESULT_OK and the picked Uri as the
        // result data.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    private static Intent next(Activity activity) {
        // Peeking leaves the intent queued, so callers can both wait on it and build the activity
        // from it.
        return shadowOf(activity).peekNextStartedActivity();
    }

    /** A picture, red above and sand-coloured below. */
    private static byte[] png(int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // Rows below height / 2 are red, and the rest are sand; for an odd height such as 5, rows
        // 0–1 are red and rows 2–4 are sand.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) image.setRGB(x, y, y < height / 2 ? 0xE04030 : 0xF0C080);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ImageIO writes real PNG bytes, which carry the signature the backend checks on upload.
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String text(Activity activity, int id) {
        // The view must be a TextView, or the cast throws a ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
