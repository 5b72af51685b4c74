/*
 * Lists the saved data backups and lets the user pick one to restore shortcuts from. After
 * checking that external storage is writable, it gets the names from BackupManager.listDataFiles
 * and shows them in a list dialog. Tapping a row goes to ShortcutRestoreItemListener for
 * confirmation. An empty list, a storage problem or an exception each produce a toast, and the
 * click always counts as handled.
 */
package com.zensatia.launcher.settings;

import android.preference.Preference;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.launcher3.LauncherUtils;
import com.zensatia.launcher.BackupManager;
import com.zensatia.launcher.R;

import java.util.Iterator;
import java.util.List;

class ShortcutRestoreClickListener implements Preference.OnPreferenceClickListener {
    final SubSettings settings;
    ShortcutRestoreClickListener(SubSettings settings){
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        // Only the writable state is checked; no storage permission is requested before listing.
        if (LauncherUtils.isExternalStorageWritable()) {
            try {
                List names = new BackupManager(settings).listDataFiles();
                // With no data backups, no dialog is shown, and the no-backup toast below appears
                // instead.
                if (names.size() != 0) {
                    // Names are added in list order, so a row's position is also its index in
                    // names.
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(settings, R.layout.add_list_item);
                    Iterator iterator = names.iterator();
                    while (iterator.hasNext()) {
                        String name = (String) iterator.next();
                        adapter.add(name);
                    }
                    new android.support.v7.app.AlertDialog.Builder(settings)
                            .setTitle(R.string.restore_shortcuts)
                            .setAdapter(adapter, new ShortcutRestoreItemListener(this, names))
                            .setInverseBackgroundForced(false)
                            .show();
                    return true;
                }
                Toast.makeText(settings, R.string.no_backup_error, Toast.LENGTH_SHORT).show();
                return true;
            } catch (Exception e) {
                // Exceptions from listing files or showing the dialog end here as a generic error
                // toast.
                Toast.makeText(settings, R.string.unknow_error_msg, Toast.LENGTH_SHORT).show();
                return true;
            }
        } else {
            Toast.makeText(settings, R.string.sd_card_error, Toast.LENGTH_SHORT).show();
            return true;
        }
    }

}
