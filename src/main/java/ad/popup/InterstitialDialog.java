/*
 * Builds and runs a self-served interstitial ad dialog. loadContent sets the content, so the
 * caller runs it after construction and before show. It picks a layout from the orientation, the
 * request source and the slot config, then binds images, text and buttons. It also hides the
 * chosen close button until CloseButtonDelayTask reveals one after a delay. Closing by button or
 * back key works only once closeDelayMs has passed since construction. The adSlot, triangleImage,
 * closeSide and close-button fields are package-private because CloseButtonDelayTask reads them.
 */
package ad.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisavan.sdk.model.SelfAdData;
import com.prisavan.sdk.model.SelfImageInfo;
import com.prisavan.sdk.utils.AdSize;

import java.util.Random;

/**
 * 插屏广告
 */
public class InterstitialDialog extends Dialog {
	private SelfAdData adData;

	private View adLayout;
	private ImageView adIcon;
	ImageView triangleImage;
	private Context context;
	private TextView adTitle;
	private TextView adDesc;
	private ImageView landscapeAdImage;
	private ImageView portraitAdImage;

	private View moreButton;
	private TextView yesButton;
	private View noButton;

	ImageView leftCloseButton; // 关闭按钮
	ImageView rightCloseButton; // 关闭按钮

	/**
	 * Filled from the ad config's "self" value by loadCloseConfig.
	 */
	private int selfDelay;
	/**
	 * The close delay is measured from construction, not from when the dialog is shown.
	 */
	private long createdTime;
	/**
	 * True only with the two-argument constructor; then onAdClick sends its own click event.
	 */
	private boolean trackClicks;
	/**
	 * Milliseconds after construction before a close is accepted.
	 */
	private int closeDelayMs;
	/**
	 * Slot config for the current orientation; null for the home source or when none is
	 * configured.
	 */
	AdSlot adSlot;

	/**
	 * The source "home" selects the config-driven layouts and skips the slot lookup.
	 */
	private String source;
	// 1: 左侧关闭按钮, 2: 右侧关闭按钮
	int closeSide = 1;
	/**
	 * Optional; receives onShow, onClick and onClose.
	 */
	AdCallback adCallback;

	/**
	 * Random "l" and "p" images that decide the layout; loadContent picks them again when it binds
	 * the image views.
	 */
	private SelfImageInfo landscapeImageInfo;
	private SelfImageInfo portraitImageInfo;

	/**
	 * 构造函数，点击广告时会上报点击事件。
	 */
	public InterstitialDialog(Context ctx, SelfAdData ad) {
		super(ctx, ResourceUtils.getStyleId("nextstep_dialog"));
		context = ctx;
		adData = ad;
		trackClicks = true;
		// A positive configured delay wins, for example 3 s gives 3000 ms; otherwise a random 0 to
		// 1999 ms is used.
		if (SdkConfig.getInstance().closeDelaySeconds > 0) {
			closeDelayMs = SdkConfig.getInstance().closeDelaySeconds * 1000;
		} else {
			closeDelayMs = new Random().nextInt(2000);
		}
		createdTime = System.currentTimeMillis();

		getWindow().setWindowAnimations(ResourceUtils.getStyleId("nextstep_dialog_anim"));
	}

	/**
	 * 构造函数，多了广告点击和其他事件的回调以及来源
	 */
	public InterstitialDialog(Context ctx, SelfAdData ad, AdCallback callback,
			String src) {
		super(ctx, ResourceUtils.getStyleId("nextstep_dialog"));
		context = ctx;
		adData = ad;
		adCallback = callback;
		source = src;
		// Same delay rule as the other constructor; trackClicks stays false here.
		if (SdkConfig.getInstance().closeDelaySeconds > 0) {
			closeDelayMs = SdkConfig.getInstance().closeDelaySeconds * 1000;
		} else {
			closeDelayMs = new Random().nextInt(2000);
		}
		createdTime = System.currentTimeMillis();

		getWindow().setWindowAnimations(ResourceUtils.getStyleId("nextstep_dialog_anim"));
	}

