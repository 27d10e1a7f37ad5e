/*
 * Holds the dialog it was built with and calls its onAdClick on every tap, whatever view was
 * tapped.
 */
package ad.popup;

import android.view.View;

/**
 * Forwards a tap on the ad layout to onAdClick.
 */
class InterstitialLayoutClickListener implements View.OnClickListener {

	final InterstitialDialog interstitialDialog;

	InterstitialLayoutClickListener(InterstitialDialog d) {
		interstitialDialog = d;
	}

	@Override
	public void onClick(View view) {
		interstitialDialog.onAdClick();
	}

}
