/*
 * Routes a tap on the exit dialog's yes button to ExitDialog.onYesClick, which cancels and then
 * exits.
 */
package ad.popup;

import android.view.View;

class ExitYesClickListener implements View.OnClickListener {

	final ExitDialog exitDialog;

	ExitYesClickListener(ExitDialog d) {
		exitDialog = d;
	}

	@Override
	public void onClick(View view) {
		exitDialog.onYesClick();
	}

}
