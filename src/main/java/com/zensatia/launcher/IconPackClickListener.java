package com.zensatia.launcher;

import android.preference.Preference;

/**
 * The icon-pack entry opens dialog 2, the icon-pack chooser.
 */
class IconPackClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    IconPackClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        activity.showDialog(2);
        return true;
    }
}
