package vellera.app.night_vision;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/**
 * Robolectric's camera, but as on a device a picture hands the JPEG callback the bytes the test set,
 * setParameters refuses a focus mode that the camera doesn't list, and startPreview fails when the
 * test says so.
 */
@Implements(Camera.class)
public class DeviceCamera extends ShadowCamera {

    /**
     * Static, so it is shared by every camera and every test; set it before a picture is taken.
     */
    static byte[] jpeg;
    static boolean previewFails;

    @RealObject
    private Camera camera;

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
            Camera.PictureCallback jpegCallback) {
        // The shutter and raw callbacks are never called. The JPEG callback gets null if no test
        // set the bytes.
        jpegCallback.onPictureTaken(jpeg, camera);
    }

    @Implementation
    @Override
    protected void setParameters(Camera.Parameters parameters) {
        // Setting a focus mode the camera does not list throws, as on a device.
        if (!parameters.getSupportedFocusModes().contains(parameters.getFocusMode())) {
            throw new RuntimeException("setParameters failed");
        }
        super.setParameters(parameters);
    }

    @Implementation
    @Override
    protected void startPreview() {
        // Throws before the shadow records the preview, so isPreviewing stays false.
        if (previewFails) {
            throw new RuntimeException("startPreview failed");
        }
        super.startPreview();
    }
}
