// Stand-in for the Appnext ad SDK, which no registry here serves. It shows no bubble and only
// logs the calls that the app makes.
package com.appnext.appnextsdk;

import android.content.Context;
import android.util.Log;

public class Appnext {

	private static final String TAG = "Appnext";

	public Appnext(Context context) {
	}

	public void setAppID(String appID) {
		Log.i(TAG, "setAppID " + appID);
	}

	public void showBubble() {
		Log.i(TAG, "showBubble");
	}

	public void hideBubble() {
		Log.i(TAG, "hideBubble");
	}
}
