/*
 * Logs the action type and link, then asks the system to open the link with a VIEW intent.
 */
package ad.popup;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.prisavan.sdk.model.SelfAdData;

/**
 * Opens the ad's link. Nothing happens when no app can open it.
 */
public class AdActionHandler {
	public static void handle(Context context, SelfAdData ad, String type) {
		// Logged before the attempt, so the action shows in the log even when no app can open the
		// link.
		Logger.log("action", type, ad.link);
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.link)));
		} catch (ActivityNotFoundException ex) {
			Logger.error("no app opens " + ad.link, ex);
		}
	}
}
