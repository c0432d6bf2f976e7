package org.devio.takephoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class TakePhotoTest {

    @Test
    public void handsBackThePickedPictureAsAFile() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TResult[] result = new TResult[1];
        TakePhoto.TakeResultListener listener = new TakePhoto.TakeResultListener() {
            @Override
            public void takeSuccess(TResult r) {
                result[0] = r;
            }

            @Override
            public void takeFail(TResult r, String msg) {
                throw new AssertionError(msg);
            }

            @Override
            public void takeCancel() {
                throw new AssertionError("cancelled");
            }
        };
        // Bound as WrapTakePhotoActivity binds it.
        TakePhoto takePhoto = (TakePhoto) TakePhotoInvocationHandler
                .of(param -> PermissionManager.checkPermission(TContextWrap.of(activity), param.getMethod()))
                .bind(new TakePhotoImpl(activity, listener));

        takePhoto.onPickMultiple(1);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        byte[] picture = {(byte) 0xff, (byte) 0xd8, 1, 2, 3};
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(picture));
        takePhoto.onActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(picked));

        assertNotNull(result[0]);
        File file = new File(result[0].getImages().get(0).getOriginalPath());
        assertArrayEquals(picture, Files.readAllBytes(file.toPath()));
    }
}
