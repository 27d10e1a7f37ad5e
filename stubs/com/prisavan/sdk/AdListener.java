// Stand-in for the ad SDK's ad callback.
package com.prisavan.sdk;

import com.prisavan.sdk.model.AdBase;

public interface AdListener {
	void adShown(AdBase ad);

	void adLoadSucceeded(AdBase ad);

	void adClosed(AdBase ad);

	void adClicked();

	void noAdFound();
}
