/*
 * Asks for confirmation before resetting the launcher settings. Yes goes to ResetConfirmListener,
 * which runs the reset, and No goes to ResetCancelListener. Unlike the backup and restore
 * listeners, it does not check storage.
 */
package com.zensatia.launcher.settings;

import android.preference.Preference;
import android.widget.Toast;

import com.zensatia.launcher.R;

class ResetClickListener implements Preference.OnPreferenceClickListener {
    final SubSettings settings;
    ResetClickListener(SubSettings settings){
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        try {
            new android.support.v7.app.AlertDialog.Builder(settings)
                    .setTitle(R.string.reset_settings)
                    .setMessage(R.string.reset_confirm)
                    .setPositiveButton(R.string.btn_yes, new ResetConfirmListener(this))
                    .setNegativeButton(R.string.btn_no, new ResetCancelListener(this))
                    .show();
            return true;
        } catch (Exception e) {
            // If the dialog cannot be built or shown, a toast appears, and the click is still
            // consumed.
            Toast.makeText(settings, "Error", Toast.LENGTH_SHORT).show();
            return true;
        }
    }

}
