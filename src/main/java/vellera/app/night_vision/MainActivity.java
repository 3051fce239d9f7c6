/*
 * Runs a portrait camera screen that shows a live preview under a tinted filter image, and saves
 * each photo with that tint multiplied into it. onCreate wires the views and listeners; the
 * SurfaceHolder callbacks open, configure and release the camera, and each handler that touches
 * mCamera relies on a camera having been opened there first. The opacity seek bar stores a stepped
 * value in the static seekbar_progress, which both fades the on-screen filter and, through
 * getproper_opacity, sets the alpha of the filter blended into the saved JPEG. Photos are written
 * to a NightCamera folder on external storage, and load_image_files rebuilds name_path_list from
 * it so that its first entry, the newest photo, becomes the thumbnail. The chosen filter index
 * comes from default shared preferences under "key" and is read in onResume.
 */
package vellera.app.night_vision;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader.TileMode;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;
import android.widget.ToggleButton;
import android.widget.VerticalSeekBar;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends Activity implements SurfaceHolder.Callback

{

	 SurfaceHolder.Callback sh_ob = null;
	SurfaceHolder surface_holder = null;
SurfaceHolder.Callback sh_callback = null;
private boolean inPreview = false;
private Camera mCamera;
Button button_Capture,Back;
 
/**
 * Static, so the stepped value outlives an activity instance within the process; the opacity
 * listener writes it and the JPEG callback reads it through getproper_opacity at capture time.
 */
static int seekbar_progress = 50;
private int m_width;
private int m_height;
ToggleButton flash_light;
private static int wid = 0;
private static int hgt = 0;
private SurfaceView surface_view;
Camera.Parameters params;
File pathMyFolder;
Bitmap tempBitmap;
ImageView thumbnailBitmap;
ImageView currentfilter_onCam;
int zoom;
LinearLayout zoomLayout;
int cameraID = 0;
Boolean isFlashOn = false;
Boolean frontCamOn=false;
SharedPreferences sharedpreference;
VerticalSeekBar verticalSeekBar_zoom;
VerticalSeekBar verticalSeekBar_opacity = null;
Camera.Parameters param;
ImageView filterOptions;
ProgressBar pb;
List<String> name_path_list;
SharedPreferences preferences;
Editor editor;
/**
 * Index into both imgid and imgid_transparent, so the two arrays must keep the same length and
 * colour order; any stored value outside 0 to 4 would throw when indexing.
 */
int color_position;
private StartAppAd startAppAd = new StartAppAd(this);

public static final String PREFS_NAME="lastImagePath";
Context mContext;
	    Bitmap b;
	    static Bitmap result;
	    int value=50;
	    int pixels[] = new int[m_width*m_height];
	    int opacity_value; 
	    int alpha;
	
	    /**
	     * Full filter images blended into saved photos, indexed by color_position.
	     */
	    Integer[] imgid={
	    	
			R.drawable.green_output,
			R.drawable.red_output,
			R.drawable.blue_output,
			R.drawable.yellow_output,
		    R.drawable.orange_output,
			
	  };
	    
		/**
		 * Overlay images shown over the live preview, in the same colour order as imgid.
		 */
		Integer[] imgid_transparent={
			R.drawable.green_cam_bitmap,
			R.drawable.red_cam_bitmap,
			R.drawable.blue_cam_bitmap,
			R.drawable.yellow_cam_bitmap,
			R.drawable.orange_cam_bitmap,
			
	  };
		
		Camera.ShutterCallback cameraShutterCallback;
		Camera.PictureCallback cameraPictureCallbackRaw;
		Camera.PictureCallback cameraPictureCallbackJpeg;

@Override
protected void onCreate(Bundle savedInstanceState) 
{
	super.onCreate(savedInstanceState);
	StartAppAd.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
	StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID",false);
	setContentView(R.layout.activity_main);
	
	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	
	sharedpreference = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
	
    surface_view = (SurfaceView)findViewById(R.id.surface_camera);
    surface_holder = surface_view.getHolder();
    surface_holder.addCallback(this);        
    surface_holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);    
    flash_light=(ToggleButton) findViewById(R.id.button_flash);   
    button_Capture=(Button) findViewById(R.id.Button_capture);
    verticalSeekBar_zoom=(VerticalSeekBar) findViewById(R.id.vertical_Seekbar_zoom);
    verticalSeekBar_opacity= (VerticalSeekBar) findViewById(R.id.vertical_Seekbar_opacity);
    thumbnailBitmap=(ImageView)findViewById(R.id.imageView_thumbnail_bitmap);
    Back=(Button) findViewById(R.id.button_back_main);
    filterOptions=(ImageView) findViewById(R.id.imageView_filter_option);
    currentfilter_onCam=(ImageView)findViewById(R.id.imageview_preview_filter);
    zoomLayout =(LinearLayout) findViewById(R.id.layout_seekbar);
    name_path_list=new ArrayList<String>();   
   
    // The listener is attached further down, so this starting value never passes through the step
    // mapping; seekbar_progress keeps its current value until the user moves the bar.
    verticalSeekBar_opacity.setProgress(127);
 
    // The JPEG callback saves into this same folder, so new photos show up here on the next scan.
    pathMyFolder = new File(Environment.getExternalStorageDirectory().getPath()+"/NightCamera");
    load_image_files(pathMyFolder);
    final Animation myFadeInAnimation = AnimationUtils.loadAnimation(this,R.anim.tween );   
    preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
    editor = preferences.edit();
  
   
    // Index 0 is the newest photo because load_image_files walks the sorted folder backwards; if
    // that file has vanished, the thumbnail keeps whatever image the layout gave it.
    if(!name_path_list.isEmpty())
      {
  	String path=name_path_list.get(0);
  	File imgFile = new  File(path);
	if(imgFile.exists())
 {
 Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
  		    
  			 thumbnailBitmap.setImageBitmap(myBitmap);    
        }
   }
    else
    {
    	
    	thumbnailBitmap.setImageResource(R.drawable.default_image);    		
    }
    
    
    button_Capture.setOnClickListener(new OnClickListener() {
   @Override
   public void onClick(View v) {  	
    	captureImage();
    }
   });
  
 // The shutter and raw callbacks do nothing; takePicture is handed them only so that the JPEG
 // callback, which does the real work, can be passed in third place.
 cameraShutterCallback=new ShutterCallback() {
	
	@Override
	public void onShutter() {  
	}
}; 
cameraPictureCallbackRaw=new PictureCallback() {
	
	@Override
	public void onPictureTaken(byte[] data, Camera camera) {  
	}
};
Back.setOnClickListener(new OnClickListener() {
	
	@Override
	public void onClick(View arg0)
                    {
		finish();
	                }

            });

filterOptions.setOnClickListener(new OnClickListener() {
	
	@Override
	public void onClick(View arg0)
                    {
		Intent i=new Intent(MainActivity.this,FilterActivity.class);
		startActivity(i);
		
	                }

            });
thumbnailBitmap.setOnClickListener(new OnClickListener() {
	
	@Override
	public void onClick(View arg0) {
		Intent intent=new Intent( MainActivity.this,LoadGalleryActivity.class);
		  startActivity(intent);
		  // Opening the gallery also shows an ad and then loads the next one for later display.
		  startAppAd.showAd();
		  startAppAd.loadAd();
	}
});
verticalSeekBar_opacity.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
	@Override
	public void onStopTrackingTouch(SeekBar arg0) {
		
		
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
		
	}
	
	@Override
	@SuppressLint("NewApi")
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		try
		{
			
	
		// Maps the bar position onto stepped alpha values for the preview filter; for example
		// progress 15 gives 70, progress 100 gives 140, and anything above 230 passes through
		// unchanged, so 240 stays 240.
		if (progress >= 0 && progress<= 20) {
		    seekbar_progress = 70;
		} else if (progress > 20 && progress<= 60) {
		    seekbar_progress = 90;
		} else if (progress > 60 && progress<= 80) {
		    seekbar_progress =120;
		} else if (progress > 80 && progress<= 120) {
		    seekbar_progress =140;
		} else if (progress > 120 && progress<= 150) {
		    seekbar_progress =170;
		} else if (progress > 150 && progress<= 180) {
		    seekbar_progress =200;
		} else if (progress > 180 && progress<= 230) {
		    seekbar_progress =225;
		} else {
		    seekbar_progress = progress;
		}		    
		currentfilter_onCam.setAlpha(seekbar_progress);
		}
		
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
});
verticalSeekBar_zoom.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
	@Override
	public void onStopTrackingTouch(SeekBar arg0) {
		
		
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
		
	}
	
	@SuppressLint("InlinedApi")
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
	{
		
		try
		{
		 // The max zoom is read from the camera on every change and applied to the bar afterwards,
		 // so the current progress is sent to setZoom before the new max takes effect; any
		 // failure, including having no open camera, is caught and only logged.
		 params = mCamera.getParameters();
		 zoom = params.getMaxZoom();
		 verticalSeekBar_zoom.setMax(zoom);
		 params.setZoom(progress);
		 if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
		 params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);                    
		 mCamera.setParameters(params);
		
	    }
		
		catch(Exception e)
		{
			
			e.printStackTrace();
			
		}
	}
	
});


