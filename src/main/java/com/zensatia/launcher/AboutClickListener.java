package com.zensatia.launcher;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

/**
 * The About entry opens this app's store page.
 */
class AboutClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    AboutClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        SettingsActivity.startActivitySafely(activity, new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        return true;
    }
}
