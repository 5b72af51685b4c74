/*
 * Handles the Yes button of the shortcut restore confirmation. It starts a BackupTask with data,
 * restore and the chosen name, and reaches SubSettings through ShortcutRestoreItemListener and
 * then ShortcutRestoreClickListener.
 */
package com.zensatia.launcher.settings;

import android.content.DialogInterface;

class ShortcutRestoreConfirmListener implements DialogInterface.OnClickListener {
    final ShortcutRestoreItemListener owner;
    private final String name;
    ShortcutRestoreConfirmListener(ShortcutRestoreItemListener owner, String name){
        this.owner = owner;
        this.name = name;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new BackupTask(owner.owner.settings).execute(new String[]{"data", "restore", name});
    }

}
