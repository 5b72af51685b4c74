/*
 * Handles the No button of the settings restore confirmation by cancelling that dialog; the chosen
 * backup is not restored.
 */
package com.zensatia.launcher.settings;

import android.content.DialogInterface;

class RestoreCancelListener implements DialogInterface.OnClickListener {
    final RestoreItemListener owner;
    RestoreCancelListener(RestoreItemListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
