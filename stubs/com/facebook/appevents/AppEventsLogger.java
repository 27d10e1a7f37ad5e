// Stand-in for Facebook's app events: it logs the call.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
	/**
	 * This only logs, while Facebook would record an app activation event.
	 */
	public static void activateApp(Context context) {
		Log.i("AppEventsLogger", "activateApp " + context.getClass().getSimpleName());
	}
}
