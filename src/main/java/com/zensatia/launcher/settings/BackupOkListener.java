/*
 * Handles the OK button of the settings backup dialog. It reads the name typed into the field and
 * starts a BackupTask with the arguments settings, backup and that name.
 */
package com.zensatia.launcher.settings;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

class BackupOkListener implements DialogInterface.OnClickListener {
    final BackupClickListener owner;
    private final EditText nameInput;
    BackupOkListener(BackupClickListener owner, EditText nameInput){
        this.owner = owner;
        this.nameInput = nameInput;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = nameInput.getText().toString();
        // If the user cleared the prefilled timestamp, the dialog just closes and nothing starts.
        if (!TextUtils.isEmpty(name)) {
            new BackupTask(owner.settings).execute(new String[]{"settings", "backup", name});
        }
    }

}
