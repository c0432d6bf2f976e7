/*
 * Tests the network layer against KeyboardBackend by driving WZHttp JSON posts and VolleyHttp
 * multipart uploads and downloads. Each call is asynchronous, so await pumps the main looper until
 * a callback has filled a field, or fails after 20 seconds. upload writes bytes to a temp file,
 * posts them and returns the "data" URL from the JSON envelope, which chat then sends. post adds a
 * payload naming this instance's random device, and Result records whichever of onSuccess, onError
 * or onCompleteOk fires. WZHttp.INSTANCE is shared, so its encryption flag is reset after every
 * test.
 */
package com.garsafen.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.garsafen.chat.ui.picturechat.PictureChatResultBean;
import com.garsafen.network.callback.HttpCallBack;
import com.garsafen.network.download.DownLoadListener;
import com.garsafen.network.entity.FileUploadEntity;
import com.garsafen.network.error.ResponseError;
import com.garsafen.network.exception.HttpResponseException;
import com.garsafen.network.request.MultipartRequest;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.KeyboardBackend;

/** The network layer against the backend stand-in, as the app's models call it. */
@RunWith(RobolectricTestRunner.class)
public class WZHttpTest {
    /**
     * JUnit builds a new instance for each test method, so every test posts as a device the server
     * has not seen.
     */
    private final String device = "test-" + UUID.randomUUID();
    private File dir;

    @Before
    public void setUp() throws Exception {
        KeyboardBackend.start();
        // A new temp directory per test holds both upload sources and download targets.
        dir = Files.createTempDirectory("wzhttp").toFile();
    }

    @After
    public void tearDown() {
        // Without this reset, the encrypted test's setting would carry over into later tests on
        // the same singleton.
        WZHttp.INSTANCE.isEncrypt(false);
    }

    @Test
    public void aSuccessBodyIsReadIntoTheCallbacksBean() throws Exception {
        String url = upload(picture(), "picture.png", "https://picture.example/keyboard/picture/upload", null);
        Result<PictureChatResultBean> result = chat(url);
        assertNull(result.error);
        // picture() draws 64 by 48 pixels, and the analysis is expected to name that size.
        assertTrue(result.value.getAnalysis(), result.value.getAnalysis().contains("64×48"));
        assertEquals(url, result.value.getUserImg());
        // The one free picture chat of a new user is spent.
        assertEquals(0, result.value.getPictureFreeTimes());
    }

    @Test
    public void aServerCodeReachesOnErrorWithItsCode() throws Exception {
        // This URL was never uploaded, so the server answers code 211, which reaches onError
        // together with a message.
        Result<PictureChatResultBean> result = chat("https://picture.example/keyboard/files/never-uploaded.png");
        assertNull(result.value);
        assertEquals(211, result.error.getCode());
        assertNotNull(result.error.getMsg());
    }

    @Test
    public void aSuccessWithoutDataCallsOnCompleteOk() throws Exception {
        // The delete answers success with no data, so onCompleteOk fires instead of onSuccess;
        // Result is abstract, hence the empty anonymous subclass at each call.
        Result<Object> result = post("https://picture.example/keyboard/picture/msg/del", new JSONObject().put("ids", new org.json.JSONArray().put(7)),
                new Result<Object>() {});
        assertTrue(result.completed);
        assertNull(result.error);
    }

    @Test
    public void anUnreachableServerReachesOnError() throws Exception {
        // Nothing listens on port 1 of loopback, so the connection fails and the error carries
        // code -1.
        Result<Object> result = post("https://127.0.0.1:1/keyboard/common/config", new JSONObject(), new Result<Object>() {});
        assertEquals(-1, result.error.getCode());
    }

    @Test
    public void encryptedBodiesMakeTheRoundTrip() throws Exception {
        String url = upload(picture(), "picture.png", "https://picture.example/keyboard/picture/upload", null);
        // Turned on after the upload, so only the chat post goes out encrypted.
        WZHttp.INSTANCE.isEncrypt(true);
        // The stand-in reads the device and the image only from the decrypted body, and the answer comes back encrypted.
        Result<PictureChatResultBean> result = chat(url);
        assertNull(result.error);
        assertTrue(result.value.getAnalysis().contains("64×48"));
    }

    @Test
    public void aMultipartUploadReportsItsProgress() throws Exception {
        // A fixed seed of 1 gives the same 300 KiB content on every run.
        byte[] bytes = new byte[300 * 1024];
        new java.util.Random(1).nextBytes(bytes);
        List<long[]> progress = new ArrayList<>();
        String url = upload(bytes, "log.bin", "https://api.example/keyboard/upload", progress);
        assertTrue(progress.size() > 10);
        long[] last = progress.get(progress.size() - 1);
        assertEquals(last[0], last[1]);
        // The last report has uploaded equal to total, and total exceeds the 307200 raw bytes
        // because the multipart body adds boundaries and part headers.
        assertTrue(last[0] > bytes.length);
        // Each report must carry strictly more uploaded bytes than the one before.
        for (int i = 1; i < progress.size(); i++) assertTrue(progress.get(i)[1] > progress.get(i - 1)[1]);
        assertTrue(url, url.startsWith("https://api.example/keyboard/files/"));
    }

