// Stand-in for the ad SDK's self ad (the SDK's own ads for other apps).
package com.prisavan.sdk.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SelfAdData extends AdBase {
	public String res;
	public String icon;
	public String iconurl;
	public String title;
	public String ldesc;
	// What the ad opens: a market link installs, any other link opens.
	public String link;
	public final List<SelfImageInfo> images = new ArrayList<SelfImageInfo>();

	/**
	 * A random image of that type, null when there is none.
	 */
	public SelfImageInfo getRandomImageByType(String type) {
		List<SelfImageInfo> found = new ArrayList<SelfImageInfo>();
		for (SelfImageInfo image : images) {
			if (image.type.equals(type)) {
				found.add(image);
			}
		}
		return random(found);
	}

	public SelfImageInfo getRandomImageByExit() {
		return random(images);
	}

	private static SelfImageInfo random(List<SelfImageInfo> list) {
		return list.isEmpty() ? null : list.get(new Random().nextInt(list.size()));
	}

	/**
	 * The name of the string resource that labels the yes button.
	 */
	public String getActionName() {
		return link != null && link.startsWith("market:") ? "nextstep_action_install" : "nextstep_action_open";
	}
}
