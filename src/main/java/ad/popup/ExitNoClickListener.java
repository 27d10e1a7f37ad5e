/*
 * Routes a tap on the exit dialog's no button to ExitDialog.onNoClick, which cancels the exit.
 */
package ad.popup;

import android.view.View;

class ExitNoClickListener implements View.OnClickListener {

	final ExitDialog exitDialog;

	ExitNoClickListener(ExitDialog d) {
		exitDialog = d;
	}

	@Override
	public void onClick(View view) {
		exitDialog.onNoClick();
	}

}
