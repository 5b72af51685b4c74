package com.zensatia.launcher;

import android.content.DialogInterface;

/**
 * Cancel of SettingsActivity's rate dialog.
 */
class CancelRateListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    CancelRateListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
