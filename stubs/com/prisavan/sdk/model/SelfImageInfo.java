// Stand-in for the ad SDK's self ad image: its path on the ad server and its type, "l"
// (landscape), "p" (portrait) or "s" (square).
package com.prisavan.sdk.model;

public class SelfImageInfo {
	public String res;
	public String type;

	public SelfImageInfo(String res, String type) {
		this.res = res;
		this.type = type;
	}
}
