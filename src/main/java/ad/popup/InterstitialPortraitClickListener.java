/*
 * Sends a tap on the interstitial's portrait ad image to InterstitialDialog.onAdClick, which runs
 * the ad's action.
 */
package ad.popup;

import android.view.View;

class InterstitialPortraitClickListener implements View.OnClickListener {

	final InterstitialDialog interstitialDialog;

	InterstitialPortraitClickListener(InterstitialDialog d) {
		interstitialDialog = d;
	}

	@Override
	public void onClick(View view) {
		interstitialDialog.onAdClick();
	}

}
