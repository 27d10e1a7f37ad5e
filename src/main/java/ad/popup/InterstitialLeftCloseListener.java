/*
 * Holds the dialog it was built with and calls its onCloseClick on every tap of the left button.
 */
package ad.popup;

import android.view.View;

/**
 * Forwards a tap on the left close button to onCloseClick.
 */
class InterstitialLeftCloseListener implements View.OnClickListener {

	final InterstitialDialog interstitialDialog;

	InterstitialLeftCloseListener(InterstitialDialog d) {
		interstitialDialog = d;
	}

	@Override
	public void onClick(View view) {
		interstitialDialog.onCloseClick();
	}

}
