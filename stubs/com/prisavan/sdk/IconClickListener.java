// Stand-in for the ad SDK's icon ad callback.
package com.prisavan.sdk;

public interface IconClickListener {
	void iconClick();
}
