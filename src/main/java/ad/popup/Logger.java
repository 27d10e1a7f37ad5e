/*
 * Writes to the platform log under one shared tag. Info lines join source, type and message with
 * spaces, and error lines carry the exception.
 */
package ad.popup;

import android.util.Log;

public class Logger {
	private static final String TAG = "ad.popup";

	public static void error(String msg, Exception ex) {
		Log.e(TAG, msg, ex);
	}

	public static void log(String source, String type, String msg) {
		Log.i(TAG, source + " " + type + " " + msg);
	}
}
