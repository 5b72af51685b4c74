package com.zensatia.launcher.settings;

import android.content.DialogInterface;

class DataBackupCancelListener implements DialogInterface.OnClickListener {
    final DataBackupClickListener owner;
    DataBackupCancelListener(DataBackupClickListener databackupclicklistener){
        owner = databackupclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