cameraPictureCallbackJpeg=new PictureCallback() {


@Override
public void onPictureTaken(byte[] data, Camera camera) {
	
	// Decodes the JPEG, rotates it upright for the portrait screen, multiplies in the chosen
	// filter, saves the result and then restarts the preview.
	Bitmap cameraBitmap = BitmapFactory.decodeByteArray(data, 0,data.length);
	Matrix matrix = new Matrix();
	// Camera id 1 is treated as the front camera and turned the other way, mirroring the sign used
	// for its display orientation.
	if(cameraID==1)
	matrix.postRotate(-90);
	else
	matrix.postRotate(90);			 
	
	wid = cameraBitmap.getWidth();
	hgt = cameraBitmap.getHeight();
	  // Rotating by 90 swaps the dimensions, so a 4000x3000 capture becomes a 3000x4000 image.
	  Bitmap newImage = Bitmap.createBitmap(cameraBitmap, 0, 0, wid, hgt,
	matrix, true);
	  
	value=getproper_opacity();
	  
	// The full filter image is faded to the capture-time opacity before blending, so the saved
	// tint follows the bar; progress 100 maps to 140 and then to alpha 240.
	int resId=imgid[color_position];
    tempBitmap = BitmapFactory.decodeResource(getApplicationContext().getResources(),resId);
    tempBitmap= adjustOpacity(tempBitmap,value);
	   Bitmap finalBitmap =overlay(newImage,tempBitmap,getBaseContext());
	   File storagePath = new File(Environment.getExternalStorageDirectory()+"/NightCamera/"); 	 
	   storagePath.mkdirs();
	   // Naming by the current time in milliseconds makes the name order match capture order,
	   // which load_image_files depends on to find the newest photo.
	   File myImage = new File(storagePath,Long.toString(System.currentTimeMillis()) + ".jpg");
	   try 
	   {
	        FileOutputStream out = new FileOutputStream(myImage);
	        try
	        {
	        // Quality 50; a false return is turned into an IOException so that it reaches the same
	        // toast as a failed write.
	        if (!finalBitmap.compress(Bitmap.CompressFormat.JPEG, 50, out))
	        	throw new IOException("JPEG not written");
			thumbnailBitmap.setImageBitmap(finalBitmap);
	        thumbnailBitmap.startAnimation(myFadeInAnimation);
	        out.flush();
	        }
	        finally
	        {
	        out.close();        
	        }
	    } 
	   catch (IOException e) 
	    {
	   	Toast.makeText(MainActivity.this, R.string.photo_not_saved, Toast.LENGTH_SHORT).show();
	    }
	   // The Camera API stops the preview when it takes a picture, so it must be restarted here.
	   // overlay draws into its own copy, so the two source bitmaps can be recycled while the
	   // thumbnail still shows finalBitmap.
	   camera.startPreview(); 
	   newImage.recycle();
	   cameraBitmap.recycle();
	   } 
};

