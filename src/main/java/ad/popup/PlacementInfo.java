/*
 * A plain mutable pair. The tests pass self with name self for the SDK's own ads, and exit with
 * name native for native ones.
 */
package ad.popup;

/**
 * Where an ad shows: its type (AdSdk.AD_TYPE_*) and its name ("self" for the SDK's own ads).
 */
public class PlacementInfo {
	public String type;
	public String name;

	public PlacementInfo(String type, String name) {
		this.type = type;
		this.name = name;
	}
}
