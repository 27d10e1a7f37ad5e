/*
 * Finds resource ids at run time by name and type through Resources.getIdentifier, searching the
 * package of AdSdk's context. AdSdk.init must therefore have run before any lookup.
 */
package ad.popup;

import android.content.Context;

/**
 * Looks up the app's resources by name, with the application context that the SDK hands to
 * AdSdk at start. An unknown name gives 0.
 */
public class ResourceUtils {

	private static int getId(String name, String type) {
		Context context = AdSdk.getInstance().context;
		// Callers must check for a 0 id before using it, since every public getter passes that
		// result through unchanged.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getStyleId(String name) {
		return getId(name, "style");
	}

	public static int getLayoutId(String name) {
		return getId(name, "layout");
	}

	public static int getViewId(String name) {
		return getId(name, "id");
	}

	public static int getDrawableId(String name) {
		return getId(name, "drawable");
	}

	public static int getStringId(String name) {
		return getId(name, "string");
	}
}