flash_light.setOnClickListener(new OnClickListener() {
	
	@Override
	public void onClick(View v) {
		
		toggleFlash(); 
	}
});
}

private boolean hasFrontCamera(Context context)
{
	return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
	}

/**
 * Any exception from takePicture, for example when no camera is open, ends in a toast instead of a
 * crash.
 */
private void captureImage() 
{
	try 
	{		  
	    mCamera.takePicture(cameraShutterCallback, cameraPictureCallbackRaw,cameraPictureCallbackJpeg);
	} catch (Exception e)
	{
		Toast.makeText(this, R.string.photo_not_saved, Toast.LENGTH_SHORT).show();
	}
	}
private void toggleFlash()
    {
	try
	{
	// When the device reports no flash, the toast is shown and the torch mode is still requested;
	// isFlashOn changes only after setParameters returns, so a failing call leaves the state as it
	// was.
	if(!isFlashOn)
	{
	if(!(getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)))
	           {
	        Toast.makeText(this,getResources().getString(R.string.Toast), Toast.LENGTH_LONG).show();
	           }	            
	params = mCamera.getParameters();
	params.setFlashMode(Parameters.FLASH_MODE_TORCH);
	mCamera.setParameters(params);
	isFlashOn = true;	            
	}
	else
	{
	 params = mCamera.getParameters();
	 params.setFlashMode(Parameters.FLASH_MODE_OFF);
	mCamera.setParameters(params);
	isFlashOn = false;	            
	}
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
	}

