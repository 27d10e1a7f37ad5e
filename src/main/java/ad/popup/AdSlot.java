/*
 * Slot name and icon flag are fixed at construction, while delay and close mode stay mutable.
 * SdkConfig keeps slots under keys such as interstitial_p, and the tests choose layouts by slot
 * name.
 */
package ad.popup;

/**
 * One placement's settings: its layout family (l_i_1..4, p_i_1..4), the longest delay before the
 * close button shows, whether the ad triangle shows, and the close side (0: random, 1: left, 2:
 * right).
 */
public class AdSlot {
	private final String slotName;
	public int maxDelayMs;
	private final boolean iconVisible;
	public int closeMode;

	public AdSlot(String slotName, int maxDelayMs, boolean iconVisible, int closeMode) {
		this.slotName = slotName;
		this.maxDelayMs = maxDelayMs;
		this.iconVisible = iconVisible;
		this.closeMode = closeMode;
	}

	public String getSlotName() {
		return slotName;
	}

	public boolean isIconVisible() {
		return iconVisible;
	}
}
