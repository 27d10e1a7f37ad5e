/*
 * Holds the dialog it was built with and calls its onCloseClick on every tap of the no button.
 */
package ad.popup;

import android.view.View;

/**
 * Forwards a tap on the no button to onCloseClick.
 */
class InterstitialNoClickListener implements View.OnClickListener {

	final InterstitialDialog interstitialDialog;

	InterstitialNoClickListener(InterstitialDialog d) {
		interstitialDialog = d;
	}

	@Override
	public void onClick(View view) {
		interstitialDialog.onCloseClick();
	}

}
