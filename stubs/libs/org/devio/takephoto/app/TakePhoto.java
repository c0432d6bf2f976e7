// Stand-in for the TakePhoto library (no registry serves it): picks pictures from the gallery or the camera and hands back their files, with the calls the app makes.
package org.devio.takephoto.app;

import android.content.Intent;
import android.os.Bundle;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

/**
 * onPickFromCapture takes no output Uri, unlike TakePhoto's, which writes where it is told.
 */
public interface TakePhoto {

    /**
     * Lets the user pick up to limit pictures.
     */
    void onPickMultiple(int limit);

    /**
     * Lets the user take a picture with the camera.
     */
    void onPickFromCapture();

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    /**
     * The answer of the picker or camera, handed on from the activity.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void setTakePhotoOptions(TakePhotoOptions options);

    /**
     * Compresses every picked picture with config (null: none).
     */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
