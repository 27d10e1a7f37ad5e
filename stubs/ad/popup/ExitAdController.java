// Stand-in for the ad server's exit ad loading, which is not here: it logs the request.
package ad.popup;

import android.util.Log;

public class ExitAdController {
	private static final ExitAdController instance = new ExitAdController();

	public static ExitAdController getInstance() {
		return instance;
	}

	public void load() {
		Log.i("ExitAdController", "load");
	}
}
