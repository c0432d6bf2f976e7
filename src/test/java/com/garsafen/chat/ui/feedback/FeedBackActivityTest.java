/*
 * Covers the feedback screen for a signed-in device. A full submission picks the second of three
 * categories, types an order number and a question, adds one JPEG through a faked picker result,
 * then checks the new backend record's category, question and order number, and that the stored
 * image bytes match. An empty question must show a toast and leave both the screen open and the
 * backend's record count unchanged. Each test counts existing records first, so records left by
 * earlier tests do not matter.
 */
package com.garsafen.chat.ui.feedback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.garsafen.base.utils.MMKVUtil;
import com.garsafen.chat.R;
import com.garsafen.chat.ReturningUser;
import com.garsafen.chat.datasupply.UserInfoManage;
import com.garsafen.chat.ui.login.LoginActivityTest;
import com.google.gson.JsonObject;
import com.talratra.guang.PlatformSetup;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.KeyboardBackend;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @BeforeClass
    public static void backend() {
        KeyboardBackend.start();
    }

    /** A new process reads the signed-in ids from the store again. */
    @After
    public void forgetTheIds() {
        ReturningUser.off();
    }

    @Test
    public void feedbackWithACategoryTextAndAPictureIsSubmittedAndKept() throws Exception {
        // Each test uses a device id of its own; signIn stores the digits of it as the user id and
        // fails if the backend has no user for it.
        ReturningUser.signIn("feedback-420001");
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        RecyclerView categories = feedback.findViewById(R.id.recycle_view);
        // Three categories are listed; the second is tapped, and the record later shows it as the
        // category.
        PlatformSetup.waitFor(() -> categories.getChildCount() == 3);
        categories.getChildAt(1).performClick();
        ((EditText) feedback.findViewById(R.id.et_order)).setText("20261213001");
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("续费后会员没有到账");
        // The counter shows the question's length in characters, the nine characters typed, not a
        // byte count.
        assertEquals("9", ((TextView) feedback.findViewById(R.id.tv_input_content_length)).getText().toString());

        RecyclerView pictures = feedback.findViewById(R.id.recycle_view_upload);
        // The first cell of the picture list opens the picker; the picked Uri is backed by a
        // registered stream so the screen can read the JPEG from it.
        pictures.getChildAt(0).performClick();
        byte[] picture = jpeg();
        ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        Uri picked = Uri.parse("content://media/external/images/media/420001");
        shadowOf(feedback.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(picture));
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();
        // Checked after idling, so the picker result has been handled and the picture added to the
        // list.
        assertEquals(2, pictures.getAdapter().getItemCount());

        // Records already kept by earlier tests are counted so the new record is found at that
        // index.
        int kept = KeyboardBackend.feedbacks().size();
        LoginActivityTest.tap(feedback.findViewById(R.id.tv_btn));
        PlatformSetup.waitFor(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        JsonObject record = KeyboardBackend.feedbacks().get(kept);
        assertEquals("会员与支付", record.get("category").getAsString());
        assertEquals("续费后会员没有到账", record.get("question").getAsString());
        assertEquals("20261213001", record.get("order_no").getAsString());
        // The record holds the uploaded image's URL; reading it back and comparing bytes shows the
        // file was stored unchanged.
        try (InputStream stored = new URL(record.getAsJsonArray("img_urls").get(0).getAsString()).openStream()) {
            assertArrayEquals(picture, stored.readAllBytes());
        }
    }

    @Test
    public void anEmptyQuestionIsRefusedBeforeAnythingIsSent() throws Exception {
        ReturningUser.signIn("feedback-420002");
        // the splash has stored the feedback config, which the screen reads instead of asking again
        UserInfoManage.INSTANCE.getFeedbackConfig(null);
        // Waits until the config is in the key-value store before the screen is built, so one idle
        // is enough for the category list to fill.
        PlatformSetup.waitFor(() -> MMKVUtil.INSTANCE.getInformation("key_mm_feedback_config", (byte[]) null) != null);
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        RecyclerView categories = feedback.findViewById(R.id.recycle_view);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, categories.getChildCount());
        int kept = KeyboardBackend.feedbacks().size();
        LoginActivityTest.tap(feedback.findViewById(R.id.tv_btn));
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        // The record count is unchanged, so nothing reached the backend.
        assertEquals(kept, KeyboardBackend.feedbacks().size());
    }

    /** A photo of a screen, grey with a darker band. */
    private static byte[] jpeg() throws Exception {
        // A 64 by 48 RGB image with the top 12 rows dark and the rest light; since the JPEG bytes
        // depend on the encoder, the test compares against this same array rather than fixed
        // bytes.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 64; x++) image.setRGB(x, y, y < 12 ? 0x303030 : 0xD0D0D0);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }
}
