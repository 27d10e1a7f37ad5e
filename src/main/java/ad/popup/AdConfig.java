/*
 * Callers fill the public map directly, and getIntConfig reads it back as a primitive.
 */
package ad.popup;

import java.util.HashMap;
import java.util.Map;

/**
 * Integer settings by key; a key not set gives 0.
 */
public class AdConfig {
	public final Map<String, Integer> intConfigs = new HashMap<String, Integer>();

	public int getIntConfig(String key) {
		Integer value = intConfigs.get(key);
		// The null check keeps an absent key from throwing when the Integer is unboxed.
		return value == null ? 0 : value;
	}
}
