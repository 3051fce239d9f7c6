package vellera.app.night_vision;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/** Robolectric's camera, but a picture hands the JPEG callback the bytes the test set, as a device does. */
@Implements(Camera.class)
public class DeviceCamera extends ShadowCamera {

    static byte[] jpeg;

    @RealObject
    private Camera camera;

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
            Camera.PictureCallback jpegCallback) {
        jpegCallback.onPictureTaken(jpeg, camera);
    }
}
