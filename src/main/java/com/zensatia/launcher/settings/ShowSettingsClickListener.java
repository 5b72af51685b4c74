/*
 * When the preference is clicked, asks SubSettings to restart the launcher, and always reports the
 * click as handled.
 */
package com.zensatia.launcher.settings;

import android.preference.Preference;

class ShowSettingsClickListener implements Preference.OnPreferenceClickListener {
    final SubSettings settings;
    ShowSettingsClickListener(SubSettings settings){
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        settings.restartLauncher();
        return true;
    }

}
