/*
 * Sends a tap on the interstitial's landscape ad image to InterstitialDialog.onAdClick, which runs
 * the ad's action and reports the click.
 */
package ad.popup;

import android.view.View;

class InterstitialLandscapeClickListener implements View.OnClickListener {

	final InterstitialDialog interstitialDialog;

	InterstitialLandscapeClickListener(InterstitialDialog d) {
		interstitialDialog = d;
	}

	@Override
	public void onClick(View view) {
		interstitialDialog.onAdClick();
	}

}
