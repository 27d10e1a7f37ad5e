/*
 * Reveals one close button on an InterstitialDialog once the delay posted by loadContent has
 * passed, and hides the other. It reads the dialog's package-private adSlot, triangleImage,
 * closeSide and close-button fields, so loadContent must have set them before it posts this task.
 */
package ad.popup;

import android.view.View;

class CloseButtonDelayTask implements Runnable {

	final InterstitialDialog interstitialDialog;

	CloseButtonDelayTask(InterstitialDialog d) {
		interstitialDialog = d;
	}

	@Override
	public void run() {
		if (interstitialDialog.adSlot != null) {
			// A visible triangle icon forces the left button; otherwise
			// closeSide picks the side.
			if (interstitialDialog.triangleImage != null && interstitialDialog.triangleImage.getVisibility() == View.VISIBLE) {
				setVisibility(interstitialDialog.leftCloseButton, View.VISIBLE);
				setVisibility(interstitialDialog.rightCloseButton, View.GONE);
			} else if (interstitialDialog.closeSide == 1) {
				setVisibility(interstitialDialog.leftCloseButton, View.VISIBLE);
				setVisibility(interstitialDialog.rightCloseButton, View.GONE);
			} else {
				setVisibility(interstitialDialog.leftCloseButton, View.GONE);
				setVisibility(interstitialDialog.rightCloseButton, View.VISIBLE);
			}
		} else {
			// With no slot config, as on the home-source path, the left button is the one shown
			// and the right one is removed.
			setVisibility(interstitialDialog.leftCloseButton, View.VISIBLE);
			setVisibility(interstitialDialog.rightCloseButton, View.GONE);
		}
	}

	/**
	 * A layout may lack either close button, so a null view is skipped.
	 */
	private static void setVisibility(View button, int visibility) {
		if (button != null) {
			button.setVisibility(visibility);
		}
	}

}
