/*
 * Handles the OK button of the data backup dialog. It starts a BackupTask with data, backup and
 * the typed name, and reaches SubSettings through the owning click listener.
 */
package com.zensatia.launcher.settings;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

class DataBackupOkListener implements DialogInterface.OnClickListener {
    final DataBackupClickListener owner;
    private final EditText nameInput;
    DataBackupOkListener(DataBackupClickListener owner, EditText nameInput){
        this.owner = owner;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = nameInput.getText().toString();
        // An empty name starts nothing, and the dialog simply closes.
        if (!TextUtils.isEmpty(name)) {
            new BackupTask(owner.settings).execute(new String[]{"data", "backup", name});
        }
    }

}
