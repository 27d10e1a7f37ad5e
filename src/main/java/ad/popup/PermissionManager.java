/*
 * Checks and requests the single storage permission the SDK uses. hasPermission reads AdSdk's
 * context, so AdSdk.init must have run first. A request needs an Activity and uses request code 1,
 * so the answer reaches that Activity's onRequestPermissionsResult.
 */
package ad.popup;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The SDK's storage permission, which the manifest declares.
 */
public class PermissionManager {
	private static final PermissionManager instance = new PermissionManager();
	private static final String PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;

	public static PermissionManager getInstance() {
		return instance;
	}

	public boolean hasPermission() {
		return AdSdk.getInstance().context.checkSelfPermission(PERMISSION) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Asks for the permission when context is an Activity; otherwise nothing can ask.
	 */
	public void requestPermission(Context context) {
		if (context instanceof Activity) {
			((Activity) context).requestPermissions(new String[] { PERMISSION }, 1);
		}
	}
}
