package com.android.settings.dashboard;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The upgrade dialog's Upgrade button: opens the plus version's store page.
 */
class UpgradeClickListener implements DialogInterface.OnClickListener {
    final DashboardTileView tileView;
    final Activity activity;

    UpgradeClickListener(DashboardTileView view, Activity activity) {
        tileView = view;
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.zensatia.launcher.plus")));
        } catch (Exception e) {
        }
    }
}
