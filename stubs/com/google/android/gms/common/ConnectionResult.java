// Stand-in for Play services' connection result. Its resolution is the sign-in activity.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.gms.common.api.GoogleApiClient;

public class ConnectionResult {
	public static final int SUCCESS = 0;
	public static final int SIGN_IN_REQUIRED = 4;
	private final int errorCode;

	public ConnectionResult(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * This is true only for SIGN_IN_REQUIRED here, unlike Play services, which answers by whether
	 * a pending resolution intent exists.
	 */
	public boolean hasResolution() {
		return errorCode == SIGN_IN_REQUIRED;
	}

	/**
	 * Starts the sign-in activity for a result under requestCode; the player is signed in from then.
	 */
	public void startResolutionForResult(Activity activity, int requestCode)
			throws IntentSender.SendIntentException {
		activity.startActivityForResult(new Intent("com.google.android.gms.games.SIGN_IN"), requestCode);
		GoogleApiClient.signedIn = true;
	}
}
