// Stand-in for the ad server's event reporting, which is not here: it logs each event.
package ad.popup;

import android.util.Log;

import com.prisavan.sdk.model.SelfAdData;

public class EventTracker {
	private static final EventTracker instance = new EventTracker();

	public static EventTracker getInstance() {
		return instance;
	}

	public void track(String page, String type, String action, SelfAdData ad) {
		Log.i("EventTracker", page + " " + type + " " + action + " " + (ad == null ? null : ad.res));
	}
}
