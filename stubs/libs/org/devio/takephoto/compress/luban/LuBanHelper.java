// Stand-in for the TakePhoto library (no registry serves it): compresses a picture to JPEG within the given limits.
package org.devio.takephoto.compress.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.devio.takephoto.model.LubanOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LuBanHelper {

    public interface LuBanCompressListener {
        void onSuccess(File file);

        void onError(Throwable e);
    }

    // compressOne's limits: screen-sized, at most 200 KB
    private static final LubanOptions DEFAULT_OPTIONS =
            new LubanOptions.Builder().setMaxWidth(1080).setMaxHeight(1920).setMaxSize(200).create();

    /**
     * Compresses file into the cache and reports the compressed file.
     */
    public void compressOne(Context context, File file, LuBanCompressListener listener) {
        try {
            listener.onSuccess(compress(file, targetFor(context, file), DEFAULT_OPTIONS));
        } catch (IOException e) {
            listener.onError(e);
        }
    }

    public static File targetFor(Context context, File source) {
        File dir = new File(context.getCacheDir(), "takephoto");
        dir.mkdirs();
        return new File(dir, "compress_" + System.currentTimeMillis() + "_" + source.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
    }

    /**
     * Writes source to target as JPEG: sampled down by powers of two until it fits the width and
     * height limits, then at falling quality until it fits the size limit (or quality 10).
     */
    public static File compress(File source, File target, LubanOptions options) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not a picture: " + source);
        }
        int sample = 1;
        while ((options.getMaxWidth() > 0 && bounds.outWidth / sample > options.getMaxWidth())
                || (options.getMaxHeight() > 0 && bounds.outHeight / sample > options.getMaxHeight())) {
            sample *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), decode);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        byte[] bytes;
        int quality = 90;
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            bytes = out.toByteArray();
            quality -= 10;
        } while (options.getMaxSize() > 0 && bytes.length > options.getMaxSize() * 1024 && quality >= 10);
        bitmap.recycle();
        try (FileOutputStream out = new FileOutputStream(target)) {
            out.write(bytes);
        }
        return target;
    }
}
