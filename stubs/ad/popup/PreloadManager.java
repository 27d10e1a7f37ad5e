// Stand-in for the ad server's preloading, which is not here: it logs the request.
package ad.popup;

import android.util.Log;

public class PreloadManager {
	private static final PreloadManager instance = new PreloadManager();

	public static PreloadManager getInstance() {
		return instance;
	}

	public void preload(String page) {
		Log.i("PreloadManager", "preload " + page);
	}

	public void preload(String page, int delay) {
		Log.i("PreloadManager", "preload " + page + " " + delay);
	}
}
