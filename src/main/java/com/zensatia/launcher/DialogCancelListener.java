/*
 * Dialog button handler that cancels the dialog it was clicked in, whichever button was pressed.
 */
package com.zensatia.launcher;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

	final DrawerFoldersActivity activity;

	DialogCancelListener(final DrawerFoldersActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
