// Stand-in for Umeng analytics: each call logs what it was given.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	/**
	 * This only logs, while Umeng would record the event with its numeric value.
	 */
	public static void onEventValue(Context context, String id, Map<String, String> map, int value) {
		Log.i(TAG, "onEventValue " + id + " " + map + " " + value);
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause " + context.getClass().getSimpleName());
	}
}
