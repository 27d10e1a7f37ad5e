// Stand-in for Play Games: sign-out and leaderboards.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class Games {
	private static final String TAG = "Games";
	public static final String API = "Games.API";
	public static final String SCOPE_GAMES = "games";

	public static class GamesOptions {
		public static Builder builder() {
			return new Builder();
		}

		public static class Builder {
			public GamesOptions build() {
				return new GamesOptions();
			}
		}
	}

	public static void signOut(GoogleApiClient client) {
		Log.i(TAG, "signOut");
		GoogleApiClient.signedIn = false;
		client.disconnect();
	}

	public static class Leaderboards {
		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
		}

		/**
		 * This only logs, while Play Games would send the score to the leaderboard.
		 */
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			Log.i(TAG, "submitScore " + leaderboardId + " " + score);
		}
	}
}
