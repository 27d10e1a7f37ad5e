/*
 * Keeps at most one InterstitialDialog, plus the ad data and callback to hand it. showInterstitial
 * replaces any showing dialog with a new one and shows it only when loadContent succeeds and ad
 * data is set. destroy dismisses it.
 */
package ad.popup;

import android.app.Activity;
import android.content.Context;

import com.prisavan.sdk.model.SelfAdData;

public class InterstitialManager {
	private Context context;
	private InterstitialDialog dialog;
	private SelfAdData adData;
	private AdCallback adCallback;

	public InterstitialManager(Context ctx) {
		context = ctx;
	}

	public void setAdData(SelfAdData ad) {
		adData = ad;
	}

	public void showInterstitial(Context context, String source) {
		try {
			// A dialog needs a live Activity window, so a non-Activity or finishing context shows
			// nothing. The parameter is checked here, not the field.
			if (context == null || !(context instanceof Activity)
					|| ((Activity) context).isFinishing()) {
				return;
			}
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			// Built from the stored adData and callback, so setAdData and setAdCallback must come
			// before this call.
			dialog = new InterstitialDialog(context, adData, adCallback, source);
			if (dialog != null) {
				if (dialog.loadContent() && hasAdData()) {
					dialog.show();
				}
			}
		} catch (Exception ex) {
			Logger.error("Interstitial show e", ex);
		}
	}

	public boolean hasAdData() {
		return adData != null;
	}

	public void setAdCallback(AdCallback callback) {
		adCallback = callback;
	}

	public void destroy() {
		try {
			// The dismiss is skipped only when the held context is a finishing Activity.
			if (context == null || !(context instanceof Activity)
					|| !((Activity) context).isFinishing()) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		} catch (Exception ex) {
			Logger.error("Interstitial destory e", ex);
		}
	}
}
