/*
 * Adds a slash only when base lacks a trailing one, so base a and res b.png give a/b.png.
 */
package ad.popup;

/**
 * Joins the ad server's base url and an image's path.
 */
public class UrlBuilder {
	public static String build(String base, String res) {
		return base.endsWith("/") ? base + res : base + "/" + res;
	}
}
