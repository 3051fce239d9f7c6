/*
 * Walks from the camera screen's thumbnail into the gallery and on to the full-screen viewer, then
 * checks what the viewer shows, deletes and shares. Before each test two small JPEGs are written
 * to the photo folder. openSecondPhoto taps the second of them and asserts each intent on the way,
 * so every test starts on page 1 of a two-photo list.
 */
package vellera.app.night_vision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Before
    public void savePhotos() throws Exception {
        MainActivityTest.savePhoto("100.jpg");
        MainActivityTest.savePhoto("200.jpg");
    }

    /** Opens the gallery from the camera screen's thumbnail and taps the second photo. */
    private FullScreenViewActivity openSecondPhoto() throws Exception {
        MainActivity main = MainActivityTest.launch().get();
        main.findViewById(R.id.imageView_thumbnail_bitmap).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LoadGalleryActivity.class.getName(), started.getComponent().getClassName());
        LoadGalleryActivity gallery = Robolectric.buildActivity(LoadGalleryActivity.class, started).setup().get();
        GridView grid = gallery.findViewById(R.id.gridview);
        // Two cells mean both photos written in savePhotos were listed.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(1, started.getIntExtra("imagePosition", -1));
        FullScreenViewActivity viewer = Robolectric.buildActivity(FullScreenViewActivity.class, started).setup().get();
        // Grid and viewer must build their lists in the same order; the tests below rely on index
        // 1 naming the shown photo in the viewer's list.
        assertEquals(grid.getAdapter().getItem(1), viewer.name_path_list.get(1));
        return viewer;
    }

    @Test
    public void galleryTapOpensTheViewerOnThatPhoto() throws Exception {
        FullScreenViewActivity viewer = openSecondPhoto();
        ViewPager pager = viewer.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        // Building page 1 directly returns its ImageView, and Robolectric's bitmap shadow records
        // the path that bitmap was decoded from.
        ImageView page = (ImageView) pager.getAdapter().instantiateItem(pager, 1);
        assertEquals(viewer.name_path_list.get(1), shadowOf(((BitmapDrawable) page.getDrawable()).getBitmap()).getCreatedFromPath());
    }

    @Test
    public void deleteRemovesOnlyTheShownPhoto() throws Exception {
        FullScreenViewActivity viewer = openSecondPhoto();
        viewer.findViewById(R.id.button_delete).performClick();
        // Index 1 is the photo on screen; the file at index 0 must survive, and the viewer closes
        // after deleting.
        assertFalse(new File(viewer.name_path_list.get(1)).exists());
        assertTrue(new File(viewer.name_path_list.get(0)).exists());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void shareSavesACopyAndOffersIt() throws Exception {
        FullScreenViewActivity viewer = openSecondPhoto();
        viewer.findViewById(R.id.button_share_image).performClick();

        // The shared copy goes to a NightCamera1 folder under the public DCIM directory, apart
        // from the photo folder, and exactly one file named Picture_ followed by digits must be
        // there.
        File[] copies = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "NightCamera1").listFiles();
        assertEquals(1, copies.length);
        assertTrue(copies[0].getName().matches("Picture_\\d+\\.jpg"));
        // The send intent arrives wrapped in a chooser, carrying the copy's file Uri as its stream
        // with a generic image type.
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(copies[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
