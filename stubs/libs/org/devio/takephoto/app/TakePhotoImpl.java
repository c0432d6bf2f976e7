// Stand-in for the TakePhoto library (no registry serves it): picks through the system's picture picker or camera, copies each picture into the cache and hands back the files, compressed when asked.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.compress.luban.LuBanHelper;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the system content picker or camera, copies picks into cache/takephoto and reports the
 * files through the listener. Options given to setTakePhotoOptions are stored but never read.
 * showCompressDialog is ignored, so unlike TakePhoto no progress dialog shows while compressing.
 */
public class TakePhotoImpl implements TakePhoto {

    public static final int REQUEST_PICK = 0x7a01;
    public static final int REQUEST_CAPTURE = 0x7a02;
    private static final String STATE_CAPTURE = "takephoto_capture";
    private static final String STATE_LIMIT = "takephoto_limit";

    private final Activity activity;
    private final TakeResultListener listener;
    private TakePhotoOptions takePhotoOptions;
    private CompressConfig compressConfig;
    private File captureFile;
    private int limit = 1;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        String capture = savedInstanceState.getString(STATE_CAPTURE);
        captureFile = capture == null ? null : new File(capture);
        limit = savedInstanceState.getInt(STATE_LIMIT, 1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (captureFile != null) outState.putString(STATE_CAPTURE, captureFile.getPath());
        outState.putInt(STATE_LIMIT, limit);
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.takePhotoOptions = options;
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
    }

    @Override
    public void onPickMultiple(int limit) {
        this.limit = Math.max(1, limit);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (this.limit > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    public void onPickFromCapture() {
        captureFile = new File(cacheDir(), "capture_" + System.currentTimeMillis() + ".jpg");
        // The camera writes the picture through the app's FileProvider (file_paths).
        Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", captureFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CAPTURE) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        try {
            if (requestCode == REQUEST_PICK) {
                for (Uri uri : pickedUris(data)) {
                    images.add(new TImage(copyToCache(uri).getPath()));
                }
            } else if (captureFile != null && captureFile.length() > 0) {
                images.add(new TImage(captureFile.getPath()));
            }
            if (images.isEmpty()) {
                listener.takeFail(new TResult(images), "没有获取到图片");
                return;
            }
            if (compressConfig != null) compress(images);
        } catch (IOException e) {
            listener.takeFail(new TResult(images), e.getMessage());
            return;
        }
        listener.takeSuccess(new TResult(images));
    }

    private List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) return uris;
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            // The system picker lets the user choose any number of pictures, so items past limit
            // are dropped here without notice. TakePhoto instead caps the choice in its own album
            // screen.
            for (int i = 0; i < clipData.getItemCount() && uris.size() < limit; i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private File copyToCache(Uri uri) throws IOException {
        File file = new File(cacheDir(), "pick_" + System.nanoTime() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IOException("cannot read " + uri);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        }
        return file;
    }

    private void compress(List<TImage> images) throws IOException {
        for (int i = 0; i < images.size(); i++) {
            TImage image = images.get(i);
            File original = new File(image.getOriginalPath());
            File compressed = LuBanHelper.compress(original, LuBanHelper.targetFor(activity, original), compressConfig.getLubanOptions());
            if (compressConfig.isReserveRaw()) {
                image.setCompressPath(compressed.getPath());
            } else {
                // Without the raw file the compressed one stands in for the original too.
                original.delete();
                TImage onlyCompressed = new TImage(compressed.getPath());
                onlyCompressed.setCompressPath(compressed.getPath());
                images.set(i, onlyCompressed);
            }
        }
    }

    private File cacheDir() {
        File dir = new File(activity.getCacheDir(), "takephoto");
        dir.mkdirs();
        return dir;
    }
}
