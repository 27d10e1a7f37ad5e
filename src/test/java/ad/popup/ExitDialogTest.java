/*
 * Drives ExitDialog under Robolectric at 1080x1920 pixels, which is 360x640 dp at density 3. Each
 * test builds a fresh Activity, shows a dialog and taps its views. It then checks the ExitListener
 * calls recorded in calls, view sizes from layout params, lines logged under other tags, and the
 * intents and permission requests the shadow Activity saw. AdRepository and SdkConfig are
 * singletons that outlive each test, so setUp resets preloadMode and each showSelfAd replaces the
 * stored exit ad.
 */
package ad.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prisavan.candyblastline.R;
import com.prisavan.sdk.ExitListener;
import com.prisavan.sdk.model.SelfAdData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The exit dialog as the SDK shows it, on a 1080x1920 screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ExitDialogTest {
	private Activity activity;
	/**
	 * Records listener calls in order, so a test can check both which ones fired and in what
	 * sequence.
	 */
	private final List<String> calls = new ArrayList<String>();
	private final ExitListener listener = new ExitListener() {
		@Override
		public void no() {
			calls.add("no");
		}

		@Override
		public void exit() {
			calls.add("exit");
		}
	};

	@Before
	public void setUp() {
		// The native test sets this to 1, and without the reset it would leak into the tests that
		// follow.
		SdkConfig.getInstance().preloadMode = 0;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private ExitDialog showSelfAd(String imageType) {
		SelfAdData ad = InterstitialDialogTest.ad(imageType);
		// Stored where the self-mode dialog below looks for it: type exit, page exit.
		AdRepository.getInstance().putAd(AdSdk.AD_TYPE_EXIT, "exit", ad);
		// A self placement with a null holder selects the self ad layout rather than the native
		// one.
		ExitDialog dialog = new ExitDialog(activity, new PlacementInfo(AdSdk.AD_TYPE_SELF, "self"), null, listener);
		dialog.show();
		return dialog;
	}

	private static String size(View view) {
		// Reads the sizes the dialog set in layout params, so no measure pass is needed.
		return view.getLayoutParams().width + "x" + view.getLayoutParams().height;
	}

	private static String lastLog(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		// Returns the newest line for the tag, and throws if the tag logged nothing.
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void selfModeShowsTheNoAdLayoutAndNoCloses() {
		// Built with no placement: the dialog shows only the question, and no closes it after one
		// no call.
		ExitDialog dialog = new ExitDialog(activity, listener);
		dialog.show();
		assertEquals("Do you want to leave the game?",
				((TextView) dialog.findViewById(R.id.exitContentTextView)).getText().toString());
		assertNull(dialog.findViewById(R.id.adImageView));
		dialog.findViewById(R.id.noBtn).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(List.of("no"), calls);
	}

	@Test
	public void selfAdLayoutByImageTypeFitsTheImageAndTracks() {
		ExitDialog dialog = showSelfAd("l");
		// 972 is 90% of the 1080 width.
		assertEquals("972x474", size(dialog.findViewById(R.id.adImageView)));
		// The tracked line gives the source (exit here), then self, the action and the image file.
		assertEquals("exit self show l.png", lastLog("EventTracker"));
		dialog.findViewById(R.id.adImageView).performClick();
		// The tap starts a VIEW activity for the ad's link, which the shadow Activity records
		// instead of launching.
		assertEquals("market://details?id=other.game", shadowOf(activity).getNextStartedActivity().getDataString());
		assertEquals("exit self click l.png", lastLog("EventTracker"));

		// 864 is 80% of 1080. For the tall image, 1536 is 80% of 1920 and the width is one pixel
		// under 9/16 of that.
		assertEquals("864x864", size(showSelfAd("s").findViewById(R.id.adImageView)));
		assertEquals("863x1536", size(showSelfAd("p").findViewById(R.id.adImageView)));
		// An image type no layout knows leaves the dialog with no ad image view at all.
		assertNull(showSelfAd("x").findViewById(R.id.adImageView));
	}

	@Test
	@Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
	public void landscapeSelfAdLayouts() {
		// Landscape is 1920x1080: 1728 is 90% of 1920, and 843 keeps the portrait 972:474 ratio
		// (1728 × 474 / 972 ≈ 842.7).
		assertEquals("1728x843", size(showSelfAd("l").findViewById(R.id.adImageView)));
		assertEquals("600x600", size(showSelfAd("s").findViewById(R.id.adImageView)));
	}

	@Test
	public void nativeModePlacesAndSizesTheAdViewAndLoadsTheNext() {
		SdkConfig.getInstance().preloadMode = 1;
		View adView = new View(activity);
		// Gives the ad view a parent, and so layout params, before the dialog moves it into
		// nativeLayout.
		new FrameLayout(activity).addView(adView);
		ExitDialog dialog = new ExitDialog(activity, new PlacementInfo(AdSdk.AD_TYPE_EXIT, "native"),
				new NativeAdHolder(adView), listener);
		dialog.show();
		assertSame(dialog.findViewById(R.id.nativeLayout), adView.getParent());
		// 972 is 90% of the 1080 width and 960 is half of the 1920 height.
		assertEquals("972x960", size(adView));
		// With preloadMode 1, showing the dialog logs a load and a preload, and closing it logs
		// one more preload.
		assertEquals("load", lastLog("ExitAdController"));
		assertEquals("preload null", lastLog("PreloadManager"));
		dialog.findViewById(R.id.noBtn).performClick();
		assertEquals("preload null 0", lastLog("PreloadManager"));
	}

	@Test
	public void yesSaysNoThenExitAndBackSaysNo() {
		ExitDialog dialog = new ExitDialog(activity, listener);
		dialog.show();
		// Yes closes the dialog by way of no, so the listener hears no and then exit.
		dialog.findViewById(R.id.yesBtn).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(List.of("no", "exit"), calls);

		dialog = new ExitDialog(activity, listener);
		dialog.show();
		// Back behaves like no: it closes the dialog and adds a single no.
		dialog.onBackPressed();
		assertFalse(dialog.isShowing());
		assertEquals(List.of("no", "exit", "no"), calls);
	}

	@Test
	public void moreButtonAsksForAMissingPermission() {
		ExitDialog dialog = new ExitDialog(activity, listener);
		dialog.show();
		// The test Activity starts without the storage permission, so more asks for it.
		dialog.findViewById(R.id.moreBtn).performClick();
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		dialog = new ExitDialog(activity, listener);
		dialog.show();
		// After the grant, a new dialog hides the more button completely (GONE, not INVISIBLE).
		assertEquals(View.GONE, dialog.findViewById(R.id.moreBtn).getVisibility());
	}
}