	/**
	 * Returns false partway through when the layout has a landscape or portrait image view but the
	 * ad has no image of that type; the dialog should then not be shown. Past the layout choice,
	 * adData must be non-null, because its action name, icon URL and images are read without a
	 * check.
	 */
	public boolean loadContent() {
		loadCloseConfig();

		String layoutName = null;

		// Reset on each call and set again only on the non-home paths, so a home dialog has no
		// slot and gets the left close button.
		adSlot = null;
		if (adData != null) {
			landscapeImageInfo = adData.getRandomImageByType("l");
			portraitImageInfo = adData.getRandomImageByType("p");
		}
		int orientation = AdSize.getOrientation();
		if (!TextUtils.isEmpty(source) && "home".equals(source)) {

			// Home source: an image matching the orientation is preferred, else the other
			// orientation's layout is used; with no image, layoutName stays null.
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				if (landscapeImageInfo != null) {
					layoutName = AdUnitIds.getLandscapeInterstitialByConfig();
				} else if (portraitImageInfo != null) {
					layoutName = AdUnitIds.getLandscapeInterstitial4ByConfig();
				}
			} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				if (portraitImageInfo != null) {
					layoutName = AdUnitIds.getPortraitInterstitialByConfig();
				} else if (landscapeImageInfo != null) {
					layoutName = AdUnitIds.getPortraitInterstitial4ByConfig();
				}
			}
		} else {
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				// The slot name selects the layout. Most names fall back to the other
				// orientation's image when the matching one is missing, and l_i_4 always takes the
				// no-image layout.
				adSlot = SdkConfig.getInstance().getAdSlot("interstitial_l");
				if (adSlot != null) {

					switch (adSlot.getSlotName()) {
					case "l_i_1":
						if (landscapeImageInfo != null) {
							layoutName = AdUnitIds.getLandscapeInterstitialRandom2Id();
						} else if (portraitImageInfo != null) {
							layoutName = AdUnitIds.getLandscapeInterstitial4Id();
						}
						break;
					case "l_i_2":
						if (landscapeImageInfo != null) {
							layoutName = AdUnitIds.getLandscapeInterstitial3Id();
						} else if (portraitImageInfo != null) {
							layoutName = AdUnitIds.getLandscapeInterstitial4Id();
						}
						break;
					case "l_i_3":
						if (portraitImageInfo != null) {
							layoutName = AdUnitIds.getLandscapeInterstitial4Id();
						}
						break;
					case "l_i_4":
						layoutName = AdUnitIds.getInterstitialNoImageId();
						break;
					default:
						break;
					}
				} else {
					// With no slot configured, a separate pair of fallback layouts applies.
					if (landscapeImageInfo != null) {
						layoutName = AdUnitIds.getLandscapeInterstitialRandom3Id();
					} else if (portraitImageInfo != null) {
						layoutName = AdUnitIds.getLandscapeInterstitialAlt4Id();
					}
				}
			} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				adSlot = SdkConfig.getInstance().getAdSlot("interstitial_p");
				if (adSlot != null) {
					switch (adSlot.getSlotName()) {
					case "p_i_1":
						if (portraitImageInfo != null) {
							layoutName = AdUnitIds.getPortraitInterstitialRandom2Id();
						}
						break;
					case "p_i_2":
						if (portraitImageInfo != null) {
							layoutName = AdUnitIds.getPortraitInterstitial3Id();
						}
						break;
					case "p_i_3":
						if (landscapeImageInfo != null) {
							layoutName = AdUnitIds.getPortraitInterstitialAlt4Id();
						} else if (portraitImageInfo != null) {
							layoutName = AdUnitIds.getPortraitInterstitialRandom2Id();
						}
						break;
					case "p_i_4":
						layoutName = AdUnitIds.getInterstitialNoImageId();
						break;
					default:
						break;
					}
				} else {
					if (portraitImageInfo != null) {
						layoutName = AdUnitIds.getPortraitInterstitialRandom3Id();
					} else if (landscapeImageInfo != null) {
						layoutName = AdUnitIds.getPortraitInterstitial4Id();
					}
				}
			}
		}

		// Any path that chose nothing, including an unknown slot name or an ad with no images,
		// ends on the no-image layout.
		if (TextUtils.isEmpty(layoutName)) {
			layoutName = AdUnitIds.getInterstitialNoImageId();
		}

		setContentView(ResourceUtils.getLayoutId(layoutName));

		adLayout = findViewById(ResourceUtils.getViewId("adLayout"));

		portraitAdImage = (ImageView) findViewById(ResourceUtils.getViewId("adImageViewP"));
		landscapeAdImage = (ImageView) findViewById(ResourceUtils.getViewId("adImageViewL"));
		leftCloseButton = (ImageView) findViewById(ResourceUtils
				.getViewId("leftCloseBtn"));
		rightCloseButton = (ImageView) findViewById(ResourceUtils
				.getViewId("rightCloseBtn"));
		triangleImage = (ImageView) findViewById(ResourceUtils
				.getViewId("triangleImageView"));
		adIcon = (ImageView) findViewById(ResourceUtils.getViewId("adIconImageView"));
		adTitle = (TextView) findViewById(ResourceUtils.getViewId("adTitleTextView"));
		adDesc = (TextView) findViewById(ResourceUtils.getViewId("adDescTextView"));

		moreButton = findViewById(ResourceUtils.getViewId("moreBtn"));
		yesButton = (TextView) findViewById(ResourceUtils.getViewId("yesBtn"));
		noButton = findViewById(ResourceUtils.getViewId("noBtn"));

		// The yes button's text is the string resource named by the ad's action name.
		if (yesButton != null) {
			String adActionName = adData.getActionName();
			yesButton.setText(ResourceUtils.getStringId(adActionName));
		}

		String closeAdImg = AdUnitIds.getCloseButtonAdId();
		if (leftCloseButton != null) {
			leftCloseButton.setImageResource(ResourceUtils.getDrawableId(closeAdImg));
		}
		if (rightCloseButton != null) {
			rightCloseButton.setImageResource(ResourceUtils.getDrawableId(closeAdImg));
		}

		int delay = 0;
		// Random reveal delay in [max/2, max): a maxDelayMs of 4000 gives 2000 to 3999 ms. With no
		// slot or a non-positive max, the delay is 0 and the button appears as soon as the posted
		// task runs.
		if (adSlot != null && adSlot.maxDelayMs > 0) {
			delay = new Random().nextInt(adSlot.maxDelayMs / 2) + adSlot.maxDelayMs / 2;
		}

		if (triangleImage != null) {
			String adImg = AdUnitIds.getTriangleAdId();
			triangleImage.setImageResource(ResourceUtils.getDrawableId(adImg));
			// Only a slot sets the triangle's visibility; otherwise the layout's default stands.
			// CloseButtonDelayTask shows the left button whenever the triangle is visible.
			if (adSlot != null) {
				if (adSlot.isIconVisible()) {
					triangleImage.setVisibility(View.VISIBLE);
				} else {
					triangleImage.setVisibility(View.GONE);
				}
			}
		}

		// closeMode 0: 随机, 1: 左侧, 2: 右侧
		if (adSlot != null) {
			// An unknown closeMode keeps the previous closeSide, which is 1 on the first load.
			switch (adSlot.closeMode) {
			case 1:
				closeSide = 1;
				break;
			case 2:
				closeSide = 2;
				break;
			case 0:
				if (new Random().nextInt(2) == 0) {
					closeSide = 1;
				} else {
					closeSide = 2;
				}
				break;
			default:
				break;
			}
		}

		// INVISIBLE keeps the button's space in the layout while it can't be seen or tapped; the
		// other button keeps the layout's visibility until the task runs.
		if (closeSide == 1) {
			if (leftCloseButton != null) {
				leftCloseButton.setVisibility(View.INVISIBLE);
			}
		} else if (rightCloseButton != null) {
			rightCloseButton.setVisibility(View.INVISIBLE);
		}

		// new Handler() binds to the calling thread's Looper, so loadContent must run on a thread
		// that has one, such as the UI thread.
		Handler handler = new Handler();
		handler.postDelayed(new CloseButtonDelayTask(this), delay);

		// adData.res is set to the icon first and then overwritten by each image bound below, so
		// it ends as the res of the last image loaded.
		if (adIcon != null) {
			if (adData != null) {
				adData.res = adData.icon;
			}
			AdSdk.getInstance().loadImage(adData.iconurl, adIcon);
		}

		if (landscapeAdImage != null) {

			// Asks the ad for an "l" image again instead of reusing the pick that chose the
			// layout.
			landscapeImageInfo = adData.getRandomImageByType("l");
			if (landscapeImageInfo == null) {
				return false;
			}
			adData.res = landscapeImageInfo.res;
			String imageUrl = UrlBuilder.build(AdSdk.BASE_URL, landscapeImageInfo.res);
			AdSdk.getInstance().loadImage(imageUrl, landscapeAdImage);

			landscapeAdImage.setOnClickListener(new InterstitialLandscapeClickListener(this));
		}
		if (portraitAdImage != null) {

			portraitImageInfo = adData.getRandomImageByType("p");
			if (portraitImageInfo == null) {
				return false;
			}
			adData.res = portraitImageInfo.res;
			String imageUrl = UrlBuilder.build(AdSdk.BASE_URL, portraitImageInfo.res);
			AdSdk.getInstance().loadImage(imageUrl, portraitAdImage);

			portraitAdImage.setOnClickListener(new InterstitialPortraitClickListener(this));

		}

		// The p_i_1 and p_i_2 layouts fit the 480x854 image into 80% width by 90% height. On
		// 1080x1920 the box is 864x1728 with ratio 0.5, and 0.56 is above that, so width binds.
		// The scale is 864/480 = 1.8, giving 864x1537.
		if (portraitAdImage != null && ("nextstep_interstitial_p_i_1".equals(layoutName)
				|| "nextstep_interstitial_p_i_2".equals(layoutName))) {

			ViewGroup.LayoutParams lp = portraitAdImage.getLayoutParams();
			int maxW = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8f);
			int maxH = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.9f);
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
		} else if (landscapeAdImage != null
				&& ("nextstep_interstitial_l_i_1".equals(layoutName)
						|| "nextstep_interstitial_l_i_2".equals(layoutName))) {
			// The l_i_1 and l_i_2 layouts fit 1024x500 into 90% by 90%. On a 1920x1080 screen the
			// box is 1728x972 with ratio ≈ 1.78, and 2.048 is wider, so the scale is 1728/1024 =
			// 1.6875, giving 1728x843.
			ViewGroup.LayoutParams lp = landscapeAdImage.getLayoutParams();
			int maxW = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.9f);
			int maxH = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.9f);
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
		} else if (portraitAdImage != null
				&& ("nextstep_interstitial_l_i_4".equals(layoutName))) {
			// l_i_4 puts the portrait image in a narrow 40% width by 90% height box. On 1920x1080
			// that is 768x972 with ratio ≈ 0.79, and 0.56 is below that, so height binds. The
			// scale is 972/854 ≈ 1.14, giving about 546x972.
			ViewGroup.LayoutParams lp = portraitAdImage.getLayoutParams();

			int maxW = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.4f);
			int maxH = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.9f);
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
		}

		if (adTitle != null) {
			adTitle.setText(adData.title);
		}

		if (adDesc != null) {
			adDesc.setText(adData.ldesc);
		}

		if (leftCloseButton != null) {
			leftCloseButton
					.setOnClickListener(new InterstitialLeftCloseListener(
							this));
		}
		if (rightCloseButton != null) {
			rightCloseButton
					.setOnClickListener(new InterstitialRightCloseListener(
							this));
		}

		// As in the exit dialog, the more button stays only while the permission is not held.
		if (moreButton != null) {
			moreButton.setVisibility(View.VISIBLE);
			if (!PermissionManager.getInstance().hasPermission()) {
				moreButton
						.setOnClickListener(new InterstitialMoreClickListener(
								this));
			} else {
				moreButton.setVisibility(View.GONE);
			}
		}

		if (yesButton != null) {
			yesButton
					.setOnClickListener(new InterstitialYesClickListener(
							this));
		}
		if (noButton != null) {
			noButton.setOnClickListener(new InterstitialNoClickListener(
					this));
		}

		// onShow fires here, when the content is bound, before the caller shows the dialog.
		if (adCallback != null) {
			adCallback.onShow();
		}

		if (adLayout != null) {
			adLayout.setOnClickListener(new InterstitialLayoutClickListener(this));
		}

		return true;
	}

	/**
	 * The comparison is strict: with closeDelayMs 3000, a close exactly 3000 ms after construction
	 * is refused.
	 */
	private boolean isCloseDelayPassed() {
		long current = System.currentTimeMillis();
		if ((current - createdTime) > closeDelayMs) {
			return true;
		}
		return false;
	}

	/**
	 * The ad's action runs first, then the callback. The tracker event is sent only for dialogs
	 * built with the two-argument constructor.
	 */
	final void onAdClick() {
		AdActionHandler.handle(getContext(), adData, AdSdk.AD_TYPE_SELF);
		if (adCallback != null) {
			adCallback.onClick();
		}
		if (trackClicks) {
			EventTracker.getInstance().track(null, AdSdk.AD_TYPE_SELF, "click", adData);
		}
	}

	/**
	 * A missing ad config leaves selfDelay unchanged.
	 */
	public void loadCloseConfig() {
		AdConfig config = SdkConfig.getInstance().getAdConfig();
		if (config != null) {
			this.selfDelay = config.getIntConfig("self");
		}
	}

	/**
	 * Before the delay has passed, a close is only logged and the dialog stays; after it, onClose
	 * is called before dismiss.
	 */
	private void tryClose() {
		if (isCloseDelayPassed()) {
			if (adCallback != null) {
				adCallback.onClose();
			}
			dismiss();
		} else {
			Logger.log("self", AdSdk.AD_TYPE_SELF, "delay no close");
		}
	}

	final void requestPermission() {
		PermissionManager.getInstance().requestPermission(context);
	}

	final void onCloseClick() {
		tryClose();
	}

	@Override
	public void onBackPressed() {
		// A closeDelaySeconds of -1 makes back do nothing; any other value applies the
		// close-button delay rule. super is never called, so back never cancels the dialog
		// directly.
		if (SdkConfig.getInstance().closeDelaySeconds == -1) {
		} else {
			tryClose();
		}
	}
}
