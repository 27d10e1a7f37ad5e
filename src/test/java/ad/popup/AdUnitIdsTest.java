/*
 * Tests the unit-id getters of AdUnitIds by calling each one 60 times and comparing the set of
 * distinct results. A random getter therefore has to produce every expected suffix and nothing
 * else. The second test sets SdkConfig.interstitialMode before each call and checks which ids each
 * mode allows.
 */
package ad.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Set;
import java.util.TreeSet;
import java.util.function.Supplier;

public class AdUnitIdsTest {
	private static Set<String> draws(Supplier<String> getter) {
		Set<String> ids = new TreeSet<String>();
		// If three ids were equally likely, one would be missed in 60 draws with chance about 3 ×
		// (2/3)^60, near 1e-10.
		for (int i = 0; i < 60; i++) {
			ids.add(getter.get());
		}
		return ids;
	}

	@Test
	public void randomIdsDrawFromTheirSuffixes() {
		assertEquals(Set.of("nextstep_triangle_1", "nextstep_triangle_2", "nextstep_triangle_3"),
				draws(AdUnitIds::getTriangleAdId));
		assertEquals(Set.of("nextstep_interstitial_p_i_1", "nextstep_interstitial_p_i_2"),
				draws(AdUnitIds::getPortraitInterstitialRandom2Id));
		assertEquals(Set.of("nextstep_interstitial_l_i_1", "nextstep_interstitial_l_i_2", "nextstep_interstitial_l_i_3"),
				draws(AdUnitIds::getLandscapeInterstitialRandom3Id));
	}

	@Test
	public void idsByConfigMode() {
		SdkConfig config = SdkConfig.getInstance();
		config.interstitialMode = 1;
		assertEquals(3, draws(AdUnitIds::getPortraitInterstitialByConfig).size());
		assertNull(AdUnitIds.getPortraitInterstitial4ByConfig());
		config.interstitialMode = 2;
		assertEquals(Set.of("nextstep_interstitial_l_i_3"), draws(AdUnitIds::getLandscapeInterstitialByConfig));
		config.interstitialMode = 3;
		assertEquals(Set.of("nextstep_interstitial_p_i_1", "nextstep_interstitial_p_i_2"),
				draws(AdUnitIds::getPortraitInterstitialByConfig));
		// Mode 4 lies outside 0 to 3, and the landscape getter returns null for it.
		config.interstitialMode = 4;
		assertNull(AdUnitIds.getLandscapeInterstitialByConfig());
		// Reset to 0 at the end, because SdkConfig is shared with every other test in the process.
		config.interstitialMode = 0;
		assertEquals("nextstep_interstitial_l_i_4", AdUnitIds.getLandscapeInterstitial4ByConfig());
	}
}
