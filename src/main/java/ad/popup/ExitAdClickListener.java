/*
 * Forwards a tap on the exit dialog's ad image to ExitDialog.onAdClick.
 */
package ad.popup;

import android.view.View;

class ExitAdClickListener implements View.OnClickListener {

	final ExitDialog exitDialog;

	ExitAdClickListener(ExitDialog d) {
		exitDialog = d;
	}

	@Override
	public void onClick(View view) {
		exitDialog.onAdClick();
	}

}
