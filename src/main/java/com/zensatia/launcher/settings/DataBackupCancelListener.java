/*
 * Handles the Cancel button of the data backup dialog by cancelling the dialog that was clicked;
 * nothing else happens.
 */
package com.zensatia.launcher.settings;

import android.content.DialogInterface;

class DataBackupCancelListener implements DialogInterface.OnClickListener {
    final DataBackupClickListener owner;
    DataBackupCancelListener(DataBackupClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
