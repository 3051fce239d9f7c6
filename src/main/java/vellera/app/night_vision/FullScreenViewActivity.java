/*
 * Shows the .jpg files found under a NightCamera folder on external storage as swipeable pages,
 * opening on the index given by the "imagePosition" extra. load_image_files builds the page list
 * once, and the pager's current index picks the path that the delete and share buttons use. Delete
 * removes that file and closes the screen. Share decodes the file into the bitmap field, which
 * Share() re-encodes as a JPEG in DCIM/NightCamera1 and offers to other apps through a chooser.
 */
package vellera.app.night_vision;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.zenletix.nightVisionCamera.adapter.FullScreenImageAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FullScreenViewActivity extends Activity {
	
	List<String> name_path_list;
    private FullScreenImageAdapter adapter;
    private ViewPager viewPager;
    int imagePosition,current_item;
    Button delete_button,share_button,back_button;
    String filename,path_to_share,path_to_delete;
    ImageView image;
    /**
     * Share() copies this bitmap, so it has to be set first, as the share click handler does.
     */
    Bitmap bitmap;
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_view_pager);
        share_button=(Button)findViewById(R.id.button_share_image);
        delete_button=(Button)findViewById(R.id.button_delete);
        back_button=(Button)findViewById(R.id.button_back_detail_image);
        image = new ImageView(this);

        back_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
        
        delete_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 // The guard avoids indexing into an empty list when the folder held no images.
				 if (name_path_list.isEmpty()) return;
				 current_item = viewPager.getCurrentItem();
				 path_to_delete=name_path_list.get(current_item);
				 File file = new File(path_to_delete);
			     // The pager is not refreshed here; closing the screen means the list is rebuilt
			     // the next time it opens.
			     file.delete();
			     finish();
				
			}
		});
        
        share_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if (name_path_list.isEmpty()) return;
				current_item = viewPager.getCurrentItem();
				path_to_share=name_path_list.get(current_item);
				bitmap = BitmapFactory.decodeFile(path_to_share);
				image.setImageBitmap(bitmap);
				Share();
			}
		});
        
		// The list is filled before the adapter is created, so the adapter receives the full set
		// of paths.
		name_path_list = new ArrayList<String>();
		File pathMyFolder = new File(Environment.getExternalStorageDirectory().getPath()+"/NightCamera");
		load_image_files(pathMyFolder, name_path_list);
        
        viewPager = (ViewPager) findViewById(R.id.pager);
        adapter = new FullScreenImageAdapter(FullScreenViewActivity.this,name_path_list);
        viewPager.setAdapter(adapter);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without the extra, imagePosition keeps its default of 0 and the pager opens on the
            // first image.
            imagePosition = extras.getInt("imagePosition");
        }
        // The index counts in the order load_image_files produces, so a sender has to use the same
        // ordering for the intended image to open.
        viewPager.setCurrentItem(imagePosition);
    }
    
    /**
     * Recursive scan of root. Files are visited from last to first in name order, and
     * subfolder results are inserted where the folder occurs. A missing or unreadable folder adds
     * nothing.
     */
    static void load_image_files(File root, List<String> name_path_list)
	{
		String extention=".jpg";
		File[] listFile = root.listFiles();
		if(listFile!=null)
			{
			Arrays.sort(listFile);
			// Walking the sorted array backwards gives reverse name order: a.jpg, b.jpg and c.jpg
			// are added as c, b, a.
			for (int i = listFile.length - 1; i >= 0; i--)
			{				 
				if (listFile[i].isDirectory())
				{
					load_image_files( listFile[i], name_path_list);
				} 
				else if (listFile[i].getName().endsWith(extention))
				{
					name_path_list.add(listFile[i].getAbsolutePath()); 
			    }
			}
			}			
	}
    
    
    public void Share() {
    	
     	  		image.setDrawingCacheEnabled(true);
     	  		image.getDrawingCache();
     	  		File sdDir = Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM);
     	  		String photoFile ;
     	  		File pictureFileDir = new File(sdDir, "/NightCamera1");

     	  		

     	  			// If the folder is missing and cannot be created, nothing is shared, because
     	  			// the write and the chooser sit in the else branch.
     	  			if (!pictureFileDir.exists() && !pictureFileDir.mkdirs()) {
     	  			Log.d("", "Can't create directory to save image.");
     	  				pictureFileDir.mkdir();
     	  			} else {
     	  				 // A name such as Picture_<millis>.jpg keeps successive shares from
     	  				 // overwriting each other unless two land in the same millisecond.
     	  				 photoFile = "Picture_" + System.currentTimeMillis() + ".jpg";
     	  				 filename = pictureFileDir.getPath() + File.separator + photoFile;
     	  				File pictureFile = new File(filename);
     	  				try {
     	  				 	FileOutputStream fos = new FileOutputStream(pictureFile);
     	  					try {
     	  					BitmapFactory.Options options = new BitmapFactory.Options();
     	  					options.inPreferredConfig = Bitmap.Config.ARGB_8888;
     	  					Matrix m = new Matrix();
     	  					// An identity matrix over the full width and height makes an unchanged
     	  					// copy of bitmap, which is then compressed at JPEG quality 85.
     	  					Bitmap b = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),m, true);
     	  					b.compress(Bitmap.CompressFormat.JPEG, 85, fos);
     	  					} finally {
     	  					fos.close();
     	  					}
     	  					image.setDrawingCacheEnabled(false);
     	  				 	} 
     	  				catch (Exception exception) 
     	  					{
     	  						exception.printStackTrace();
     	  					}

     	  				// The URI points at the new file path and is sent whether or not the write
     	  				// above succeeded, since the catch only prints the trace.
     	  				Uri uri = Uri.fromFile(new File(filename));
     	  				Intent shareIntent = new Intent();
     	  				shareIntent.setAction(Intent.ACTION_SEND);
     	  				shareIntent.setType("image/*");
     	  				shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
     	  				startActivity(Intent.createChooser(shareIntent, "Complete action using"));
     	  		 		}
    	}
}
