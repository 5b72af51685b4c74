/*
 * Handles the No button of the shortcut restore confirmation by cancelling that dialog; nothing is
 * restored.
 */
package com.zensatia.launcher.settings;

import android.content.DialogInterface;

class ShortcutRestoreCancelListener implements DialogInterface.OnClickListener {
    final ShortcutRestoreItemListener owner;
    ShortcutRestoreCancelListener(ShortcutRestoreItemListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
