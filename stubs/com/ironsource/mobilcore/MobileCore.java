// Stand-in for the MobileCore ad service: it connects to nothing and shows nothing; each call
// writes one log line. It keeps the ad-unit listener it is given.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

public class MobileCore {

	private static final String TAG = "MobileCore";

	private static AdUnitEventListener adUnitEventListener;

	public enum LOG_TYPE { DEBUG }

	public enum AD_UNITS { INTERSTITIAL, STICKEEZ }

	public static void init(Activity activity, String hashCode, LOG_TYPE logType, AD_UNITS adUnit) {
		Log.i(TAG, "init " + adUnit);
	}

	public static void showInterstitial(Activity activity, Object callback) {
		Log.i(TAG, "showInterstitial");
	}

	public static void setAdUnitEventListener(AdUnitEventListener listener) {
		adUnitEventListener = listener;
		Log.i(TAG, "setAdUnitEventListener");
	}

	/** The listener that the ad service hands its ad-unit events to. */
	public static AdUnitEventListener getAdUnitEventListener() {
		return adUnitEventListener;
	}

	public static void showStickee(Activity activity) {
		Log.i(TAG, "showStickee");
	}
}
