/*
 * Installs MultiDex right after the base context is attached, so that classes from secondary dex
 * files can load.
 */
package com.prisavan.candyblastline;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.prisavan.sdk.BaseApplication;

public class GameApplication extends BaseApplication {
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}
}
