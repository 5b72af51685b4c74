/*
 * Lets the user name and start a data backup, following the same steps as the settings backup. It
 * asks for storage permission, checks that external storage is writable, and shows a dialog with a
 * text field prefilled with a timestamp. OK goes to DataBackupOkListener, which starts a "data"
 * BackupTask, and Cancel goes to DataBackupCancelListener. Errors are shown as toasts, and the
 * click always counts as handled.
 */
package com.zensatia.launcher.settings;

import android.preference.Preference;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.launcher3.LauncherUtils;
import com.zensatia.launcher.R;

class DataBackupClickListener implements Preference.OnPreferenceClickListener {
    final SubSettings settings;
    DataBackupClickListener(SubSettings settings){
        this.settings = settings;
    }


    @Override
    public boolean onPreferenceClick(Preference pref) {
        // Storage access is requested first, but only the writable check below decides whether the
        // dialog appears.
        settings.requestStoragePermission();
        if (LauncherUtils.isExternalStorageWritable()) {
            try {
                FrameLayout l = new FrameLayout(settings);
                EditText input = new EditText(settings);
                // The timestamp default keeps the name non-empty unless the user clears it.
                input.setText(settings.timestampForBackup());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                // The margin is applied on all four sides, so the field sits inset inside the
                // FrameLayout.
                int margin = this.settings.getResources().getDimensionPixelOffset(R.dimen.dialog_margin);
                params.bottomMargin = margin;
                params.topMargin = margin;
                params.rightMargin = margin;
                params.leftMargin = margin;
                l.addView(input, params);
                new android.support.v7.app.AlertDialog.Builder(settings)
                        .setTitle(R.string.name_of_backup)
                        .setView(l)
                        .setPositiveButton(R.string.btn_ok, new DataBackupOkListener(this, input))
                        .setNegativeButton(R.string.btn_cancel, new DataBackupCancelListener(this))
                        .show();
            } catch (Exception e) {
                // Any exception while building or showing the dialog becomes a generic error
                // toast.
                Toast.makeText(settings, R.string.unknow_error_msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(settings, R.string.sd_card_error, Toast.LENGTH_SHORT).show();
        }
        // The click counts as consumed on every path.
        return true;
    }

}
