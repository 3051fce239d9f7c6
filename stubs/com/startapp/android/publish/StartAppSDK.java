// Stand-in for the StartApp ad service's SDK set-up: it connects to nothing; each call writes one
// log line.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

	public static void init(Context context, String developerId, String appId, boolean returnAds) {
		Log.i(StartAppAd.TAG, "StartAppSDK.init");
	}
}