/**
 * Toggles between camera ids 0 and 1: (0 + 1) % 2 = 1 and (1 + 1) % 2 = 0. The old camera must be
 * released before the other one can be opened.
 */
@SuppressLint("NewApi")
public void switchCamera(View view)
	{
	if(hasFrontCamera(getApplicationContext()))
	{
	    if (inPreview) 
	    {
	    	mCamera.stopPreview();
	    }
	    
	    mCamera.release();
	    
	    cameraID = (cameraID + 1) % 2;

	    mCamera = Camera.open(cameraID);
	    try
	  {
	      mCamera.setPreviewDisplay(surface_holder);
	  } 
	    catch (IOException e)
	    {
	      e.printStackTrace();
	    }

	    mCamera.startPreview();        
	    setCameraDisplayOrientation();
	    // Zoom and flash controls are hidden while camera 1 is in use and shown again for camera
	    // 0.
	    if(cameraID==1)
	    {
	    	zoomLayout.setVisibility(View.GONE);
	        flash_light.setVisibility(View.GONE);
	    }
	    else
	    {
	    	zoomLayout.setVisibility(View.VISIBLE);
	        flash_light.setVisibility(View.VISIBLE);
	    }
	    
	    
	}
	else
	{
		Toast.makeText(this,getResources().getString(R.string.Toast),Toast.LENGTH_SHORT).show();     
	}
}

/**
 * Computes the preview rotation from the sensor mounting angle and the display rotation; front
 * cameras also undo the mirror.
 */
@SuppressLint("NewApi")
public void setCameraDisplayOrientation()
{	
	if(mCamera != null)
	{
	  int rotation,degrees = 0;
	  Camera.CameraInfo info = new Camera.CameraInfo();
	  Camera.getCameraInfo(cameraID, info);	
	  WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
	 rotation = wm.getDefaultDisplay().getRotation();
	 switch (rotation) 
	  {
		case Surface.ROTATION_0: degrees = 0; break;
		case Surface.ROTATION_90: degrees = 90; break;
		case Surface.ROTATION_180:degrees = 180; break;
		case Surface.ROTATION_270: degrees = 270; break;
	   }	 
	 int result;
  if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) 
	  {	
			// For example, a front sensor at 270 with the display at rotation 0 gives (270 + 0) %
			// 360 = 270, then (360 - 270) % 360 = 90; a back sensor at 90 gives (90 - 0 + 360) %
			// 360 = 90.
			result = (info.orientation + degrees) % 360;
			result = (360 - result) % 360; 
		} 
   else
	  {  // back-facing
			result = (info.orientation - degrees + 360) % 360;
	  }
   mCamera.setDisplayOrientation(result);
	}
   }
  
