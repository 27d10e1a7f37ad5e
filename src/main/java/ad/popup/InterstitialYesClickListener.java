/*
 * Holds the dialog it was built with and calls its onAdClick on every tap of the yes button.
 */
package ad.popup;

import android.view.View;

/**
 * Forwards a tap on the yes button to onAdClick.
 */
class InterstitialYesClickListener implements View.OnClickListener {

	final InterstitialDialog interstitialDialog;

	InterstitialYesClickListener(InterstitialDialog d) {
		interstitialDialog = d;
	}

	@Override
	public void onClick(View view) {
		interstitialDialog.onAdClick();
	}

}
