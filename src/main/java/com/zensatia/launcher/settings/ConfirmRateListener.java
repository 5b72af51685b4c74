/*
 * Handles the rate dialog's positive button by starting a view intent for this app's store page
 * through SubSettings.startActivitySafely. The dialog and button arguments are not read.
 */
package com.zensatia.launcher.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** The rate dialog's OK: opens this app's store page. */
class ConfirmRateListener implements DialogInterface.OnClickListener {
    final SubSettings settings;
    ConfirmRateListener(SubSettings settings){
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        settings.startActivitySafely(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + settings.getPackageName())));
    }
}
