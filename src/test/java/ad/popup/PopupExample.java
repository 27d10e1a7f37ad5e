/*
 * Asserts nothing, so it passes as long as no call throws, and all its results go to standard
 * output. The interstitial's image comes through the same background load and main-thread post as
 * in the interstitial tests. The manager is destroyed before the exit dialog opens, so the two
 * dialogs never overlap. Tapping yes at the end drives the listener just as a player would.
 */
package ad.popup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisavan.candyblastline.R;
import com.prisavan.sdk.ExitListener;
import com.prisavan.sdk.model.SelfAdData;
import com.prisavan.sdk.model.SelfImageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The ad.popup example, run with `mvn test -Dtest=PopupExample`. It plays the ad SDK's part: it puts
 * a self ad with an image in AdRepository and shows it through InterstitialManager, then shows an
 * ExitDialog in native mode around a plain view, and prints what each dialog showed.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupExample {
	@Test
	public void showPopups() throws InterruptedException {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The images come from this machine: the app's own drawables stand for the ad server.
		AdSdk.BASE_URL = new File("src/main/res/drawable").toURI().toString();
		SelfAdData ad = new SelfAdData();
		ad.link = "market://details?id=other.game";
		ad.images.add(new SelfImageInfo("nextstep_triangle_1.png", "p"));
		// Stored and then read back under self/main, the page showInterstitial is given below.
		AdRepository.getInstance().putAd(AdSdk.AD_TYPE_SELF, "main", ad);

		InterstitialManager manager = new InterstitialManager(activity);
		manager.setAdData(AdRepository.getInstance().getAd(AdSdk.AD_TYPE_SELF, "main"));
		manager.showInterstitial(activity, "main");
		// ShadowDialog hands back the most recent dialog shown, which is the interstitial just
		// opened.
		Dialog interstitial = ShadowDialog.getLatestDialog();
		ImageView image = interstitial.findViewById(R.id.adImageViewP);
		// Waits up to 5 s (250 × 20 ms) for the background load and its main-thread post to set
		// the drawable.
		for (int i = 0; i < 250 && image.getDrawable() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("Interstitial showing: " + interstitial.isShowing() + ", image " + ad.res + " loaded: "
				+ (image.getDrawable() != null) + ", size " + image.getLayoutParams().width + "x"
				+ image.getLayoutParams().height);
		// Dismisses the interstitial before the exit dialog opens.
		manager.destroy();

		// Unlike the view in the native exit test, this one starts without a parent.
		TextView nativeAd = new TextView(activity);
		nativeAd.setText("a native ad");
		Dialog exit = new ExitDialog(activity, new PlacementInfo(AdSdk.AD_TYPE_EXIT, "native"),
				new NativeAdHolder(nativeAd), new ExitListener() {
					@Override
					public void no() {
						System.out.println("Exit dialog: no");
					}

					@Override
					public void exit() {
						System.out.println("Exit dialog: exit");
					}
				});
		exit.show();
		View container = exit.findViewById(R.id.nativeLayout);
		System.out.println("Exit dialog showing: " + exit.isShowing() + ", \""
				+ ((TextView) exit.findViewById(R.id.exitContentTextView)).getText() + "\", " + nativeAd.getText()
				+ " in nativeLayout: " + (nativeAd.getParent() == container) + ", size "
				+ nativeAd.getLayoutParams().width + "x" + nativeAd.getLayoutParams().height);
		// Yes makes the listener hear no and then exit, so both lines print.
		exit.findViewById(R.id.yesBtn).performClick();
	}
}
