package com.zensatia.launcher;

import android.preference.Preference;

/**
 * The default-launcher entry opens the home chooser.
 */
class DefaultLauncherClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    DefaultLauncherClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        SettingsActivity.chooseDefaultLauncher(activity);
        return true;
    }
}