/**
 * Copies base into a mutable ARGB_8888 bitmap, then fills it with the blend image stretched to the
 * same size using MULTIPLY, so each pixel is darkened and tinted by the matching filter pixel. The
 * result is kept in the static field, and on an exception the method returns whatever that field
 * already holds.
 */
public static Bitmap overlay(Bitmap base, Bitmap blend,Context c)
{ 	 
	   try
	   { 
	   	 Options op=new Options();
	   	 op.inSampleSize=5;
	   	 op.inPreferredConfig=Bitmap.Config.ARGB_8888;
	       // The arguments go height first, matching the newHeight, newWidth order of
	       // getResizedBitmap.
	       Bitmap blend_optimize=getResizedBitmap(blend,base.getHeight(),base.getWidth());
		   result = base.copy(Bitmap.Config.ARGB_8888, true);
	       Paint p = new Paint();
	       p.setXfermode(new PorterDuffXfermode(Mode.MULTIPLY));
	       p.setShader(new BitmapShader(blend_optimize, TileMode.CLAMP, TileMode.CLAMP));
	       Canvas c1=new Canvas();
	       c1.setBitmap(result);
	       c1.drawBitmap(base, 0, 0, null);    
		   c1.drawRect(0, 0, base.getWidth(), base.getHeight(),p);
	   }
	   catch(Exception e)
	   {
		   e.printStackTrace();
	   }
	   return result;
	   }

/**
 * Stretches the bitmap on each axis on its own, without keeping the aspect ratio; for example
 * 480x800 scaled to 3000x4000 uses factors 6.25 and 5.0.
 */
public static Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {

    int width = bm.getWidth();
    int height = bm.getHeight();
    float scaleWidth = ((float) newWidth) / width;
    float scaleHeight = ((float) newHeight) / height;
    // create a matrix for the manipulation
    Matrix matrix = new Matrix();
    // resize the bit map
    matrix.postScale(scaleWidth, scaleHeight);
    // recreate the new Bitmap
    Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
    return resizedBitmap;
    }

private void load_image_files(File dir1)
	{
	String extention=".jpg";
	File[] listFile = dir1.listFiles();
	if(listFile != null)
	{		
	// listFiles keeps no set order, so the entries are sorted by name, which for photos is the
	// capture time.
	Arrays.sort(listFile);
	// Walks the folder from the end, so index 0 of the list is the newest photo.
	// That entry is the one used as the thumbnail. Subfolders are searched recursively.
	for(int i = listFile.length-1; i >= 0 ; i--)
	 {
	    if (listFile[i].isDirectory())
	    {
	    	load_image_files(listFile[i]);
	    }
	     else 
	    {
	      if (listFile[i].getName().endsWith(extention)) 
	      {
	        name_path_list.add(listFile[i].getAbsolutePath());
	      }
	    }
	  }
	}
	}

/**
 * Maps the stepped bar value to the alpha of the saved filter, for example 70 gives 255, 140 gives
 * 240 and 240 gives 210. A negative value matches no branch and leaves the previous opacity_value
 * in place.
 */
public int getproper_opacity()
	{
		if (seekbar_progress >= 0 && seekbar_progress <= 70) {
		opacity_value = 255;
		} else if (seekbar_progress > 70 && seekbar_progress <= 90) {
		opacity_value = 245;
		} else if (seekbar_progress > 90 && seekbar_progress <= 140) {
		opacity_value = 240;
		} else if (seekbar_progress > 140 && seekbar_progress <= 160) {
		opacity_value = 235;
		} else if (seekbar_progress > 160 && seekbar_progress <= 180) {
		opacity_value = 225;
		} else if (seekbar_progress > 180 && seekbar_progress <= 220) {
		opacity_value = 220;
		} else if (seekbar_progress > 220) {
		opacity_value = 210;
		}
		return opacity_value;
		
	}

