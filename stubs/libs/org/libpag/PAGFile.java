// Stand-in for libpag's PAGFile (libpag's native renderer cannot load on a JVM): a PAG animation file named by its path, with only the calls the app makes.
package org.libpag;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;

public class PAGFile {

    public interface LoadListener {
        void onLoad(PAGFile file);
    }

    private final String path;

    PAGFile(String path) {
        this.path = path;
    }

    /**
     * The file at path in the assets, or null when there is none.
     */
    public static PAGFile Load(AssetManager manager, String path) {
        if (manager == null || path == null) return null;
        try (InputStream ignored = manager.open(path)) {
            return new PAGFile("assets://" + path);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Hands the file at path (null for no path) to listener on the main thread.
     */
    public static void LoadAsync(String path, LoadListener listener) {
        PAGFile file = path == null || path.isEmpty() ? null : new PAGFile(path);
        new Handler(Looper.getMainLooper()).post(() -> listener.onLoad(file));
    }
}
