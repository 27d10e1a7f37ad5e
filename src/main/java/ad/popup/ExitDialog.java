/*
 * Shows the exit confirmation dialog, filled with a native ad, a self-served image ad or no ad.
 * onCreate picks the content, with showNativeAd or showSelfAd setting layoutName, adData and
 * imageInfo. initViews then looks up whichever views that layout has, binds the click listeners
 * and sizes the ad image by layoutName. The listener classes send taps back to onNoClick,
 * onMoreClick, onYesClick and onAdClick. Back, no and yes all end in cancelExit, which resets
 * ExitState.exiting, tells the ExitListener and dismisses.
 */
package ad.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisavan.sdk.ExitListener;
import com.prisavan.sdk.model.SelfAdData;
import com.prisavan.sdk.model.SelfImageInfo;
import com.prisavan.sdk.utils.AdSize;

public class ExitDialog extends Dialog {
	private ImageView adImageView;
	private ImageView triangleImage;
	private TextView exitContentText;
	public ExitListener exitListener;

	private View noButton;
	private View moreButton;
	private View yesButton;
	private View bottomLayout;
	private RelativeLayout nativeContainer;

	/**
	 * True only for the listener-only constructor; then onCreate always uses the no-ad layout and
	 * no placement or native ad is held.
	 */
	private boolean selfMode;

	private Context context;
	private PlacementInfo placement;
	private NativeAdHolder nativeAd;
	/**
	 * Both set only by showSelfAd; adData is the ad reported by clicks and show events.
	 */
	private SelfAdData adData;
	private SelfImageInfo imageInfo;
	/**
	 * Set by showNativeAd and showSelfAd and left null on the no-ad paths; initViews keys button
	 * and image sizing on it.
	 */
	private String layoutName;

	/**
	 * Native-capable constructor: in onCreate the placement decides between the native ad, a self
	 * ad and the no-ad layout.
	 */
	public ExitDialog(Context ctx, PlacementInfo pi, NativeAdHolder nad,
			ExitListener listener) {

		super(ctx, ResourceUtils.getStyleId("nextstep_dialog"));
		context = ctx;
		placement = pi;
		nativeAd = nad;
		selfMode = false;
		exitListener = listener;
	}

