/*
 * Presents five colour choices in a list, stores the tapped row's index in the default shared
 * preferences under "key", then closes. On creation it initialises the MobileCore and StartApp ad
 * SDKs and shows a MobileCore interstitial. A tap shows a StartApp ad before the choice is saved.
 * The back button closes without saving, so any earlier choice stays in place.
 */
package vellera.app.night_vision;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zenletix.nightVisionCamera.adapter.FilterAdapter;
import com.ironsource.mobilcore.MobileCore;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;

public class FilterActivity extends Activity {
	
	Button back_button;
	ListView listview;
	int color_position;
	SharedPreferences sharedpreference;
	SharedPreferences.Editor editor;
	/**
	 * imgid and itemname are parallel, and the stored value is the position in both: Green is 0
	 * and Blue is 2. Reordering either array changes what stored values mean.
	 */
	Integer imgid[]={R.drawable.mode_green,R.drawable.mode_red,R.drawable.mode_blue,R.drawable.mode_yellow,R.drawable.mode_orange};
	String  itemname[]={"Green","Red","Blue","Yellow","Orange"};
	Typeface typeface;
	TextView colorfilter_text;
	private StartAppAd startAppAd ;
	Banner banner;
	public static final String PREFS_NAME = "Filter_Color";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		MobileCore.init(this, AppConstant.hash_Code, MobileCore.LOG_TYPE.DEBUG,
				MobileCore.AD_UNITS.INTERSTITIAL);
		startAppAd = new StartAppAd(this);	
		StartAppAd.init(this, AppConstant.account_Id, AppConstant.app_Id); 
		StartAppSDK.init(this, AppConstant.account_Id, AppConstant.app_Id, false);
		banner = (Banner)findViewById(R.id.startAppBanner);
		setContentView(R.layout.activity_filter);

		sharedpreference = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		typeface=Typeface.createFromAsset(getAssets(), "AGENCYR.TTF");
		editor = sharedpreference.edit();

		colorfilter_text=(TextView)findViewById(R.id.textView1);
		colorfilter_text.setTypeface(typeface);
		
		back_button=(Button)findViewById(R.id.button_back);
		
		MobileCore.showInterstitial(this, null);
		
		back_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();					
			}
		});
		
		listview = (ListView)findViewById(R.id.listview);
		
		listview.setAdapter(new FilterAdapter(this,itemname,imgid,"AGENCYR.TTF"));
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				startAppAd.showAd();			
				startAppAd.loadAd();
				editor.putInt("key", position);
				// commit writes synchronously, so the value is already saved when finish() returns
				// control to the previous screen.
				editor.commit();
				finish();				
			}
		});	
			
		
	}	
	
}
