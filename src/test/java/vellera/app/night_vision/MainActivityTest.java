/*
 * Drives the camera screen under Robolectric with the DeviceCamera shadow in place of the platform
 * camera, covering start-up, capture, preview failure, the opacity, zoom, torch and camera-switch
 * controls, leaving, and the sticker ad listener. The static helpers are shared with the gallery
 * and filter tests: launch starts the app as a launcher would and then raises the preview surface,
 * savePhoto puts a JPEG where the gallery looks, and camera and resourceOf read what the screen
 * holds. DeviceCamera's static jpeg and previewFails must be set before the call that reads them:
 * the capture for jpeg, the launch's preview start for previewFails.
 */
package vellera.app.night_vision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.ironsource.mobilcore.AdUnitEventListener;
import com.ironsource.mobilcore.MobileCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceCamera.class)
public class MainActivityTest {

    /**
     * The folder the app saves to and the gallery lists, NightCamera at the root of external
     * storage.
     */
    static File photos() {
        return new File(Environment.getExternalStorageDirectory(), "NightCamera");
    }

    /** Starts the manifest's launcher activity, then the preview surface appears as on a device. */
    @SuppressWarnings("unchecked")
    static ActivityController<MainActivity> launch() throws ClassNotFoundException {
        // The activity is found through the manifest's launcher intent, so the app's entry point
        // is exercised too; the cast is unchecked and only fails where a caller uses get() as a
        // MainActivity.
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<MainActivity> controller =
                (ActivityController<MainActivity>) Robolectric.buildActivity(launcher, intent).setup();
        // The fake holder calls nobody on its own, so each registered callback gets surfaceCreated
        // and then a 480 by 800 surfaceChanged, the order a device uses, before the test sees the
        // screen.
        SurfaceView surface = controller.get().findViewById(R.id.surface_camera);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(surface)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        holder.emitSurfaceChanged(PixelFormat.OPAQUE, 480, 800);
        return controller;
    }

    static void savePhoto(String name) throws IOException {
        // mkdirs lets the first photo create the folder; the picture is a blank 4 by 4 bitmap,
        // since callers only need a decodable JPEG under that name.
        photos().mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(photos(), name))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Returns the resource id Robolectric recorded for the view's bitmap; the view must hold a
     * BitmapDrawable or the cast throws.
     */
    static int resourceOf(ImageView view) {
        return shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    static Camera camera(MainActivity activity) {
        // Reads the activity's private mCamera field by reflection, so this name must match the
        // field in MainActivity.
        return ReflectionHelpers.getField(activity, "mCamera");
    }

    static SurfaceHolder holder(MainActivity activity) {
        return ((SurfaceView) activity.findViewById(R.id.surface_camera)).getHolder();
    }

    @Test
    public void startsFromLauncherWithPreviewFilterAndThumbnail() throws Exception {
        // commit writes synchronously, so the choice 3 is stored before launch; 3 is Yellow, the
        // fourth name the filter list shows.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("key", 3).commit();
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();

        assertTrue(((ShadowCamera) shadowOf(camera(activity))).isPreviewing());
        assertEquals(R.drawable.yellow_cam_bitmap, resourceOf(activity.findViewById(R.id.imageview_preview_filter)));
        assertEquals(R.drawable.default_image, resourceOf(activity.findViewById(R.id.imageView_thumbnail_bitmap)));

        savePhoto("1.jpg");
        // The pause and resume give the screen its chance to read the new file before the
        // thumbnail is checked.
        controller.pause().resume();
        ImageView thumbnail = activity.findViewById(R.id.imageView_thumbnail_bitmap);
        assertEquals(new File(photos(), "1.jpg").getAbsolutePath(),
                shadowOf(((BitmapDrawable) thumbnail.getDrawable()).getBitmap()).getCreatedFromPath());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void captureSavesPhotoMultipliedByFilterColour() throws Exception {
        // A 40 by 20 photo in one colour, (200, 100, 50), is what the shadowed camera hands to the
        // JPEG callback.
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 100, 50));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        DeviceCamera.jpeg = jpeg.toByteArray();
        MainActivity activity = launch().get();
        ((SeekBar) activity.findViewById(R.id.vertical_Seekbar_opacity)).setProgress(10);

        activity.findViewById(R.id.Button_capture).performClick();

        File[] saved = photos().listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("\\d+\\.jpg"));
        Bitmap result = BitmapFactory.decodeFile(saved[0].getPath());
        // Width and height swap, 40 by 20 in and 20 by 40 out, so the saved photo has been turned
        // a quarter.
        assertEquals(20, result.getWidth());
        assertEquals(40, result.getHeight());
        // The centre pixel keeps green near 100 while red and blue fall below 10, as multiplying
        // by a green filter leaves them; the margin of 10 absorbs JPEG loss.
        int pixel = result.getPixel(10, 20);
        assertTrue(Color.red(pixel) < 10 && Math.abs(Color.green(pixel) - 100) < 10 && Color.blue(pixel) < 10);
        assertNotNull(activity.findViewById(R.id.imageView_thumbnail_bitmap).getAnimation());

