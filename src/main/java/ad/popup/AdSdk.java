/*
 * Holds the SDK's process-wide state in one instance and loads ad images in the background. init
 * must run before anything reads context, because ResourceUtils and PermissionManager both
 * dereference it. Each loadImage call starts its own thread, which reads and decodes the url's
 * stream and then posts the bitmap to the main looper, so only the main thread touches the view.
 */
package ad.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * The SDK's shared state: the ad types, the ad server's address and the application context that
 * the SDK hands over at start (BaseApplication calls init).
 */
public class AdSdk {
	public static final String AD_TYPE_SELF = "self";
	public static final String AD_TYPE_EXIT = "exit";
	// The ad server that serves the images, a setting: by default this machine.
	public static String BASE_URL = "http://localhost:8080/";

	private static final AdSdk instance = new AdSdk();
	Context context;

	public static AdSdk getInstance() {
		return instance;
	}

	public void init(Context ctx) {
		// Keeping the application context rather than the caller's means the singleton never holds
		// on to an Activity.
		context = ctx.getApplicationContext();
	}

	/**
	 * Reads the image off the main thread and sets it on the view on the main thread. A failed
	 * read only logs.
	 */
	public void loadImage(final String url, final ImageView imageView) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					final Bitmap bitmap;
					try {
						bitmap = BitmapFactory.decodeStream(in);
					} finally {
						// Closed in finally so the stream is released even when decoding throws.
						in.close();
					}
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							imageView.setImageBitmap(bitmap);
						}
					});
				} catch (Exception ex) {
					Logger.error("load image e " + url, ex);
				}
			}
		}).start();
	}
}
