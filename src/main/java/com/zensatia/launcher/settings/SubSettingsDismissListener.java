/*
 * Handles a dialog button owned by SubSettings by cancelling the clicked dialog; the settings
 * reference is not used in the handler.
 */
package com.zensatia.launcher.settings;

import android.content.DialogInterface;

class SubSettingsDismissListener implements DialogInterface.OnClickListener {
    final SubSettings settings;
    SubSettingsDismissListener(SubSettings settings){
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
