/*
 * The caller implements these; the tests record onShow before onClick and onClose.
 */
package ad.popup;

/**
 * The caller's view of an interstitial: shown, tapped, closed.
 */
public interface AdCallback {
	void onShow();

	void onClick();

	void onClose();
}
