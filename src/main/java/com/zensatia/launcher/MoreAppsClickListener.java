package com.zensatia.launcher;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

/**
 * Opens the store's list of the maker's apps.
 */
class MoreAppsClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    MoreAppsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        SettingsActivity.startActivitySafely(activity, new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/search?q=pub:Zensatia")));
        return true;
    }
}
