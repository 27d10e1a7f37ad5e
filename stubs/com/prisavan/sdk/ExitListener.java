// Stand-in for the ad SDK's exit callback.
package com.prisavan.sdk;

public interface ExitListener {
	void no();

	void exit();
}