private Bitmap adjustOpacity(Bitmap bitmap, int opacity)
{
	
	    // DST_IN needs a mutable target, and bitmaps decoded from resources are usually immutable,
	    // so one is copied when needed.
	    Bitmap mutableBitmap = bitmap.isMutable()
	            ? bitmap
	            : bitmap.copy(Bitmap.Config.ARGB_8888, true);
	
	    Canvas canvas = new Canvas(mutableBitmap);
	    // Puts the opacity into the alpha byte of an otherwise black colour; DST_IN keeps the
	    // existing pixels and scales their alpha by it, so 240 gives 0xF0000000 and every pixel
	    // keeps 240/255 of its alpha.
	    int colour = (opacity & 0xFF) << 24;
	    canvas.drawColor(colour, Mode.DST_IN);
	    return mutableBitmap;
	   }
	
@Override
	protected void onResume() 
{  
	        // Puts the flash and camera controls back to the back-camera defaults, since the torch
	        // state is not carried over from before the pause.
	        frontCamOn=false;
	        zoomLayout.setVisibility(View.VISIBLE);
	        flash_light.setVisibility(View.VISIBLE);
	          
	        flash_light.setChecked(false);
	        isFlashOn= false;
	        color_position=preferences.getInt("key", 0);
	        currentfilter_onCam.setImageResource(imgid_transparent[color_position]);
	        // load_image_files only appends, so the list is replaced first to avoid doubled
	        // entries after photos were taken or deleted elsewhere.
	        name_path_list=new ArrayList<String>();
	        load_image_files(pathMyFolder); 
	     if(!name_path_list.isEmpty())
	 {
		String path=name_path_list.get(0);
		File imgFile = new  File(path);
		 if(imgFile.exists())
		{
			 Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
		    
		    thumbnailBitmap.setImageBitmap(myBitmap);    
		}
	}
	     else
	     {
			Bitmap Icon = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.default_image);
			thumbnailBitmap.setImageBitmap(Icon);
		}
	     startAppAd.onResume();
	     super.onResume();		}

@Override
public void surfaceCreated(SurfaceHolder holder) 
{
	// Acts only when no camera object is held; any exception here is logged and the surface is
	// left as it is.
	if (mCamera == null)
	{
	   
	    try 
	      {
	    	mCamera.getParameters();  
	        mCamera = Camera.open();
	        mCamera.setPreviewDisplay(surface_holder);
	        mCamera.startPreview();     
	      }
	    catch (Exception exception)
	     {
	    
	    	  exception.printStackTrace();
	     }
	    
	    } 
	
	}
@Override
public void onPause(){
    super.onPause();
    
    startAppAd.onPause();
    }

    /**
     * Shows an ad and queues the next one before the ad SDK and the default back handling run.
     */
    @Override
    public void onBackPressed() {
    
    	startAppAd.showAd();
    	startAppAd.loadAd();
     startAppAd.onBackPressed();
        super.onBackPressed();
    }
@Override
public void surfaceChanged(SurfaceHolder holder, int format, int width,int height)

{
 
	try 
	{
	// Opens the default camera on every surface change. inPreview becomes true only after
	// startPreview returns, and switchCamera relies on it to decide whether to stop the preview
	// first.
	mCamera = Camera.open();
	// That is the back camera, so a front camera chosen before the surface was destroyed is
	// no longer the one in use.
	cameraID = 0;
	param = mCamera.getParameters();	
    if (param.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
    param.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
    mCamera.setParameters(param);                
     mCamera.setPreviewDisplay(surface_holder);
     // Fixed at 90 because the activity is locked to portrait; setCameraDisplayOrientation is used
     // only after a camera switch.
     mCamera.setDisplayOrientation(90);    
     mCamera.setPreviewDisplay(holder);
     mCamera.startPreview();           
	 inPreview = true;	 
      }
    catch (Exception exception)
     {
    	   
    	  exception.printStackTrace();
     }
	
	}

@Override
public void surfaceDestroyed(SurfaceHolder holder)

{
// The camera is released whenever one was opened, also when its preview failed to start.
if (mCamera != null) 
	{
    	 try
    	 {
         mCamera.release();
    	 }
    	 catch(Exception e)
    	 {
    		 e.printStackTrace();
    		 }
     }
	}

}
