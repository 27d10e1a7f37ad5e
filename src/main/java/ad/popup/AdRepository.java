/*
 * One process-wide map of self ads, keyed by type and page joined with a slash. putAd replaces any
 * earlier ad for the same pair, and getAd returns null for a pair that was never put.
 */
package ad.popup;

import com.prisavan.sdk.model.SelfAdData;

import java.util.HashMap;
import java.util.Map;

/**
 * The self ads that the SDK holds, by ad type and page.
 */
public class AdRepository {
	private static final AdRepository instance = new AdRepository();
	private final Map<String, SelfAdData> ads = new HashMap<String, SelfAdData>();

	public static AdRepository getInstance() {
		return instance;
	}

	public void putAd(String type, String page, SelfAdData ad) {
		// For example, putAd with type self and page main stores the ad under self/main, the key
		// the example and the bridge tests read back.
		ads.put(type + "/" + page, ad);
	}

	public SelfAdData getAd(String type, String page) {
		return ads.get(type + "/" + page);
	}
}
