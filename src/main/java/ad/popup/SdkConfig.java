/*
 * One shared instance of mutable settings, which the tests set directly and clear between runs.
 * The interstitial test changes closeDelaySeconds while a dialog is open, and the next back press
 * follows the new value.
 */
package ad.popup;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's current settings, one instance. The SDK sets the fields and the slots.
 */
public class SdkConfig {
	private static final SdkConfig instance = new SdkConfig();

	// 0 to 3, see AdUnitIds' ByConfig getters.
	public int interstitialMode;
	// Seconds before an interstitial may close; zero or less gives a random delay under 2 s, and -1
	// also ignores back presses.
	public int closeDelaySeconds;
	// 1 preloads the next ads when the exit dialog shows and closes.
	public int preloadMode;
	/**
	 * Null until the SDK sets it; getAdConfig hands it back as is.
	 */
	public AdConfig adConfig;
	public final Map<String, AdSlot> adSlots = new HashMap<String, AdSlot>();

	public static SdkConfig getInstance() {
		return instance;
	}

	/**
	 * The slot of that name ("interstitial_l", "interstitial_p"), null when it is not set.
	 */
	public AdSlot getAdSlot(String name) {
		return adSlots.get(name);
	}

	public AdConfig getAdConfig() {
		return adConfig;
	}
}
