// Stand-in for the ad SDK, an ad service that is not here. Each call logs one line (tag
// "SDKAgent") with its arguments; an ad is ready while adReady is true. The interstitials and
// the exit dialog are shown by the SDK's own popups in ad.popup.
package com.prisavan.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.prisavan.sdk.model.AdBase;
import com.prisavan.sdk.model.SelfAdData;

import java.util.Arrays;

import ad.popup.AdCallback;
import ad.popup.AdRepository;
import ad.popup.AdSdk;
import ad.popup.ExitDialog;
import ad.popup.InterstitialManager;

public class SDKAgent {
	// Whether an ad is ready; a test may turn it off.
	public static boolean adReady = true;
	private static int coinCurrency;
	private static TaskActiveListener taskListener;
	private static IconClickListener iconListener;

	private static void log(String call, Object... args) {
		for (int i = 0; i < args.length; i++) {
			if (args[i] instanceof Activity) {
				args[i] = args[i].getClass().getSimpleName();
			}
		}
		Log.i("SDKAgent", call + Arrays.toString(args));
	}

	public static void setUntiyZoneId(String zoneId) {
		log("setUntiyZoneId", zoneId);
	}

	public static void onCreate(Activity activity) {
		log("onCreate", activity);
	}

	public static void onResume(Activity activity) {
		log("onResume", activity);
	}

	public static void onPause(Activity activity) {
		log("onPause", activity);
	}

	public static void onDestroy(Activity activity) {
		log("onDestroy", activity);
	}

	public static void setHomeShowInterstitial(boolean show) {
		log("setHomeShowInterstitial", show);
	}

	public static void setCoinUnit(String unit) {
		log("setCoinUnit", unit);
	}

	public static void setCoinCurrency(int coins) {
		log("setCoinCurrency", coins);
		coinCurrency = coins;
	}

	public static void exeActiveTaskReward(TaskActiveListener listener) {
		log("exeActiveTaskReward");
		taskListener = listener;
	}

	public static void setTaskActivedListener(TaskActiveListener listener) {
		log("setTaskActivedListener");
		taskListener = listener;
	}

	public static void setLevel(int level) {
		log("setLevel", level);
	}

	public static boolean hasVideo() {
		log("hasVideo");
		return adReady;
	}

	public static boolean hasInterstitialGift(String page) {
		log("hasInterstitialGift", page);
		return adReady;
	}

	public static boolean hasOffer() {
		log("hasOffer");
		return adReady;
	}

	public static boolean hasNative() {
		log("hasNative");
		return adReady;
	}

	public static boolean hasIcon() {
		log("hasIcon");
		return adReady;
	}

	public static void showVideo(Activity activity, AdListener listener) {
		log("showVideo", activity);
		play(listener);
	}

	public static void showInterstitialGift(Activity activity, String page, AdListener listener) {
		log("showInterstitialGift", activity, page);
		play(listener);
	}

	private static void play(AdListener listener) {
		if (adReady) {
			AdBase ad = new AdBase();
			listener.adShown(ad);
			listener.adClosed(ad);
		} else {
			listener.noAdFound();
		}
	}

	public static void showInterstitial(Activity activity, String page) {
		log("showInterstitial", activity, page);
		showSelfAd(activity, page, null);
	}

	public static void showInterstitial(Activity activity, String page, AdListener listener) {
		log("showInterstitial", activity, page);
		showSelfAd(activity, page, listener);
	}

	public static void showInterstitial(Activity activity, boolean showGap, int times, String page,
			AdListener listener) {
		log("showInterstitial", activity, showGap, times, page);
		showSelfAd(activity, page, listener);
	}

	/**
	 * Shows the page's self ad through ad.popup, or answers noAdFound when there is none.
	 */
	private static void showSelfAd(Activity activity, String page, final AdListener listener) {
		final SelfAdData ad = AdRepository.getInstance().getAd(AdSdk.AD_TYPE_SELF, page);
		if (ad == null) {
			if (listener != null) {
				listener.noAdFound();
			}
			return;
		}
		InterstitialManager manager = new InterstitialManager(activity);
		manager.setAdData(ad);
		if (listener != null) {
			manager.setAdCallback(new AdCallback() {
				@Override
				public void onShow() {
					listener.adShown(ad);
				}

				@Override
				public void onClick() {
					listener.adClicked();
				}

				@Override
				public void onClose() {
					listener.adClosed(ad);
				}
			});
		}
		manager.showInterstitial(activity, page);
	}

	public static void showBanner(Activity activity) {
		log("showBanner", activity);
	}

	public static void showBanner(Activity activity, int position) {
		log("showBanner", activity, position);
	}

	public static void hideBanner(Activity activity) {
		log("hideBanner", activity);
	}

	public static void showNative(Activity activity, int width, int height, int x, int y) {
		log("showNative", activity, width, height, x, y);
	}

	public static void hideNative(Activity activity) {
		log("hideNative", activity);
	}

	public static void showIcon(Activity activity, int width, int height, int x, int y,
			IconClickListener listener) {
		log("showIcon", activity, width, height, x, y);
		iconListener = listener;
	}

	public static void hideIcon(Activity activity) {
		log("hideIcon", activity);
	}

	public static void iconClick() {
		log("iconClick");
		if (iconListener != null) {
			iconListener.iconClick();
		}
	}

	public static void showMore(Activity activity) {
		log("showMore", activity);
	}

	/**
	 * The task reward comes later, on the main thread, to the task listener set by then.
	 */
	public static void showOffer(final Activity activity) {
		log("showOffer", activity);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (taskListener != null) {
					taskListener.onReward(activity, coinCurrency);
				}
			}
		});
	}

	public static void showExit(Activity activity, ExitListener listener) {
		log("showExit", activity);
		new ExitDialog(activity, listener).show();
	}

	public static void exit(Activity activity) {
		log("exit", activity);
		activity.finish();
	}
}
