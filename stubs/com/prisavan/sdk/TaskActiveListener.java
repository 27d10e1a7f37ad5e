// Stand-in for the ad SDK's task reward callback.
package com.prisavan.sdk;

import android.content.Context;

public interface TaskActiveListener {
	void onReward(Context context, int coin);
}
