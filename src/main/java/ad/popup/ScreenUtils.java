/*
 * Screen size helpers that read the given context's resources.
 */
package ad.popup;

import android.content.Context;
import android.content.res.Configuration;

public class ScreenUtils {
	public static boolean isTablet(Context context) {
		// Both the large and the extra-large size classes count as tablets.
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 1.5 dp at density 3 gives 4.5,
		// plus 0.5, so 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
