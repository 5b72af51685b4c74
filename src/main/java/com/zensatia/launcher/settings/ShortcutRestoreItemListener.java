/*
 * Handles a tap on a row of the data backup list. It takes the name at the tapped position and
 * opens a Yes/No confirmation dialog. Yes goes to ShortcutRestoreConfirmListener with that name,
 * and No goes to ShortcutRestoreCancelListener.
 */
package com.zensatia.launcher.settings;

import android.content.DialogInterface;

import com.zensatia.launcher.R;

import java.util.List;

class ShortcutRestoreItemListener implements DialogInterface.OnClickListener {
    final ShortcutRestoreClickListener owner;
    private final List backups;

    ShortcutRestoreItemListener(ShortcutRestoreClickListener owner, List backups){
        this.owner = owner;
        this.backups = backups;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped row's position. It indexes the list the adapter was filled from, in
        // the same order, so position 0 selects the first name listed.
        String name = (String) backups.get(which);
        new android.support.v7.app.AlertDialog.Builder(owner.settings)
                .setTitle(R.string.restore_shortcuts)
                .setMessage(R.string.restore_confirm)
                .setPositiveButton(R.string.btn_yes, new ShortcutRestoreConfirmListener(this, name))
                .setNegativeButton(R.string.btn_no, new ShortcutRestoreCancelListener(this))
                .show();
    }

}
