// Stand-in for the ad SDK's Application: the SDK starts with the app and hands its context to
// ad.popup.
package com.prisavan.sdk;

import android.app.Application;

import ad.popup.AdSdk;

public class BaseApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		AdSdk.getInstance().init(this);
	}
}