        // A photo that can't be stored is reported as not saved.
        saved[0].delete();
        // File.delete removes a folder only when it is empty, which is why the photo goes first; a
        // plain file then takes the folder's name so the next save cannot write there.
        photos().delete();
        assertTrue(photos().createNewFile());
        activity.findViewById(R.id.Button_capture).performClick();
        assertEquals(activity.getString(R.string.photo_not_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraWhosePreviewFailsIsReleasedWithTheSurface() throws Exception {
        // previewFails is static and would leak into later tests, so finally clears it even if
        // launch throws.
        DeviceCamera.previewFails = true;
        MainActivity activity;
        try {
            activity = launch().get();
        } finally {
            DeviceCamera.previewFails = false;
        }
        Camera camera = camera(activity);
        // The camera is open but not previewing, and surfaceDestroyed, called directly as the
        // platform would, must still release it.
        assertFalse(((ShadowCamera) shadowOf(camera)).isPreviewing());

        activity.surfaceDestroyed(holder(activity));

        assertTrue(((ShadowCamera) shadowOf(camera)).isReleased());
    }

    @Test
    public void opacityBarStepsTheOverlayAlpha() throws Exception {
        MainActivity activity = launch().get();
        SeekBar opacity = activity.findViewById(R.id.vertical_Seekbar_opacity);
        ImageView overlay = activity.findViewById(R.id.imageview_preview_filter);

        opacity.setProgress(100);
        assertEquals(140, overlay.getImageAlpha());
        assertEquals(240, activity.getproper_opacity());
        opacity.setProgress(240);
        assertEquals(240, overlay.getImageAlpha());
        assertEquals(210, activity.getproper_opacity());
        // VerticalSeekBar sets progress to max minus max times y over height, so a touch a quarter
        // of the way down lands at three quarters of the maximum, 192 here.
        opacity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, opacity.getHeight() / 4f, 0));
        assertEquals(192, opacity.getProgress());
        assertEquals(225, overlay.getImageAlpha());
    }

    @Test
    public void zoomBarZoomsUpToTheCameraMaximum() throws Exception {
        MainActivity activity = launch().get();
        Camera.Parameters parameters = camera(activity).getParameters();
        // zoom-supported and max-zoom are the raw parameter keys behind isZoomSupported and
        // getMaxZoom; the bar's max must come out as that 30.
        parameters.set("zoom-supported", "true");
        parameters.set("max-zoom", 30);
        SeekBar zoom = activity.findViewById(R.id.vertical_Seekbar_zoom);

        zoom.setProgress(12);

        assertEquals(30, zoom.getMax());
        assertEquals(12, camera(activity).getParameters().getZoom());
    }

    @Test
    public void torchToggleSwitchesFlashModeAndWarnsWithoutFlash() throws Exception {
        MainActivity activity = launch().get();
        View torch = activity.findViewById(R.id.button_flash);

        // No flash feature is declared for this device, so the first click sets torch mode and
        // still shows the warning.
        torch.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera(activity).getParameters().getFlashMode());
        assertEquals(activity.getString(R.string.Toast), ShadowToast.getTextOfLatestToast());
        torch.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera(activity).getParameters().getFlashMode());
    }

    @Test
    public void switchCameraOpensFrontCameraOrWarnsWithoutOne() throws Exception {
        MainActivity activity = launch().get();
        // With no front camera declared, the click only warns and camera 0 stays the last one
        // opened.
        activity.findViewById(R.id.button_switch_camera).performClick();
        assertEquals(activity.getString(R.string.Toast), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());

        // Declaring the feature and two camera infos, a default back-facing one at 0 and a front
        // one at 1, gives the switch a front camera to find.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamera.addCameraInfo(1, front);
        activity.findViewById(R.id.button_switch_camera).performClick();

        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(((ShadowCamera) shadowOf(camera(activity))).isPreviewing());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_seekbar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.button_flash).getVisibility());

        // Coming back to a new surface opens the back camera, so the next switch is to the front one.
        activity.surfaceDestroyed(holder(activity));
        activity.surfaceChanged(holder(activity), PixelFormat.OPAQUE, 480, 800);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        activity.findViewById(R.id.button_switch_camera).performClick();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void backButtonAndBackKeyLeave() throws Exception {
        MainActivity activity = launch().get();
        activity.findViewById(R.id.button_back_main).performClick();
        assertTrue(activity.isFinishing());

        activity = launch().get();
        // The back key goes as a down and up pair, the sequence that leads the platform to
        // onBackPressed; the StartApp ad's handler is then found by its log line.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("StartApp").stream().anyMatch(log -> log.msg.equals("onBackPressed")));
    }

    @Test
    public void stickeezListenerShowsTheStickerOnlyForItsAdUnit() throws Exception {
        // showStickeezWhenReady registers a listener with MobileCore, which the test then feeds
        // events by hand; the sticker's display is seen only as a showStickee log line.
        AppConstant.showStickeezWhenReady(launch().get());
        AdUnitEventListener listener = MobileCore.getAdUnitEventListener();

        // An interstitial being ready must not show the sticker; this check runs before the
        // Stickeez event so that event's own log cannot mask it.
        listener.onAdUnitEvent(MobileCore.AD_UNITS.INTERSTITIAL, AdUnitEventListener.EVENT_TYPE.AD_UNIT_READY);
        assertTrue(ShadowLog.getLogsForTag("MobileCore").stream().noneMatch(log -> log.msg.equals("showStickee")));
        listener.onAdUnitEvent(MobileCore.AD_UNITS.STICKEEZ, AdUnitEventListener.EVENT_TYPE.AD_UNIT_READY);
        assertTrue(ShadowLog.getLogsForTag("MobileCore").stream().anyMatch(log -> log.msg.equals("showStickee")));
    }
}
