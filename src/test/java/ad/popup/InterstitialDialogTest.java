/*
 * Drives InterstitialDialog and InterstitialManager under Robolectric at 1080x1920 pixels. load
 * builds a dialog for a page and an ad and requires loadContent to succeed, while slot installs a
 * portrait slot whose name picks the layout family. Tests then read layout-param sizes, the
 * visibility of the close buttons and the triangle, the AdCallback calls in calls, and the intents
 * and permission requests the shadow Activity saw. setUp resets the shared SdkConfig to mode 0,
 * close delay 0 and no slots, because nearly every test changes it.
 */
package ad.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisavan.candyblastline.R;
import com.prisavan.sdk.model.SelfAdData;
import com.prisavan.sdk.model.SelfImageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The interstitial as the SDK shows it, on a 1080x1920 screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class InterstitialDialogTest {
	private Activity activity;
	private final List<String> calls = new ArrayList<String>();
	private final AdCallback callback = new AdCallback() {
		@Override
		public void onShow() {
			calls.add("show");
		}

		@Override
		public void onClick() {
			calls.add("click");
		}

		@Override
		public void onClose() {
			calls.add("close");
		}
	};

	@Before
	public void setUp() {
		SdkConfig config = SdkConfig.getInstance();
		config.interstitialMode = 0;
		config.closeDelaySeconds = 0;
		config.adSlots.clear();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Package-visible so that ExitDialogTest reuses it. Each image type t becomes an image t.png
	 * of type t, and every ad gets the same link.
	 */
	static SelfAdData ad(String... imageTypes) {
		SelfAdData ad = new SelfAdData();
		ad.link = "market://details?id=other.game";
		for (String type : imageTypes) {
			ad.images.add(new SelfImageInfo(type + ".png", type));
		}
		return ad;
	}

	private InterstitialDialog load(String source, SelfAdData ad) {
		InterstitialDialog dialog = new InterstitialDialog(activity, ad, callback, source);
		// loadContent returns false when the dialog cannot be filled, so every call here expects
		// it to succeed.
		assertTrue(dialog.loadContent());
		return dialog;
	}

	private static void slot(String slotName, int closeMode, boolean iconVisible) {
		// Always uses the portrait key, since only the landscape test needs interstitial_l and it
		// sets that itself. The delay of 0 adds no wait of its own.
		SdkConfig.getInstance().adSlots.put("interstitial_p", new AdSlot(slotName, 0, iconVisible, closeMode));
	}

	private static String size(InterstitialDialog dialog, int viewId) {
		View view = dialog.findViewById(viewId);
		return view.getLayoutParams().width + "x" + view.getLayoutParams().height;
	}

	@Test
	public void managerShowsTheAdAndDestroyDismissesIt() {
		InterstitialManager manager = new InterstitialManager(activity);
		manager.setAdData(ad("p"));
		manager.setAdCallback(callback);
		manager.showInterstitial(activity, "main");
		// Showing through the manager reports show once.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(List.of("show"), calls);
		manager.destroy();
		// destroy dismisses the dialog the manager showed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void portraitLayoutBySourceModeSlotAndImages() {
		// On the home page the mode picks the layout: 2 gives the full portrait image, 0 the
		// landscape image, and 1 the layout built around adLayout.
		SdkConfig.getInstance().interstitialMode = 2;
		// 720 is two thirds of the 1080 width.
		assertEquals("720x1281", size(load("home", ad("p")), R.id.adImageViewP));
		SdkConfig.getInstance().interstitialMode = 0;
		assertNotNull(load("home", ad("l")).findViewById(R.id.adImageViewL));
		SdkConfig.getInstance().interstitialMode = 1;
		assertNotNull(load("home", ad("l")).findViewById(R.id.adLayout));

		// On main with no slot set, a landscape image still gets the landscape view.
		assertNotNull(load("main", ad("l")).findViewById(R.id.adImageViewL));
		slot("p_i_1", 1, false);
		// 864 is 80% of 1080, and 1537 is close to 864 × 16/9 = 1536.
		assertEquals("864x1537", size(load("main", ad("p")), R.id.adImageViewP));
		slot("p_i_3", 1, false);
		// With slot p_i_3 and both image types, the landscape image wins.
		assertNotNull(load("main", ad("l", "p")).findViewById(R.id.adImageViewL));
		slot("p_i_4", 1, false);
		assertNotNull(load("main", ad("p")).findViewById(R.id.adLayout));
		// A slot name outside the known families falls back to the adLayout layout.
		slot("p_x", 1, false);
		assertNotNull(load("main", ad("p")).findViewById(R.id.adLayout));
	}

	@Test
	@Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
	public void landscapeLayoutByImages() {
		// In landscape, 972 is 90% of the 1080 height and 546 is 9/16 of it rounded down (546.75).
		assertEquals("546x972", size(load("main", ad("p")), R.id.adImageViewP));
		SdkConfig.getInstance().adSlots.put("interstitial_l", new AdSlot("l_i_1", 0, false, 1));
		assertEquals("1728x843", size(load("main", ad("l")), R.id.adImageViewL));
	}

	@Test
	public void closeSideFollowsCloseModeAndTheTriangle() {
		slot("p_i_2", 2, false);
		InterstitialDialog dialog = load("main", ad("p"));
		// The close button starts INVISIBLE and turns VISIBLE only when queued main-thread work
		// runs at idle.
		assertEquals(View.INVISIBLE, dialog.rightCloseButton.getVisibility());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, dialog.rightCloseButton.getVisibility());
		assertEquals(View.GONE, dialog.leftCloseButton.getVisibility());
		assertEquals(View.GONE, dialog.triangleImage.getVisibility());

		// When the triangle shows, close mode 2 puts the button on the left instead, and the right
		// one is GONE.
		slot("p_i_2", 2, true);
		dialog = load("main", ad("p"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, dialog.leftCloseButton.getVisibility());
		assertEquals(View.GONE, dialog.rightCloseButton.getVisibility());
	}

	@Test
	public void closeWaitsForTheDelayAndBackIsIgnoredAtMinusOne() throws InterruptedException {
		SdkConfig.getInstance().closeDelaySeconds = 1;
		InterstitialDialog dialog = load("main", ad("p"));
		dialog.show();
		// Within the first second of a 1 s delay, a close tap leaves the dialog open.
		dialog.leftCloseButton.performClick();
		assertTrue(dialog.isShowing());
		// Waits in real time past the 1 s delay, so this test takes over a second.
		Thread.sleep(1100);
		// At -1 the back press is ignored, and the value is read at the moment of the press.
		SdkConfig.getInstance().closeDelaySeconds = -1;
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		SdkConfig.getInstance().closeDelaySeconds = 1;
		dialog.onBackPressed();
		assertFalse(dialog.isShowing());
		// Only the final back press closed the dialog, giving one show and one close.
		assertEquals(List.of("show", "close"), calls);
	}

	@Test
	public void adTapOpensTheLink() {
		// Tapping the image opens the link with a VIEW intent and reports click. With a callback
		// and source, nothing goes to EventTracker.
		load("main", ad("p")).findViewById(R.id.adImageViewP).performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("market://details?id=other.game", opened.getDataString());
		assertEquals(List.of("show", "click"), calls);
		assertTrue(ShadowLog.getLogsForTag("EventTracker").isEmpty());

		// In p_i_4 the yes button reads Install, and both yes and the whole adLayout count as
		// clicks.
		slot("p_i_4", 1, false);
		InterstitialDialog dialog = load("main", ad("p"));
		TextView yes = dialog.findViewById(R.id.yesBtn);
		assertEquals("Install", yes.getText().toString());
		yes.performClick();
		dialog.findViewById(R.id.adLayout).performClick();
		// Calls build up across the test: loading the second dialog adds show, then yes and
		// adLayout add one click each.
		assertEquals(List.of("show", "click", "show", "click", "click"), calls);

		SdkConfig.getInstance().adSlots.clear();
		// The two-argument constructor has no callback and no source, so its click is tracked with
		// source null.
		dialog = new InterstitialDialog(activity, ad("p"));
		dialog.loadContent();
		dialog.findViewById(R.id.adImageViewP).performClick();
		assertEquals("null self click p.png", ShadowLog.getLogsForTag("EventTracker").get(0).msg);
	}

	@Test
	public void moreButtonAsksForAMissingPermission() {
		slot("p_i_4", 1, false);
		// An ad with no images still loads in p_i_4, and its more button shows while the
		// permission is missing.
		View more = load("main", ad()).findViewById(R.id.moreBtn);
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		assertEquals(View.GONE, load("main", ad()).findViewById(R.id.moreBtn).getVisibility());
	}

	@Test
	public void loadContentFailsWhenTheImageIsGone() {
		// The first two image draws succeed and later ones return null, so loadContent fails
		// partway through and no callback may fire.
		SelfAdData ad = new SelfAdData() {
			private int draws;

			@Override
			public SelfImageInfo getRandomImageByType(String type) {
				return draws++ < 2 ? super.getRandomImageByType(type) : null;
			}
		};
		ad.images.add(new SelfImageInfo("p.png", "p"));
		assertFalse(new InterstitialDialog(activity, ad, callback, "main").loadContent());
		assertTrue(calls.isEmpty());
	}

	@Test
	public void imageLoadsFromALocalUrl() throws InterruptedException {
		// Points the image server at the project's drawables through a file URL, which
		// URL.openStream reads like any other. BASE_URL stays changed for later tests in the same
		// process.
		AdSdk.BASE_URL = new File("src/main/res/drawable").toURI().toString();
		SelfAdData ad = new SelfAdData();
		ad.images.add(new SelfImageInfo("nextstep_triangle_1.png", "p"));
		ImageView image = load("main", ad).findViewById(R.id.adImageViewP);
		// Polls for up to 250 × 20 ms = 5 s. The image loads on its own thread, and each idle runs
		// the main-thread post that sets it.
		for (int i = 0; i < 250 && image.getDrawable() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(image.getDrawable());
	}
}
