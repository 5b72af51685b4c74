/*
 * Negative-button handler for the tile's upgrade dialog that simply cancels the dialog when
 * pressed.
 */
package com.android.settings.dashboard;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final DashboardTileView tileView;

    DialogCancelListener(DashboardTileView view) {
        tileView = view;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
