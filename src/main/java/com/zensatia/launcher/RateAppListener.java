package com.zensatia.launcher;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The rate dialog's store button: opens this app's store page.
 */
class RateAppListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    RateAppListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingsActivity.startActivitySafely(activity, new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }
}
