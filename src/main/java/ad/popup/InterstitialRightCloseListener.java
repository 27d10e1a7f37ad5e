/*
 * Holds the dialog it was built with and calls its onCloseClick on every tap of the right button.
 */
package ad.popup;

import android.view.View;

/**
 * Forwards a tap on the right close button to onCloseClick.
 */
class InterstitialRightCloseListener implements View.OnClickListener {

	final InterstitialDialog interstitialDialog;

	InterstitialRightCloseListener(InterstitialDialog d) {
		interstitialDialog = d;
	}

	@Override
	public void onClick(View view) {
		interstitialDialog.onCloseClick();
	}

}
