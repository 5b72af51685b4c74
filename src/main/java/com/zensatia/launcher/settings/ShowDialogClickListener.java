/*
 * When the preference is clicked, asks SubSettings to show its icon pack dialog through
 * showDialog, and reports the click as handled.
 */
package com.zensatia.launcher.settings;

import android.preference.Preference;

class ShowDialogClickListener implements Preference.OnPreferenceClickListener {
    final SubSettings settings;
    ShowDialogClickListener(SubSettings settings){
        this.settings = settings;
    }
    @Override
    public boolean onPreferenceClick (Preference pref) {
        settings.showDialog(SubSettings.DIALOG_ICON_PACK);
        return true;
    }
}
