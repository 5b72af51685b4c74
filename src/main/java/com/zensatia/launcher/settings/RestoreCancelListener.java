package com.zensatia.launcher.settings;

import android.content.DialogInterface;

class RestoreCancelListener implements DialogInterface.OnClickListener {
    final RestoreItemListener owner;
    RestoreCancelListener(RestoreItemListener restoreitemlistener){
        owner = restoreitemlistener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
