package com.zensatia.launcher;

import android.preference.Preference;

/**
 * The About page's rate entry shows the rate dialog.
 */
class RateClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    RateClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        activity.showRateDialog();
        return true;
    }
}
