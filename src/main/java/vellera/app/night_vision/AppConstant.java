/*
 * Holds the identifiers passed to the ad SDKs, plus a helper that registers a MobileCore listener.
 * The listener shows the Stickeez unit on the given activity whenever any event for that unit
 * arrives.
 */
package vellera.app.night_vision;

import android.app.Activity;

import com.ironsource.mobilcore.AdUnitEventListener;
import com.ironsource.mobilcore.MobileCore;

public class AppConstant {


	public static final String account_Id = "YOUR_ACCOUNT_ID";
	public static final String app_Id = "YOUR_APP_ID";

    public static final String hash_Code = "YOUR_HASH_CODE";


	public static void showStickeezWhenReady(final Activity activity){
		try {
			MobileCore.setAdUnitEventListener(new AdUnitEventListener() {
				@Override
				public void onAdUnitEvent(
						MobileCore.AD_UNITS eventAdUnit,EVENT_TYPE eventType) {

					if (eventAdUnit == MobileCore.AD_UNITS.STICKEEZ) {
						MobileCore.showStickee(activity);
					}
				}
			});
		} catch (Exception e) {
		}
	}
}
