/*
 * Runs a backup, restore or reset off the main thread, with UI work before and after on the main
 * thread. onPreExecute shows the dialog, and doInBackground picks a BackupManager call from the
 * type and action strings. onPostExecute then dismisses the dialog, flags the settings as changed
 * when needed, and shows a toast.
 */
package com.zensatia.launcher.settings;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zensatia.launcher.BackupManager;
import com.zensatia.launcher.R;

/**
 * Runs {"settings"|"data", "backup"|"restore"|"reset", name} through BackupManager while
 * SubSettings shows its progress dialog, then shows the result in a toast.
 */
class BackupTask extends AsyncTask<String, Void, Boolean> {
    private final SubSettings settings;
    private String type;
    private String action;

    BackupTask(SubSettings settings) {
        this.settings = settings;
    }

    @Override
    protected void onPreExecute() {
        settings.showProgressDialog();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // Kept in fields because onPostExecute reads them after the background call has returned.
        type = params[0];
        action = params[1];
        BackupManager manager = new BackupManager(settings);
        // For data, every action other than backup imports the named file.
        if ("data".equals(type)) {
            return "backup".equals(action) ? manager.exportFile(params[2]) : manager.importFile(params[2]);
        }
        if ("backup".equals(action)) {
            return manager.backupPreferences(params[2]);
        }
        if ("restore".equals(action)) {
            return manager.restorePreferences(params[2]);
        }
        // Any settings action other than backup or restore, such as reset, clears the preferences
        // and always reports success. params[2] is not read in that case.
        manager.clearPreferences();
        return true;
    }

    @Override
    protected void onPostExecute(Boolean done) {
        settings.dismissProgressDialog();
        // A backup leaves the current state as it was, so only a successful restore, import or
        // reset flags the settings as changed.
        if (done && !"backup".equals(action)) {
            if ("settings".equals(type)) {
                // The preferences file was replaced on disk: this makes the app read it again.
                settings.getSharedPreferences(settings.getPackageName() + "_preferences",
                        Context.MODE_MULTI_PROCESS);
            }
            settings.config.settingsChanged = true;
        }
        Toast.makeText(settings, done ? R.string.backup_done : R.string.unknow_error_msg,
                Toast.LENGTH_SHORT).show();
    }
}
