// Stand-in for the ad SDK's screen size helper; it reads the system resources.
package com.prisavan.sdk.utils;

import android.content.res.Resources;

public class AdSize {
	public static int getWidthPixels() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	public static int getHeightPixels() {
		return Resources.getSystem().getDisplayMetrics().heightPixels;
	}

	public static int getOrientation() {
		return Resources.getSystem().getConfiguration().orientation;
	}
}
