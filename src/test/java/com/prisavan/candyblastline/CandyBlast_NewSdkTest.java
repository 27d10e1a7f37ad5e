/*
 * Tests the static bridge methods of CandyBlast_NewSdk that the native game calls, under
 * Robolectric at 1080x1920 pixels and density 3. SDKAgent.adReady and GoogleApiClient.signedIn are
 * static switches that the tests flip to choose ad availability and the sign-in outcome. Calls to
 * the SDKs are checked through the lines they log under tags such as SDKAgent, MobclickAgent and
 * Games, and through toasts, dialogs and started intents. Sign-in and auto-login state live in
 * statics, so start resets them before each test builds the activity.
 */
package com.prisavan.candyblastline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.prisavan.sdk.SDKAgent;
import com.prisavan.sdk.model.SelfAdData;
import com.prisavan.sdk.model.SelfImageInfo;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ad.popup.AdRepository;
import ad.popup.AdSdk;
import ad.popup.ExitDialog;
import ad.popup.InterstitialDialog;

/**
 * The bridge as the native game calls it, on a 1080x1920 screen at density 3.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CandyBlast_NewSdkTest {
	private ActivityController<CandyBlast_NewSdk> controller;
	private CandyBlast_NewSdk activity;
	private ShadowActivity shadow;

	@Before
	public void start() {
		// Statics outlive each test, so every test starts with ads ready, no one signed in,
		// auto-login on and login status 0.
		SDKAgent.adReady = true;
		GoogleApiClient.signedIn = false;
		CandyBlast_NewSdk.mIsAutoLogin = true;
		CandyBlast_NewSdk.mGoogleLoginStatus = 0;
		// setup runs create, start and resume, and the assertions below check what those steps set
		// up.
		controller = Robolectric.buildActivity(CandyBlast_NewSdk.class).setup();
		activity = controller.get();
		shadow = shadowOf(activity);
	}

	private static List<String> logs(String tag) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	private static String lastLog(String tag) {
		List<String> lines = logs(tag);
		// Returns the newest line for the tag, and throws if the tag never logged.
		return lines.get(lines.size() - 1);
	}

	@Test
	public void startWiresTheSdkAndTheLifecycle() {
		assertTrue(activity.getApplication() instanceof GameApplication);
		assertTrue(logs("MultiDex").contains("install done"));
		// containsAll checks that each call happened, not the order they came in.
		assertTrue(logs("SDKAgent").containsAll(List.of("setUntiyZoneId[rewardedVideo]",
				"onCreate[CandyBlast_NewSdk]", "showInterstitial[CandyBlast_NewSdk, home]",
				"showBanner[CandyBlast_NewSdk, 80]", "setHomeShowInterstitial[true]",
				"setCoinUnit[Unlock New Level]", "setCoinCurrency[1]", "onResume[CandyBlast_NewSdk]")));
		// Exactly one line each, so each of these SDKs is set up once per launch.
		assertEquals(1, logs("FacebookSdk").size());
		assertEquals(1, logs("AppEventsLogger").size());
		assertTrue(shadow.getContentView() instanceof Cocos2dxGLSurfaceView);
		// Tearing the activity down logs the pause under MobclickAgent, and the last SDKAgent line
		// is onDestroy.
		controller.pause().stop().destroy();
		assertEquals("onPause CandyBlast_NewSdk", lastLog("MobclickAgent"));
		assertEquals("onDestroy[CandyBlast_NewSdk]", lastLog("SDKAgent"));
	}

	@Test
	public void screenMetrics() {
		assertEquals(1080, CandyBlast_NewSdk.GetScreenWidth());
		assertEquals(1920, CandyBlast_NewSdk.GetScreenHeight());
		// 1080x1920 and density 3 follow from the 360x640 dp xxhdpi qualifiers.
		assertEquals(3.0f, CandyBlast_NewSdk.GetScreenDessity(), 0);
	}

	@Test
	public void firstSignInGoesThroughTheResolution() {
		CandyBlast_NewSdk.GoogleLogin();
		ShadowActivity.IntentForResult signIn = shadow.getNextStartedActivityForResult();
		// 6001 is the request code the sign-in flow uses, and 5001 below is the leaderboard's.
		assertEquals(6001, signIn.requestCode);
		GoogleApiClient.signedIn = false;
		// A cancelled result leaves status 0 and turns auto-login off.
		shadow.receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
		assertEquals(0, CandyBlast_NewSdk.GoogleLoginStatus());
		assertFalse(CandyBlast_NewSdk.GetIsAutoLogin());

		CandyBlast_NewSdk.GoogleLogin();
		signIn = shadow.getNextStartedActivityForResult();
		// RESULT_OK alone is enough: it connects the client, sets status 1 and turns auto-login
		// on.
		shadow.receiveResult(signIn.intent, Activity.RESULT_OK, null);
		assertEquals(1, CandyBlast_NewSdk.GoogleLoginStatus());
		assertTrue(CandyBlast_NewSdk.GetIsAutoLogin());
		assertTrue(CandyBlast_NewSdk.mGoogleApiClient.isConnected());
		CandyBlast_NewSdk.GoogleLogin();
		// A call while already connected only shows a toast and starts nothing.
		assertEquals("You've already logged in Google Play.", ShadowToast.getTextOfLatestToast());

		CandyBlast_NewSdk.GoogleLogout();
		assertEquals(0, CandyBlast_NewSdk.GoogleLoginStatus());
		assertFalse(CandyBlast_NewSdk.GetIsAutoLogin());
		assertFalse(CandyBlast_NewSdk.mGoogleApiClient.isConnected());
	}

	@Test
	public void startConnectsOncePerProcessAndStopDisconnects() {
		GoogleApiClient.signedIn = true;
		CandyBlast_NewSdk.AutoLogin(true);
		// Restarting runs onStart again with auto-login on and the account signed in, and that
		// start connects.
		controller.pause().stop().restart().start();
		assertTrue(CandyBlast_NewSdk.mGoogleApiClient.isConnected());
		assertEquals(1, CandyBlast_NewSdk.GoogleLoginStatus());
		controller.stop();
		assertFalse(CandyBlast_NewSdk.mGoogleApiClient.isConnected());
		// The second start leaves the client disconnected, because the connect on start happens
		// only once per process.
		controller.restart().start();
		assertFalse(CandyBlast_NewSdk.mGoogleApiClient.isConnected());
	}

	@Test
	public void leaderboardOpensWhenConnectedOrAfterSignIn() {
		// When signed out, GoogleLB runs sign-in first and opens the leaderboard once RESULT_OK
		// arrives.
		CandyBlast_NewSdk.GoogleLB();
		ShadowActivity.IntentForResult signIn = shadow.getNextStartedActivityForResult();
		assertEquals(6001, signIn.requestCode);
		shadow.receiveResult(signIn.intent, Activity.RESULT_OK, null);
		ShadowActivity.IntentForResult board = shadow.getNextStartedActivityForResult();
		assertEquals(5001, board.requestCode);
		assertEquals("leaderboard_stars", board.intent.getStringExtra("leaderboardId"));

		CandyBlast_NewSdk.GoogleLB();
		assertEquals(5001, shadow.getNextStartedActivityForResult().requestCode);
		// With second argument 0, the score goes to the same leaderboard that was opened.
		CandyBlast_NewSdk.GoogleUploadLB(120, 0);
		assertEquals("submitScore leaderboard_stars 120", lastLog("Games"));
	}

	@Test
	public void videoPlaysWhenReady() {
		// Video status is 1 when an ad is ready and 0 when not. Play status is 1 after a play that
		// found an ad and 2 after one that did not.
		assertEquals(1, CandyBlast_NewSdk.GetVideoADStatus());
		CandyBlast_NewSdk.PlayVideoAD();
		assertEquals(1, CandyBlast_NewSdk.GetVideoADPlayStatus());

		SDKAgent.adReady = false;
		assertEquals(0, CandyBlast_NewSdk.GetVideoADStatus());
		CandyBlast_NewSdk.PlayVideoAD();
		assertEquals(2, CandyBlast_NewSdk.GetVideoADPlayStatus());
	}

	@Test
	public void giftFallsBackToTwoMainInterstitials() {
		assertEquals(1, CandyBlast_NewSdk.GetGiftADStatus());
		CandyBlast_NewSdk.PlayGiftAD();
		assertEquals("showInterstitialGift[CandyBlast_NewSdk, gift]", lastLog("SDKAgent"));

		SDKAgent.adReady = false;
		// Gift status stays 1 without ads, because PlayGiftAD then falls back to two main
		// interstitials numbered 1 and 2.
		assertEquals(1, CandyBlast_NewSdk.GetGiftADStatus());
		CandyBlast_NewSdk.PlayGiftAD();
		assertTrue(logs("SDKAgent").containsAll(List.of("showInterstitial[CandyBlast_NewSdk, true, 1, main]",
				"showInterstitial[CandyBlast_NewSdk, true, 2, main]")));
	}

	@Test
	public void offerPaysTheTaskReward() {
		assertEquals(1, CandyBlast_NewSdk.GetIsOffer());
		CandyBlast_NewSdk.ShowOfferAD();
		// The reward lands on the main thread, so play status stays 0 until the looper idles, then
		// becomes 1.
		assertEquals(0, CandyBlast_NewSdk.GetVideoADPlayStatus());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, CandyBlast_NewSdk.GetVideoADPlayStatus());

		SDKAgent.adReady = false;
		assertEquals(0, CandyBlast_NewSdk.GetIsOffer());
	}

	@Test
	public void interstitialShowsThePageSelfAd() {
		SelfAdData ad = new SelfAdData();
		ad.images.add(new SelfImageInfo("p.png", "p"));
		// Stored under self/pause, the page GetInterstitialPage gives for position 1.
		AdRepository.getInstance().putAd(AdSdk.AD_TYPE_SELF, "pause", ad);
		CandyBlast_NewSdk.GoogleShowInterstitial(1, 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof InterstitialDialog && dialog.isShowing());
		dialog.dismiss();

		// Position 2 with second argument 0 opens no new dialog, so the latest is still the
		// dismissed one.
		CandyBlast_NewSdk.GoogleShowInterstitial(2, 0);
		assertTrue(ShadowDialog.getLatestDialog() == dialog);
	}

	@Test
	public void interstitialPages() {
		String[] pages = { "main", "pause", "exit", "home", "switchin", "appout", "main" };
		// Positions 0 to 5 map in order, and position 6 gives main again.
		for (int pos = 0; pos < pages.length; pos++) {
			assertEquals(pages[pos], CandyBlast_NewSdk.GetInterstitialPage(pos));
		}
	}

	@Test
	public void bannerDefaultOrPositioned() {
		// 0 selects the no-argument showBanner, and any other value is passed through as given.
		CandyBlast_NewSdk.GoogleShowBanner(0);
		assertEquals("showBanner[CandyBlast_NewSdk]", lastLog("SDKAgent"));
		CandyBlast_NewSdk.GoogleShowBanner(48);
		assertEquals("showBanner[CandyBlast_NewSdk, 48]", lastLog("SDKAgent"));
		CandyBlast_NewSdk.GoogleRemoveBanner();
		assertEquals("hideBanner[CandyBlast_NewSdk]", lastLog("SDKAgent"));
	}

	@Test
	public void nativeAndIconScaleFromTheDesignSize() {
		assertEquals(1, CandyBlast_NewSdk.GoogleHasNative());
		CandyBlast_NewSdk.GoogleShowNative(200, 100, 10, 400);
		// The asserted values work out as widths × 2.25 and heights × 2.4, with positions taken
		// from the centre less half the size. For the icon, x is (240 − 40) × 2.25 = 450 and y is
		// (400 − 40) × 2.4 = 864. For the native ad, y is (400 − 50) × 2.4 = 840, while its x
		// comes out as -1.
		assertEquals("showNative[CandyBlast_NewSdk, 450, 240, -1, 840]", lastLog("SDKAgent"));
		assertEquals(1, CandyBlast_NewSdk.GoogleHasIcon());
		CandyBlast_NewSdk.GoogleShowIcon(80, 80, 240, 400);
		assertEquals("showIcon[CandyBlast_NewSdk, 180, 192, 450, 864]", lastLog("SDKAgent"));
		CandyBlast_NewSdk.GoogleClickIcon();
		assertEquals("iconClick[]", lastLog("SDKAgent"));

		SDKAgent.adReady = false;
		assertEquals(0, CandyBlast_NewSdk.GoogleHasNative());
		assertEquals(0, CandyBlast_NewSdk.GoogleHasIcon());
		CandyBlast_NewSdk.GoogleShowNative(200, 100, 10, 400);
		CandyBlast_NewSdk.GoogleShowIcon(80, 80, 240, 400);
		// Without ads, neither show call reaches SDKAgent, so the last line is still the earlier
		// hasIcon query.
		assertEquals("hasIcon[]", lastLog("SDKAgent"));
	}

	@Test
	public void moreGamesAndLevel() {
		CandyBlast_NewSdk.GoogleShowMoreGame();
		assertEquals("showMore[CandyBlast_NewSdk]", lastLog("SDKAgent"));
		CandyBlast_NewSdk.GoogleSetLevel(7);
		assertEquals("setLevel[7]", lastLog("SDKAgent"));
	}

	@Test
	public void analyticsEvents() {
		CandyBlast_NewSdk.umengOnEventValue("buy", "item", "bomb", 5);
		// Each event line shows the event name, the attribute map and the value.
		assertEquals("onEventValue buy {item=bomb} 5", lastLog("MobclickAgent"));
		String[] keys = { "{levelNum=3}", "{levelCross=3}", "{levelFail=3}", "{}" };
		// failid 0, 1 and 2 pick the keys levelNum, levelCross and levelFail, and any other id
		// sends an empty map. The logged value is 0, not the level.
		for (int failid = 0; failid < keys.length; failid++) {
			CandyBlast_NewSdk.UmengLevelCount(3, failid);
			assertEquals("onEventValue LevelCount " + keys[failid] + " 0", lastLog("MobclickAgent"));
		}
	}

	@Test
	public void toastShareAndRate() {
		CandyBlast_NewSdk.PostMsg("Level up");
		assertEquals("Level up", ShadowToast.getTextOfLatestToast());

		CandyBlast_NewSdk.GoogleShare();
		Intent share = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Candy Blast Line - Play Free!", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Tap market://details?id=com.prisavan.candyblastline to start.",
				share.getStringExtra(Intent.EXTRA_TEXT));

		CandyBlast_NewSdk.GoogleLike();
		Intent rate = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.prisavan.candyblastline", rate.getDataString());
		// The rating intent names no package, so the system picks among the apps that can handle
		// it.
		assertNull(rate.getPackage());
	}

	@Test
	public void exitDialogNoKeepsTheGameAndYesEndsIt() {
		CandyBlast_NewSdk.GoogleExitGame();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ExitDialog);
		dialog.findViewById(R.id.noBtn).performClick();
		assertFalse(dialog.isShowing());
		// No dismisses only the dialog, and the activity keeps running.
		assertFalse(activity.isFinishing());

		CandyBlast_NewSdk.GoogleExitGame();
		ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
		assertTrue(activity.isFinishing());
		// Yes finishes the activity and kills the process, which Robolectric records instead of
		// carrying out.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
