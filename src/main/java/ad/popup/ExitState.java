/*
 * A single static flag shared by the whole process, false until something sets it.
 */
package ad.popup;

/**
 * True while the exit dialog is on its way out.
 */
public class ExitState {
	public static boolean exiting;
}
