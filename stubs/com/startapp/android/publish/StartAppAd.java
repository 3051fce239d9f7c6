// Stand-in for the StartApp ad service: it connects to nothing and shows nothing; each call
// writes one log line.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

	static final String TAG = "StartApp";

	public StartAppAd(Context context) {
		Log.i(TAG, "new StartAppAd");
	}

	public static void init(Context context, String developerId, String appId) {
		Log.i(TAG, "StartAppAd.init");
	}

	public void showAd() {
		Log.i(TAG, "showAd");
	}

	public void loadAd() {
		Log.i(TAG, "loadAd");
	}

	public void onResume() {
		Log.i(TAG, "onResume");
	}

	public void onPause() {
		Log.i(TAG, "onPause");
	}

	public void onBackPressed() {
		Log.i(TAG, "onBackPressed");
	}
}
