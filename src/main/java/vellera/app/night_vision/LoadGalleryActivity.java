/*
 * Shows the photo folder as a grid of thumbnails and opens the tapped one in
 * FullScreenViewActivity, passing only its position. The list is rebuilt in every onResume with
 * the viewer's own loading method, so grid and viewer agree on order and a position names the same
 * file in both. onResume fills the grid that onCreate looked up, which works because the platform
 * runs onCreate first.
 */
package vellera.app.night_vision;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows every .jpg under NightCamera on external storage as a grid, in FullScreenViewActivity's
 * order, and opens the tapped one there.
 */
public class LoadGalleryActivity extends Activity {

	GridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_load_gallery);
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(LoadGalleryActivity.this, FullScreenViewActivity.class);
				// The viewer picks its start page from the "imagePosition" extra, so this key must
				// match what the viewer reads.
				intent.putExtra("imagePosition", position);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read again on each return, so a photo deleted in the viewer is gone from the grid.
		List<String> name_path_list = new ArrayList<String>();
		FullScreenViewActivity.load_image_files(
				new File(Environment.getExternalStorageDirectory().getPath() + "/NightCamera"), name_path_list);
		gridView.setAdapter(new ArrayAdapter<String>(this, 0, name_path_list) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView imageView = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
				// Each cell is 100 dp square, e.g. 200 pixels at density 2.
				int size = (int) (100 * getResources().getDisplayMetrics().density);
				imageView.setLayoutParams(new GridView.LayoutParams(size, size));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Decoding at one eighth of each side, e.g. a 4000 by 3000 photo as 500 by 375,
				// keeps a thumbnail to 1/64 of the full image's pixels.
				options.inSampleSize = 8;
				imageView.setImageBitmap(BitmapFactory.decodeFile(getItem(position), options));
				return imageView;
			}
		});
	}
}
