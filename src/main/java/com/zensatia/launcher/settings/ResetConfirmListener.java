/*
 * Handles the Yes button of the reset confirmation. It starts a BackupTask with settings, reset
 * and an empty third argument, because no backup name is involved.
 */
package com.zensatia.launcher.settings;

import android.content.DialogInterface;

class ResetConfirmListener implements DialogInterface.OnClickListener {
    final ResetClickListener owner;
    ResetConfirmListener(ResetClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new BackupTask(owner.settings).execute(new String[]{"settings", "reset", ""});
    }

}
