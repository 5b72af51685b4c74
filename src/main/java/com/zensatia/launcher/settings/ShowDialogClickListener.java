package com.zensatia.launcher.settings;

import android.preference.Preference;

class ShowDialogClickListener implements Preference.OnPreferenceClickListener {
    final SubSettings settings;
    ShowDialogClickListener(SubSettings settings_object){
        settings = settings_object;
    }
    @Override
    public boolean onPreferenceClick (Preference pref) {
        settings.showDialog(2);
        return true;
    }
}
