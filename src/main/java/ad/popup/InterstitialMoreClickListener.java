/*
 * Holds the dialog it was built with and, on every tap, lets it ask for the missing permission.
 */
package ad.popup;

import android.view.View;

/**
 * Forwards a tap on the more button to the permission request.
 */
class InterstitialMoreClickListener implements View.OnClickListener {

	final InterstitialDialog interstitialDialog;

	InterstitialMoreClickListener(InterstitialDialog d) {
		interstitialDialog = d;
	}

	@Override
	public void onClick(View view) {
		interstitialDialog.requestPermission();
	}

}
