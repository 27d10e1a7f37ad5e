/*
 * One JUnit test drives the launcher activity through setup(), which creates, starts and resumes
 * it, then dumps ShadowLog so the console shows each line the app and its libraries logged, in
 * order.
 */
package com.prisavan.candyblastline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, run with `mvn test -Dtest=StartGame`: Robolectric plays Android's part. It starts the
 * app from its manifest (GameApplication, then the launcher activity through create, start and
 * resume) and prints what the app asked of its stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() {
		CandyBlast_NewSdk activity = Robolectric.buildActivity(CandyBlast_NewSdk.class).setup().get();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			System.out.println(item.tag + ": " + item.msg);
		}
		// getApplication() gives the Application instance Robolectric built from the manifest
		// before setup ran.
		System.out.println(activity.getApplication().getClass().getSimpleName() + " started "
				+ activity.getLocalClassName() + " and resumed it");
	}
}
