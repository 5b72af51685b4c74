/*
 * Handles the Cancel button of the settings backup dialog by cancelling the dialog that was
 * clicked.
 */
package com.zensatia.launcher.settings;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final BackupClickListener owner;
    DismissListener(BackupClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
