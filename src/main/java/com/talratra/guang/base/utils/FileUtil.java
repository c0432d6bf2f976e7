package com.talratra.guang.base.utils;

import android.content.Context;

import com.talratra.guang.base.utils.thread.CommonCachedExecutors;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * The app's external files directory of that name, or the internal one when external storage
     * is unavailable; created if missing.
     */
    public static File getFileDir(Context context, String name) {
        File dir = context.getExternalFilesDir(name);
        // getExternalFilesDir returns null when shared storage is unavailable.
        if (dir == null) {
            dir = new File(context.getFilesDir(), name);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static byte[] getGZIPBytes(byte[] data) {
        if (data == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // try-with-resources closes the gzip stream before toByteArray runs, and closing writes
        // the trailer. Reading the bytes any earlier would give truncated output.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            // On an IOException the original bytes are returned uncompressed.
            return data;
        }
        return out.toByteArray();
    }

    /**
     * A body starting with the gzip magic bytes is unzipped; any other body is read as UTF-8.
     */
    public static String getUnZipString(byte[] data) throws IOException {
        // Bytes are signed, so 0x8b is stored as -117; & 0xff lets it equal 0x8b. Data shorter
        // than 2 bytes is read as plain text.
        if (data.length < 2 || (data[0] & 0xff) != 0x1f || (data[1] & 0xff) != 0x8b) {
            return new String(data, StandardCharsets.UTF_8);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * "a.png" gives "png"; a name without a dot is returned whole.
     */
    public static String getExtensionName(String filename) {
        if (filename == null) {
            return null;
        }
        int dot = filename.lastIndexOf('.');
        // Examples: "a.tar.gz" gives "gz" and ".nomedia" gives "nomedia". "a." and "abc" are
        // returned whole.
        if (dot > -1 && dot < filename.length() - 1) {
            return filename.substring(dot + 1);
        }
        return filename;
    }

    public static long getFileSize(File file) {
        // Directories and missing files count as 0.
        return file != null && file.isFile() ? file.length() : 0;
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // A missing file gives false. File.delete also fails on a non-empty directory.
        return file.exists() && file.delete();
    }

    /**
     * Puts a .nomedia file in the folder so the gallery does not index the cached images.
     */
    public static void hideMedia(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        try {
            // createNewFile returns false when the file already exists, so repeat calls are
            // harmless.
            new File(dir, ".nomedia").createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the text to the file on a worker thread.
     */
    public static void writeStringToSDInBackground(final String filePath, final String content) {
        CommonCachedExecutors.runInThread(() -> {
            File file = new File(filePath);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // true opens the file for append. FileWriter uses the platform default charset.
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(content);
            } catch (IOException e) {
                // Write failures are only printed, since the caller has already returned.
                e.printStackTrace();
            }
        });
    }
}
