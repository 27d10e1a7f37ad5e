/*
 * Routes a tap on the exit dialog's more button to ExitDialog.onMoreClick, which requests the
 * permission.
 */
package ad.popup;

import android.view.View;

class ExitMoreClickListener implements View.OnClickListener {

	final ExitDialog exitDialog;

	ExitMoreClickListener(ExitDialog d) {
		exitDialog = d;
	}

	@Override
	public void onClick(View view) {
		exitDialog.onMoreClick();
	}

}
