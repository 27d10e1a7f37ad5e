// Stand-in for Play services' client. It remembers whether the player has signed in: connect()
// connects when so, and fails with a sign-in resolution before.
package com.google.android.gms.common.api;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
	private static final String TAG = "GoogleApiClient";
	// Whether the player has signed in, in this process.
	public static boolean signedIn;
	private final ConnectionCallbacks callbacks;
	private final OnConnectionFailedListener failedListener;
	private boolean connected;

	public interface ConnectionCallbacks {
		void onConnected(android.os.Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {
		private final ConnectionCallbacks callbacks;
		private final OnConnectionFailedListener failedListener;

		public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
			this.callbacks = callbacks;
			this.failedListener = failedListener;
		}

		public Builder addApi(String api, Object options) {
			Log.i(TAG, "addApi " + api);
			return this;
		}

		public Builder addScope(String scope) {
			Log.i(TAG, "addScope " + scope);
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(callbacks, failedListener);
		}
	}

	private GoogleApiClient(ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
		this.callbacks = callbacks;
		this.failedListener = failedListener;
	}

	public boolean isConnected() {
		return connected;
	}

	/**
	 * The callback runs before connect() returns here, unlike Play services, whose connect()
	 * returns at once and reports through the callbacks later.
	 */
	public void connect() {
		Log.i(TAG, "connect, signed in: " + signedIn);
		if (signedIn) {
			connected = true;
			callbacks.onConnected(null);
		} else {
			failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
		}
	}

	public void disconnect() {
		Log.i(TAG, "disconnect");
		connected = false;
	}
}
