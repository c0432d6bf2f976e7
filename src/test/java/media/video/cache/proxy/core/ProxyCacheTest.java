package media.video.cache.proxy.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talratra.guang.PlatformSetup;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import media.video.cache.proxy.player.VideoCacheProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.backend.KeyboardBackend;

/** The video proxy: a video is downloaded once from its origin and then served from the cache file. */
@RunWith(RobolectricTestRunner.class)
public class ProxyCacheTest {

    /**
     * Sends "bytes=from-" only for a positive offset. From 1000 asks for everything from byte 1000
     * and must get 206, while from 0 sends no header and must get 200.
     */
    private static byte[] get(String url, long from) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (from > 0) connection.setRequestProperty("Range", "bytes=" + from + "-");
        assertEquals(from > 0 ? 206 : 200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void aVideoIsFetchedFromItsOriginOnceAndThenServedFromTheCacheFile() throws Exception {
        KeyboardBackend.start();
        String video = "https://keyboard.example/keyboard/files/cache-rule.mp4";
        ProxyCacheManager proxy = VideoCacheProvider.getProxyCache();
        String address = proxy.getProxyUrl(video);
        assertTrue(address.startsWith("http://127.0.0.1:"));

        byte[] first = get(address, 0);
        // 24 + 8 + 256 * 1024 gives 262176 bytes expected in the body.
        assertEquals(24 + 8 + 256 * 1024, first.length);
        assertEquals("ftyp", new String(first, 4, 4, "US-ASCII"));
        // a finished download plays from disk; the proxy finishes the file just after handing on its last bytes
        PlatformSetup.waitFor(() -> new File(proxy.getProxyUrl(video)).isFile());
        File cached = new File(proxy.getProxyUrl(video));
        assertTrue(cached.isFile());
        assertEquals(first.length, cached.length());

        // address is the proxy URL taken before the file existed, so both requests still go
        // through the local proxy. With one origin fetch asserted below, both must be served from
        // the cache file.
        byte[] again = get(address, 0);
        byte[] tail = get(address, 1000);
        assertArrayEquals(first, again);
        assertArrayEquals(Arrays.copyOfRange(first, 1000, first.length), tail);
        assertEquals(1, KeyboardBackend.fetches("cache-rule.mp4"));
    }
}
