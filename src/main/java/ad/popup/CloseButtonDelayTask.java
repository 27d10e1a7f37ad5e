package ad.popup;

import android.view.View;

/**
 * Reveals a close button once the delay ends. Without a slot, the left button is always used.
 */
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
				if (interstitialDialog.leftCloseButton != null) {
					interstitialDialog.leftCloseButton.setVisibility(View.VISIBLE);
				}
				if (interstitialDialog.rightCloseButton != null) {
					interstitialDialog.rightCloseButton.setVisibility(View.GONE);
				}
			} else if (interstitialDialog.closeSide == 1) {
				if (interstitialDialog.leftCloseButton != null) {
					interstitialDialog.leftCloseButton.setVisibility(View.VISIBLE);
				}
				if (interstitialDialog.rightCloseButton != null) {
					interstitialDialog.rightCloseButton.setVisibility(View.GONE);
				}
			} else {
				if (interstitialDialog.leftCloseButton != null) {
					interstitialDialog.leftCloseButton.setVisibility(View.GONE);
				}
				if (interstitialDialog.rightCloseButton != null) {
					interstitialDialog.rightCloseButton.setVisibility(View.VISIBLE);
				}
			}
		} else {
			if (interstitialDialog.leftCloseButton != null) {
				interstitialDialog.leftCloseButton.setVisibility(View.VISIBLE);
			}
			if (interstitialDialog.rightCloseButton != null) {
				interstitialDialog.rightCloseButton.setVisibility(View.GONE);
			}
		}
	}

}
