/*
 * Handles the No button of the reset confirmation by cancelling the dialog, so the settings stay
 * as they were.
 */
package com.zensatia.launcher.settings;

import android.content.DialogInterface;

class ResetCancelListener implements DialogInterface.OnClickListener {
    final ResetClickListener owner;
    ResetCancelListener(ResetClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