	/**
	 * Listener-only constructor; placement stays null, so initViews tracks no show event.
	 */
	public ExitDialog(Context ctx, ExitListener listener) {
		super(ctx, ResourceUtils.getStyleId("nextstep_dialog"));
		context = ctx;
		selfMode = true;
		exitListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Choice order: self mode first, then an exit-type placement that has a native ad,
			// then a placement named "self", else the no-ad layout.
			if (selfMode) {
				setContentView(ResourceUtils.getLayoutId(AdUnitIds.getExitNoAdId()));
			} else if (AdSdk.AD_TYPE_EXIT.equals(placement.type)
					&& nativeAd != null) {
				showNativeAd();
				ExitAdController.getInstance().load();
			} else if ("self".equals(placement.name)) {
				showSelfAd();
			} else {
				setContentView(ResourceUtils.getLayoutId(AdUnitIds.getExitNoAdId()));
			}
			// Must follow setContentView, because it finds views in the layout just set; views
			// that layout lacks come back null and are skipped.
			initViews();
		} catch (Exception ex) {
			// A failure while building the content is logged, not rethrown.
			Logger.error("exitDialog onCreate e", ex);
		}
	}

	private void initViews() {
		adImageView = (ImageView) findViewById(ResourceUtils.getViewId("adImageView"));
		triangleImage = (ImageView) findViewById(ResourceUtils
				.getViewId("triangleImageView"));
		exitContentText = (TextView) findViewById(ResourceUtils
				.getViewId("exitContentTextView"));

		noButton = findViewById(ResourceUtils.getViewId("noBtn"));
		moreButton = findViewById(ResourceUtils.getViewId("moreBtn"));
		yesButton = findViewById(ResourceUtils.getViewId("yesBtn"));
		bottomLayout = findViewById(ResourceUtils.getViewId("bottomLayout"));

		if (triangleImage != null) {
			String adImg = AdUnitIds.getTriangleAdId();
			triangleImage.setImageResource(ResourceUtils.getDrawableId(adImg));
		}

		// The chosen image's res is copied into adData, and the image URL is built from the SDK
		// base URL plus that res.
		if (adImageView != null) {
			if (imageInfo != null) {
				adData.res = imageInfo.res;
			}
			String imageUrl = UrlBuilder.build(AdSdk.BASE_URL, imageInfo.res);
			AdSdk.getInstance().loadImage(imageUrl, adImageView);

			adImageView.setOnClickListener(new ExitAdClickListener(this));

			// Show events need a placement, so the listener-only dialog sends none.
			if (placement != null) {
				EventTracker.getInstance().track(
						"exit",
						placement.type,
						"show",
						adData);
			}
		}

		if (exitContentText != null) {
			exitContentText.setText(ResourceUtils.getStringId("nextstep_exit_tip_text"));
		}

		// On tablets, buttons get a fixed 136x52 dp size unless the layout name ends in _l_s_1. A
		// null layoutName counts as not matching, so it also resizes.
		boolean needResetSize = (ScreenUtils.isTablet(getContext()) && !"nextstep_exit_l_s_1"
				.equals(layoutName));

		if (noButton != null) {

			if (needResetSize) {
				noButton.getLayoutParams().width = ScreenUtils.dpToPx(
						getContext(), 136.0f);
				noButton.getLayoutParams().height = ScreenUtils.dpToPx(
						getContext(), 52.0f);
			}

			noButton.setOnClickListener(new ExitNoClickListener(this));
		}

		if (moreButton != null) {

			if (needResetSize) {
				moreButton.getLayoutParams().width = ScreenUtils.dpToPx(
						getContext(), 136.0f);
				moreButton.getLayoutParams().height = ScreenUtils.dpToPx(
						getContext(), 52.0f);
			}

			moreButton.setVisibility(View.VISIBLE);

			// The more button, which asks for the permission, is kept only while the permission is
			// not held; otherwise it is hidden.
			if (!PermissionManager.getInstance().hasPermission()) {
				moreButton.setOnClickListener(new ExitMoreClickListener(this));
			} else {
				moreButton.setVisibility(View.GONE);
			}

		}
		if (yesButton != null) {

			if (needResetSize) {
				yesButton.getLayoutParams().width = ScreenUtils.dpToPx(
						getContext(), 136.0f);
				yesButton.getLayoutParams().height = ScreenUtils.dpToPx(
						getContext(), 52.0f);
			}

			yesButton.setOnClickListener(new ExitYesClickListener(this));
		}

		// Each branch fits the ad image into a box, keeping its ratio. The box is 90% of screen
		// width by 80% of height, or 80% by 80% for the square layout. The scale comes from
		// whichever side binds first. Example on 1080x1920: the box is 972x1536, and 1024/500 =
		// 2.048 is wider than 972/1536 ≈ 0.63. So the scale is 972/1024 ≈ 0.949 and the view
		// becomes 972x474.
		if ("nextstep_exit_l_l_1".equals(layoutName)) {

			ViewGroup.LayoutParams lp = adImageView.getLayoutParams();
			int maxW = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.9f);
			int maxH = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.8f);
			float scaleRatio = 1.0f;
			float imgRatio = 1024 * 1.0f / 500;

			float screenRatio = maxW * 1.0f / maxH;
			if (imgRatio < screenRatio) {
				scaleRatio = maxH * 1.0f / 500;
			} else {
				scaleRatio = maxW * 1.0f / 1024;
			}

			lp.width = (int) (1024 * scaleRatio);
			lp.height = (int) (500 * scaleRatio);
		} else if ("nextstep_exit_l_p_1".equals(layoutName)) {

			// Portrait 480x854 image on 1080x1920: 480/854 ≈ 0.56 is below 972/1536 ≈ 0.63, so
			// height binds. The scale is 1536/854 ≈ 1.80, giving about 863x1536.
			ViewGroup.LayoutParams lp = adImageView.getLayoutParams();
			int maxW = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.9f);
			int maxH = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.8f);
			float scaleRatio = 1.0f;
			float imgRatio = 480 * 1.0f / 854;

			float screenRatio = maxW * 1.0f / maxH;
			if (imgRatio < screenRatio) {
				scaleRatio = maxH * 1.0f / 854;
			} else {
				scaleRatio = maxW * 1.0f / 480;
			}

			lp.width = (int) (480 * scaleRatio);
			lp.height = (int) (854 * scaleRatio);
		} else if ("nextstep_exit_p_p_1".equals(layoutName)) {

			// Same portrait-image fit as the branch above.
			ViewGroup.LayoutParams lp = adImageView.getLayoutParams();
			int maxW = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.9f);
			int maxH = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.8f);
			float scaleRatio = 1.0f;
			float imgRatio = 480 * 1.0f / 854;

			float screenRatio = maxW * 1.0f / maxH;
			if (imgRatio < screenRatio) {
				scaleRatio = maxH * 1.0f / 854;
			} else {
				scaleRatio = maxW * 1.0f / 480;
			}

			lp.width = (int) (480 * scaleRatio);
			lp.height = (int) (854 * scaleRatio);
		} else if ("nextstep_exit_p_l_1".equals(layoutName)) {

			// Same 1024x500 fit as the first branch.
			ViewGroup.LayoutParams lp = adImageView.getLayoutParams();
			int maxW = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.9f);
			int maxH = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.8f);
			float scaleRatio = 1.0f;
			float imgRatio = 1024 * 1.0f / 500;

			float screenRatio = maxW * 1.0f / maxH;
			if (imgRatio < screenRatio) {
				scaleRatio = maxH * 1.0f / 500;
			} else {
				scaleRatio = maxW * 1.0f / 1024;
			}

			lp.width = (int) (1024 * scaleRatio);
			lp.height = (int) (500 * scaleRatio);
		} else if ("nextstep_exit_p_s_1".equals(layoutName)) {

			// Square 500x500 image in an 80% by 80% box: on 1080x1920, 1.0 exceeds 864/1536, so
			// width binds and the view becomes 864x864.
			ViewGroup.LayoutParams lp = adImageView.getLayoutParams();
			int maxW = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8f);
			int maxH = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.8f);
			float scaleRatio = 1.0f;
			float imgRatio = 500 * 1.0f / 500;

			float screenRatio = maxW * 1.0f / maxH;
			if (imgRatio < screenRatio) {
				scaleRatio = maxH * 1.0f / 500;
			} else {
				scaleRatio = maxW * 1.0f / 500;
			}

			lp.width = (int) (500 * scaleRatio);
			lp.height = (int) (500 * scaleRatio);
		}
	}

	/**
	 * Picks the native layout by orientation, keeping the portrait one when the orientation is
	 * neither. It then moves the native ad's view into nativeLayout and sizes it to a share of the
	 * screen.
	 */
	private void showNativeAd() {
		layoutName = "nextstep_exit_native_p";
		if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			layoutName = "nextstep_exit_native_l";
		} else if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			layoutName = "nextstep_exit_native_p";
		}
		setContentView(ResourceUtils.getLayoutId(layoutName));

		nativeContainer = (RelativeLayout) findViewById(ResourceUtils.getViewId("nativeLayout"));
		View adView = nativeAd.getAdView();
		if (adView != null) {
			// A view can have only one parent, and addView fails on a view that still has one, so
			// the ad view is first detached from where it was shown before.
			ViewParent parent = adView.getParent();
			if (parent != null) {
				((ViewGroup) parent).removeView(adView);
			}
		}
		nativeContainer.addView(adView);

		// The native ad gets 90% of width by 60% of height in landscape and 50% of height in
		// portrait; any other orientation leaves its size unset.
		if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			nativeAd.setSize((int) (AdSize.getWidthPixels() * 0.9),
					(int) (AdSize.getHeightPixels() * 0.6));
		} else if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			nativeAd.setSize((int) (AdSize.getWidthPixels() * 0.9),
					(int) (AdSize.getHeightPixels() * 0.5));
		}
		// With preloadMode 1, a new preload starts as soon as this native ad is placed.
		if (SdkConfig.getInstance().preloadMode == 1) {
			PreloadManager.getInstance().preload(null);
		}
	}

	/**
	 * Uses the no-ad layout unless the repository returns an ad with an exit image. The image's
	 * type "l", "p" or "s", together with the orientation, picks one of six layouts; an unknown
	 * type keeps the no-ad layout.
	 */
	public void showSelfAd() {
		adData = AdRepository.getInstance().getAd(AdSdk.AD_TYPE_EXIT, "exit");
		layoutName = AdUnitIds.getExitNoAdId();
		if (adData != null) {

			imageInfo = adData.getRandomImageByExit();
			if (imageInfo != null) {

				if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					// The type letter maps to an index (-1 for unknown) and the index maps to a
					// layout id; -1 falls through both switches.
					int which = -1;
					switch (imageInfo.type) {
					case "l":
						which = 0;
						break;
					case "p":
						which = 1;
						break;
					case "s":
						which = 2;
						break;
					default:
						break;
					}

					switch (which) {
					case 0:
						layoutName = AdUnitIds.getExitLandscapeLargeId();
						break;
					case 1:
						layoutName = AdUnitIds.getExitLandscapePortraitId();
						break;
					case 2:
						layoutName = AdUnitIds.getExitLandscapeSmallId();
						break;
					default:
						break;
					}
				} else if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					int which = -1;
					switch (imageInfo.type) {
					case "l":
						which = 0;
						break;
					case "p":
						which = 1;
						break;
					case "s":
						which = 2;
						break;
					default:
						break;
					}

					switch (which) {
					case 0:
						layoutName = AdUnitIds.getExitPortraitLargeId();
						break;
					case 1:
						layoutName = AdUnitIds.getExitPortraitPortraitId();
						break;
					case 2:
						layoutName = AdUnitIds.getExitPortraitSmallId();
						break;
					default:
						break;
					}
				}
			}
		}

		// Sets the content itself, so it must run before initViews looks up views.
		setContentView(ResourceUtils.getLayoutId(layoutName));
	}

	/**
	 * Back reports a cancelled exit, the same as the no button.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		cancelExit();
	}

	/**
	 * Shared by back, no and yes. The exiting flag is cleared before the listener is told, so the
	 * listener already sees the reset state. With preloadMode 1 a preload restarts, and then the
	 * dialog dismisses.
	 */
	private void cancelExit() {
		ExitState.exiting = false;
		if (exitListener != null) {
			exitListener.no();
		}
		if (SdkConfig.getInstance().preloadMode == 1) {
			PreloadManager.getInstance().preload(null, 0);
		}

		dismiss();
	}

	final void onNoClick() {
		cancelExit();
	}

	/**
	 * Only requests the permission; the dialog stays open.
	 */
	final void onMoreClick() {
		PermissionManager.getInstance().requestPermission(context);
	}

	/**
	 * cancelExit runs first, so the listener receives no() and the dialog is dismissed before
	 * exit() is called.
	 */
	final void onYesClick() {
		cancelExit();

		if (exitListener != null) {
			exitListener.exit();
		}
	}

	/**
	 * Runs the ad's action with the self-ad data and the placement type, then tracks a click
	 * event.
	 */
	final void onAdClick() {
		AdActionHandler.handle(context, adData, placement.type);
		if (placement != null) {
			EventTracker.getInstance().track(
					"exit",
					placement.type,
					"click",
					adData);
		}
	}
}
