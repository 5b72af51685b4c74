/*
 * Handles the Yes button of the settings restore confirmation. It starts a BackupTask with
 * settings, restore and the chosen name, and reaches SubSettings through RestoreItemListener and
 * then RestoreSettingsClickListener.
 */
package com.zensatia.launcher.settings;

import android.content.DialogInterface;

class RestoreConfirmListener implements DialogInterface.OnClickListener {
    final RestoreItemListener owner;
    private final String name;
    RestoreConfirmListener(RestoreItemListener owner, String name){
        this.owner = owner;
        this.name = name;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new BackupTask(owner.owner.settings).execute(new String[]{"settings", "restore", name});
    }

}
