/*
 * Wraps an ad view so that the exit dialog can size it.
 */
package ad.popup;

import android.view.View;
import android.view.ViewGroup;

/**
 * A native ad's view, which the exit dialog places and sizes.
 */
public class NativeAdHolder {
	private final View adView;

	public NativeAdHolder(View view) {
		adView = view;
	}

	public View getAdView() {
		return adView;
	}

	public void setSize(int width, int height) {
		// The view must already have layout params, that is, a parent. Writing them back with
		// setLayoutParams is what makes the new size get laid out.
		ViewGroup.LayoutParams lp = adView.getLayoutParams();
		lp.width = width;
		lp.height = height;
		adView.setLayoutParams(lp);
	}
}