    @Test
    public void aDownloadStoresTheFile() throws Exception {
        byte[] bytes = new byte[100 * 1024];
        new java.util.Random(2).nextBytes(bytes);
        String url = upload(bytes, "video.mp4", "https://api.example/keyboard/upload", null);
        File[] done = new File[1];
        Throwable[] failed = new Throwable[1];
        long[] progress = new long[2];
        // With these options the file is expected to land directly in dir, with a name ending in
        // ".mp4".
        VolleyHttp.createDownload(RuntimeEnvironment.getApplication(), url)
                .setForceMonitor(true).setUniquePath(false).setFileSuffix(".mp4").targetDir(dir)
                .enqueue(new DownLoadListener() {
                    @Override public void onStart() {
                    }

                    @Override public void onProgress(long total, long current) {
                        progress[0] = total;
                        progress[1] = current;
                    }

                    @Override public void onComplete(String path, File file) {
                        done[0] = file;
                    }

                    @Override public void onError(Throwable throwable) {
                        failed[0] = throwable;
                    }
                });
        // The single-element arrays let the anonymous listener hand its results back to the test.
        await(() -> done[0] != null || failed[0] != null);
        assertNull(failed[0]);
        assertEquals(dir, done[0].getParentFile());
        assertTrue(done[0].getName().endsWith(".mp4"));
        assertArrayEquals(bytes, Files.readAllBytes(done[0].toPath()));
        // Unlike the upload, download progress counts only the file's own 102400 bytes, both as
        // total and as current.
        assertEquals(bytes.length, progress[0]);
        assertEquals(bytes.length, progress[1]);
    }

    private Result<PictureChatResultBean> chat(String img) throws Exception {
        return post("https://picture.example/keyboard/picture/chat", new JSONObject().put("id", 1).put("img", img),
                new Result<PictureChatResultBean>() {});
    }

    private <T> Result<T> post(String url, JSONObject body, Result<T> result) throws Exception {
        // The payload is put into the caller's body object, which changes it before it is sent.
        body.put("payload", new JSONObject().put("device_id", device).put("os", "android"));
        WZHttp.INSTANCE.post(url).upJson(body.toString()).execute(result);
        // Any of the three callback outcomes ends the wait.
        await(() -> result.value != null || result.error != null || result.completed);
        return result;
    }

    private String upload(byte[] bytes, String name, String url, List<long[]> progress) throws Exception {
        File file = new File(dir, name);
        Files.write(file.toPath(), bytes);
        FileUploadEntity entity = new FileUploadEntity();
        entity.setMName("file");
        entity.setMFileName(name);
        entity.setMFile(file);
        String[] answer = new String[1];
        // An error becomes the text "failed <code>", which ends the wait; that text is not JSON,
        // so the envelope parse below throws.
        MultipartRequest request = new MultipartRequest(url, null, true, entity, new Response.FileUploadListener() {
            @Override public void onSuccess(String response) {
                answer[0] = response;
            }

            @Override public void onError(ResponseError error) {
                answer[0] = "failed " + error.getCode();
            }

            @Override public void onProgress(long total, long uploaded) {
                if (progress != null) progress.add(new long[] {total, uploaded});
            }
        });
        // Each upload builds its own VolleyHttp with a 15 second read timeout.
        new VolleyHttp.Builder().readTimeout(15, TimeUnit.SECONDS).build().execute(request);
        await(() -> answer[0] != null);
        JSONObject envelope = new JSONObject(answer[0]);
        // Code 0 marks success, and the raw answer is used as the failure message.
        assertEquals(answer[0], 0, envelope.getInt("code"));
        return envelope.getString("data");
    }

    private static byte[] picture() throws Exception {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        // Red is x*4 (0 to 252), green is y*5 (0 to 235) and blue is fixed at 90; pixel (10, 20)
        // becomes red 40, green 100, blue 90.
        for (int y = 0; y < 48; y++) for (int x = 0; x < 64; x++) image.setRGB(x, y, (x * 4) << 16 | (y * 5) << 8 | 90);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Callbacks posted to the main looper run only when it is idled; the sleep gives
            // background threads time to advance.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A final check that fails with "no answer in time" if the deadline passed first.
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /** A callback that keeps what it was given. */
    private abstract static class Result<T> extends HttpCallBack<T> {
        /**
         * Filled by the callbacks below and read by await's conditions; whichever is still unset
         * shows which callback did not fire.
         */
        T value;
        HttpResponseException error;
        boolean completed;

        @Override public void onSuccess(T t) {
            value = t;
        }

        @Override public void onError(HttpResponseException e) {
            error = e;
        }

        @Override public void onCompleteOk() {
            completed = true;
        }
    }
}
