/*
 * Hosts a Cocos2d-x game and offers static methods for the game to drive SDKAgent ads, Google Play
 * Games sign-in and leaderboards, Umeng events, sharing and market links. onCreate stores the
 * activity in the static fields mContext and mInstance, and almost every static method
 * dereferences them, so none of those may run before onCreate. Play Games callbacks on
 * mGoogleApiClient update mGoogleLoginStatus. A leaderboard request made while disconnected sets
 * mIsLoginFromLB, so that connected() opens the leaderboard once the connection succeeds. Ad
 * outcomes are not pushed to the game; they are left in integer status fields that the game reads
 * back through getter methods.
 */
package com.prisavan.candyblastline;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.prisavan.sdk.AdListener;
import com.prisavan.sdk.ExitListener;
import com.prisavan.sdk.IconClickListener;
import com.prisavan.sdk.SDKAgent;
import com.prisavan.sdk.TaskActiveListener;
import com.prisavan.sdk.model.AdBase;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class CandyBlast_NewSdk extends Cocos2dxActivity implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {
	static {
		// Loads the native game library once, when the class is initialised and before any
		// activity instance exists.
		System.loadLibrary("cocos2dcpp");
	}

	public static final String GOOGLE_MARKET_PREFIX = "market://details?id=";
	private static final String TAG = "====SocialUtil====";
	/**
	 * The activity itself, set in onCreate; the screen-size getters, Toasts and Umeng calls all
	 * need it to be non-null.
	 */
	private static Context mContext;
	private static Cocos2dxActivity mInstance;

	public static int[] Leaderboard_ids = { R.string.leaderboard_stars };

	/**
	 * Set to 1 by GetVideoADStatus when SDKAgent reports a video; cleared to 0 before each check
	 * and when playback starts.
	 */
	public static int sVideoADStatus = 0;
	/**
	 * Video and offer outcome: 0 while pending, 1 once a video closed, no ad was found or a task
	 * reward arrived, and 2 when PlayVideoAD found no video.
	 */
	public static int sVideoADPlayStatus = 0;
	public static int sVideoType = 0;
	/**
	 * Only read by GoogleGetReward and zeroed by GoogleResetReward.
	 */
	public static int sReward = 0;

	// for google game
	public static GoogleApiClient mGoogleApiClient = null;
	/**
	 * 1 after a successful connection or a connected-state check, 0 after suspension, failure or
	 * logout; GoogleLoginStatus returns it.
	 */
	public static int mGoogleLoginStatus = 0;
	/**
	 * Set by GoogleLB when it must connect first, and cleared by connected() after the leaderboard
	 * has been opened.
	 */
	public static Boolean mIsLoginFromLB = false;
	/**
	 * Static, so onStart auto-connects at most once per process, even across activity restarts.
	 */
	public static Boolean mIsAutoLogin = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mInstance = this;
		mContext = this;

		SDKAgent.setUntiyZoneId("rewardedVideo");
		SDKAgent.onCreate(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			FacebookSdk.sdkInitialize(getApplicationContext());
			AppEventsLogger.activateApp(this);
		}

		SDKAgent.showInterstitial(mInstance, "home");
		SDKAgent.showBanner(this,Gravity.BOTTOM);
		SDKAgent.setHomeShowInterstitial(true);

		// The client has to exist before onStart runs, because onStart may call connect() on it.
		InitGooglePlus();

		getKeyHashes();

		SDKAgent.setCoinUnit("Unlock New Level");
		SDKAgent.setCoinCurrency(1);
		// A completed active-task reward reports success through the same field the game polls for
		// video results.
		SDKAgent.exeActiveTaskReward(new TaskActiveListener() {
			@Override
			public void onReward(Context context, int coin) {
				sVideoADPlayStatus = 1;
			}
		});


	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests RGB565 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	public void getKeyHashes() {
	}

	/**
	 * Returns the physical pixel width from the activity's display metrics; this and the next two
	 * getters require onCreate to have run.
	 */
	public static int GetScreenWidth() {
		Resources resources = CandyBlast_NewSdk.mContext.getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		return dm.widthPixels;
	}

	public static int GetScreenHeight() {
		Resources resources = CandyBlast_NewSdk.mContext.getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		return dm.heightPixels;
	}

	public static float GetScreenDessity() {
		Resources resources = CandyBlast_NewSdk.mContext.getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		return dm.density;
	}

	/**
	 * Returns true only on SUCCESS. For a user-resolvable error it also shows the Play Services
	 * dialog under request code 9000, whose result onActivityResult ignores.
	 */
	public static boolean checkPlayServices() {
		GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
		int result = googleAPI.isGooglePlayServicesAvailable(CandyBlast_NewSdk.mInstance);
		if (result != ConnectionResult.SUCCESS) {
			if (googleAPI.isUserResolvableError(result)) {
				googleAPI.getErrorDialog(CandyBlast_NewSdk.mInstance, result, 9000).show();
			}
			return false;
		}
		return true;
	}

	public void InitGooglePlus() {

		// Registers this activity as both the connection and the failure listener, so the results
		// arrive in onConnected and onConnectionFailed.
		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this, this, this);
		Games.GamesOptions gamesApiOptions = Games.GamesOptions.builder().build();
		builder.addApi(Games.API, gamesApiOptions);
		builder.addScope(Games.SCOPE_GAMES);
		mGoogleApiClient = builder.build();
	}

	/**
	 * Stores the auto-login flag as true, so later launches reconnect in onStart. If a leaderboard
	 * request was pending, it opens that leaderboard under request code 5001. Called from
	 * onConnected, so the connected branch is the usual one.
	 */
	public void connected() {
		AutoLogin(true);
		mGoogleLoginStatus = 1;

		if (mIsLoginFromLB) {
			if (mGoogleApiClient.isConnected()) {
				mInstance.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient,
						mInstance.getString(Leaderboard_ids[0])), 5001);
			} else {
				mGoogleApiClient.connect();
			}
			mIsLoginFromLB = false;
		}
	}

	@Override
	public void onConnected(Bundle connectionHint) {

		this.connected();
	}

	@Override
	public void onConnectionSuspended(int cause) {
		mGoogleLoginStatus = 0;
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		mGoogleLoginStatus = 0;
		// Attempt to reconnect

		if (connectionResult.hasResolution()) {
			try {
				// The result comes back in onActivityResult under code 6001, which connects
				// again once the player has signed in.
				connectionResult.startResolutionForResult(this, 6001);
			} catch (IntentSender.SendIntentException ex) {
				// If the resolution intent cannot be sent, it falls back to a plain reconnect
				// attempt.
				if (!mGoogleApiClient.isConnected())
					mGoogleApiClient.connect();

			} catch (Exception ex) {

			}
		}
	}

	/**
	 * commit() writes synchronously, so the flag is on disk before the next onStart reads it.
	 */
	public static void AutoLogin(Boolean isAutoLogin) {
		SharedPreferences prefs = mInstance.getSharedPreferences("GoogleAutoLogin", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean("GoogleAutoLoginFlag", isAutoLogin);
		edit.commit();
	}

	public static Boolean GetIsAutoLogin() {
		Boolean isAutoLogin = false;
		SharedPreferences prefs = mInstance.getSharedPreferences("GoogleAutoLogin", Context.MODE_PRIVATE);
		// Defaults to false, so a fresh install never auto-connects until one sign-in has
		// succeeded.
		isAutoLogin = prefs.getBoolean("GoogleAutoLoginFlag", false);
		return isAutoLogin;
	}

	public static void GoogleLogin() {
		// Posts the work to the UI thread, where the client and Toasts are used. When not yet
		// connected, the status turns 1 only later through connected(), so callers must poll
		// GoogleLoginStatus.
		mInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// start the asynchronous sign in flow
				Boolean isAlreadyLogin = false;
				if (mGoogleApiClient.isConnected()) {
					isAlreadyLogin = true;
					mGoogleLoginStatus = 1;
				} else {
					if (CandyBlast_NewSdk.checkPlayServices()) {
						mGoogleApiClient.connect();
					}
				}

				if (isAlreadyLogin) {
					Toast.makeText(mContext, "You've already logged in Google Play.", Toast.LENGTH_SHORT).show();

				}
			}
		});
	}

	public static int GoogleLoginStatus() {
		return mGoogleLoginStatus;
	}

	public static void GoogleLogout() {
		mInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Signs out and also clears the stored auto-login flag, so onStart will not
				// reconnect on later launches.
				if (mGoogleApiClient.isConnected()) {
					Games.signOut(mGoogleApiClient);
					mGoogleApiClient.disconnect();
					mGoogleLoginStatus = 0;
					AutoLogin(false);
				}
			}
		});
	}

	public static void GoogleLB() {
		mInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// When disconnected, it connects only if Play Services is usable, and flags the
				// request so connected() opens the leaderboard afterwards.
				if (mGoogleApiClient.isConnected()) {
					mInstance.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient,
							mInstance.getString(Leaderboard_ids[0])), 5001);

				} else {
					if (CandyBlast_NewSdk.checkPlayServices()) {
						mIsLoginFromLB = true;
						mGoogleApiClient.connect();
					}
				}
			}
		});
	}

	public static void GoogleUploadLB(final int data, final int index) {
		mInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mGoogleApiClient.isConnected()) {
					// The index must be 0, the only entry in Leaderboard_ids; scores sent while
					// disconnected are dropped without a retry.
					Games.Leaderboards.submitScore(mGoogleApiClient, mInstance.getString(Leaderboard_ids[index]), data);
				}
			}
		});
	}

	public static void GoogleSetLevel(int num) {

		SDKAgent.setLevel(num);
	}

	public static int GetVideoADStatus() {
		// Zeroes every video field before checking availability, so calling this also erases the
		// previous play result; read GetVideoADPlayStatus first.
		sVideoADStatus = 0;

		sVideoType = 0;
		sVideoADPlayStatus = 0;
		if (SDKAgent.hasVideo()) {
			sVideoADStatus = 1;
		} else {
			sVideoADStatus = 0;
		}

		return sVideoADStatus;
	}

	public static int GetVideoADPlayStatus() {
		return sVideoADPlayStatus;
	}

	/**
	 * Sets sVideoADPlayStatus from the outcome. A closed video and a missing ad both give 1, so
	 * this field cannot tell them apart, and 2 means no video was ready at call time.
	 */
	public static void PlayVideoAD() {

		sVideoType = 0;
		if (SDKAgent.hasVideo()) {
			sVideoADStatus = 0;
			sVideoADPlayStatus = 0;
			SDKAgent.showVideo(mInstance, new AdListener() {

				@Override
				public void adShown(AdBase ad) {

				}

				@Override
				public void adLoadSucceeded(AdBase ad) {

				}

				@Override
				public void adClosed(AdBase ad) {
					// The listener hooks that leave a field unchanged here and below do nothing
					// with their events.
					sVideoADPlayStatus = 1;
				}

				@Override
				public void adClicked() {

				}

				@Override
				public void noAdFound() {

					sVideoADPlayStatus = 1;
				}
			});
		}
		else{
			sVideoADStatus = 0;
			sVideoADPlayStatus = 2;
		}
	}

	public static int GetGiftADStatus() {
		int GiftADStatus = 0;

		if (SDKAgent.hasInterstitialGift("gift")) {

			GiftADStatus = 1;
		} else {

			GiftADStatus = 1;
		}

		return GiftADStatus;
	}

	public static void PlayGiftAD() {

		// With no gift interstitial available, it instead makes two gap-enabled interstitial
		// requests on the "main" page, with times 1 and then 2.
		if (SDKAgent.hasInterstitialGift("gift")) {
			SDKAgent.showInterstitialGift(mInstance, "gift", new AdListener() {

				@Override
				public void adShown(AdBase ad) {

				}

				@Override
				public void adLoadSucceeded(AdBase ad) {

				}

				@Override
				public void adClosed(AdBase ad) {

				}

				@Override
				public void adClicked() {

				}

				@Override
				public void noAdFound() {

				}
			});
		} else {
			GoogleShowInterstitial2(1,1,0);
			GoogleShowInterstitial2(1,2,0);
		}

	}

	/**
	 * Sends one Umeng event whose attribute map holds the single pair label→var and whose numeric
	 * value is intvar; it also echoes every argument to standard output.
	 */
	public static void umengOnEventValue(String id, String label, String var, int intvar) {
		Map<String, String> m = new HashMap<String, String>();
		m.put(label, var);

		System.out.println("===========================");
		System.out.println(id);
		System.out.println(label);
		System.out.println(var);
		System.out.println(intvar);
		System.out.println("===========================");

		MobclickAgent.onEventValue(mInstance, id, m, intvar);
	}

	public static int GoogleGetReward() {
		return sReward;
	}

	public static void GoogleResetReward() {
		sReward = 0;
	}

	public static void PostMsg(final String msg) {
		mInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
			}

		});
	}

	public static void share(Context activity, String appName) {
		final String pkgName = activity.getPackageName();

		final String marketUrl = GOOGLE_MARKET_PREFIX + pkgName;
		final String shareSubject = "%s - Play Free!".replace("%s", appName);
		final String shareText = "Tap %u to start.".replace("%u", marketUrl);

		final Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);

		// If no app can handle the chooser-less send intent, the exception is swallowed and
		// nothing is shown.
		try {
			activity.startActivity(shareIntent);
		} catch (ActivityNotFoundException ex) {
		}
	}

	public static void GoogleShare() {
		share(mContext, mInstance.getString(R.string.app_name));
	}

	public static void viewInMarket(Context activity, String pkgName, String optPackage) {
		String url = "market://details?id=" + pkgName;

		final Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		// A non-null optPackage restricts which app may open the market link; null lets the system
		// choose.
		if (null != optPackage) {
			intent.setPackage(optPackage);
		}

		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException ex) {
		}
	}

	public static void UmengLevelCount(final int num, final int failid) {
		final HashMap<String, String> map = new HashMap<String, String>();

		// failid 0, 1 and 2 map to the keys levelNum, levelCross and levelFail; any other value
		// sends the event with an empty map.
		if (failid == 0) {
			map.put("levelNum", num + "");
		} else if (failid == 1) {
			map.put("levelCross", num + "");
		} else if (failid == 2) {
			map.put("levelFail", num + "");
		}

		MobclickAgent.onEventValue(mContext, "LevelCount", map, 0);
	}

	public static void GoogleLike() {
		viewInMarket(mContext, mInstance.getPackageName(), null);
	}

	public static void GoogleExitGame() {

		// no() does nothing, which leaves the game running. exit() calls the SDK's own exit and
		// then kills this process outright, skipping the normal lifecycle.
		SDKAgent.showExit(mInstance, new ExitListener() {

			@Override
			public void no() {
			}

			@Override
			public void exit() {
				SDKAgent.exit(mInstance);
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
	}

	public static int GetIsOffer() {
		int isoffer = 0;

		// Has a side effect: when an offer is available it resets the shared play status to 0, so
		// that a later task reward can flag 1.
		if (SDKAgent.hasOffer()) {
			isoffer = 1;
			sVideoADPlayStatus = 0;
		}

		return isoffer;

	}

	public static void ShowOfferAD() {
		if (SDKAgent.hasOffer()) {
			SDKAgent.showOffer(mInstance);

			sVideoADPlayStatus = 0;

			// Replaces the task listener each time the offer is shown; its reward flags success
			// exactly as a closed video does.
			SDKAgent.setTaskActivedListener(new TaskActiveListener() {

				@Override
				public void onReward(Context context, int coins) {
					sVideoADPlayStatus = 1;
				}
			});
		}
	}

	public static void GoogleShowMoreGame() {
		SDKAgent.showMore(mInstance);
	}

	public static void GoogleShowOffer() {
		SDKAgent.showOffer(mInstance);
	}

	public static void GoogleShowBanner(int align) {

		// 0 uses the SDK's default banner placement; any other value is passed on as a gravity, as
		// with Gravity.BOTTOM in onCreate.
		if (align == 0) {

			SDKAgent.showBanner(mInstance);
		} else {
			SDKAgent.showBanner(mInstance, align);
		}

	}

	public static void GoogleRemoveBanner() {

		SDKAgent.hideBanner(mInstance);

	}

	/**
	 * Maps the game's position codes to SDK page names; for example, 4 gives "switchin", and any
	 * unknown code gives "main".
	 */
	public static String GetInterstitialPage(int pos) {
		String page = "main";
		switch (pos) {
			case 0:
				page = "main";
				break;
			case 1:
				page = "pause";
				break;
			case 2:
				page = "exit";
				break;
			case 3:
				page = "home";
				break;
			case 4:
				page = "switchin";
				break;
			case 5:
				page = "appout";
				break;
			default:
				break;
		}

		return page;
	}

	public static void GoogleShowInterstitial(int pos, int ls) {

		// ls 0 shows the interstitial without a listener; any other value attaches one whose hooks
		// do nothing.
		if (ls == 0) {
			String page = GetInterstitialPage(pos);
			SDKAgent.showInterstitial(mInstance, page);
		} else {
			String page = GetInterstitialPage(pos);
			SDKAgent.showInterstitial(mInstance, page, new AdListener() {

				@Override
				public void adShown(AdBase ad) {

				}

				@Override
				public void adLoadSucceeded(AdBase ad) {

				}

				@Override
				public void adClosed(AdBase ad) {

				}

				@Override
				public void adClicked() {

				}

				@Override
				public void noAdFound() {

				}
			});
		}
	}

	public static void GoogleShowInterstitial2(int showInterstitial,int times, int pos) {
		Boolean showGap = false;

		// Only showInterstitial equal to 1 turns showGap on; times and the page name are passed to
		// SDKAgent unchanged.
		if(1 == showInterstitial){
			showGap = true;
		}

		String page = GetInterstitialPage(pos);
		SDKAgent.showInterstitial(mInstance, showGap,times,page, new AdListener() {

			@Override
			public void adShown(AdBase ad) {

			}

			@Override
			public void adLoadSucceeded(AdBase ad) {

			}

			@Override
			public void adClosed(AdBase ad) {

			}

			@Override
			public void adClicked() {

			}

			@Override
			public void noAdFound() {

			}
		});

	}

	public static int GoogleHasNative() {
		int flag = 0;

		if (SDKAgent.hasNative()) {
			flag = 1;
		}

		return flag;
	}

	public static void GoogleShowNative(int width, int height, int x, int y) {

		if (SDKAgent.hasNative()) {
			int swidth = CandyBlast_NewSdk.GetScreenWidth();
			int sheight = CandyBlast_NewSdk.GetScreenHeight();

			// game coordinates are based on a 480x800 design resolution
			int p_width = width * swidth / 480;
			int p_height = height * sheight / 800;
			// x is not used; the horizontal position is always passed as -1.
			int p_pointx = -1;
			int p_pointY = y * sheight / 800 - p_height / 2;



			SDKAgent.showNative(mInstance, p_width, p_height, p_pointx, p_pointY);
		}
	}

	public static void GoogleHideNative() {
		SDKAgent.hideNative(mInstance);
	}

	public static void GoogleShowIcon(int width, int height, int x, int y) {

		if (SDKAgent.hasIcon()) {
			int swidth = CandyBlast_NewSdk.GetScreenWidth();
			int sheight = CandyBlast_NewSdk.GetScreenHeight();

			int p_width = width * swidth / 480;
			int p_height = height * sheight / 800;
			int p_pointx = x * swidth / 480;
			int p_pointY = y * sheight / 800;

			// Centres the icon on the scaled point. On 1080x1920, an 80x80 icon at 240,400 becomes
			// 180x192 pixels with its top-left at 450,864.
			SDKAgent.showIcon(mInstance, p_width, p_height, p_pointx - p_width / 2, p_pointY - p_height / 2,
					new IconClickListener() {

						@Override
						public void iconClick() {
						}
					});
		}
	}

	public static void GoogleHideIcon() {
		SDKAgent.hideIcon(mInstance);
	}

	/**
	 * The click is forwarded only if an icon exists, and then on the UI thread.
	 */
	public static void GoogleClickIcon() {
		if (SDKAgent.hasIcon()) {
			mInstance.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					SDKAgent.iconClick();
				}
			});
		}
	}

	public static int GoogleHasIcon() {
		int flag = 0;

		if (SDKAgent.hasIcon()) {
			flag = 1;
		}

		return flag;
	}

	@Override	
	protected void onStart() {
		super.onStart();

		// Connects only when the stored flag is true and this process has not already
		// auto-connected once.
		if (GetIsAutoLogin() && mIsAutoLogin == true) {
			mIsAutoLogin = false;
			mGoogleApiClient.connect();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		SDKAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		SDKAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Because mIsAutoLogin is already false after the first start, a later onStart will not
		// reconnect after this disconnect; the game must call GoogleLogin again.
		if (mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
	}

	@Override
	protected void onDestroy() {

		// Lets SDKAgent release its resources while the activity is still valid, before the
		// superclass tears the activity down.
		SDKAgent.onDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only a completed sign-in resolution is handled: it connects, and onConnected then
		// calls connected(). Codes 5001 and 9000 are ignored.
		if (6001 == requestCode && resultCode == RESULT_OK) {
			mGoogleApiClient.connect();
		}
	}
}
