package com.zensatia.launcher;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

/**
 * Opens the notifier's settings when it is installed, its store page otherwise.
 */
class NotifierClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    NotifierClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        Intent intent;
        if (SettingsActivity.isInstalled(activity, "com.mobint.notifier")) {
            intent = new Intent();
            intent.setClassName("com.mobint.notifier", "com.mobint.notifier.SettingsActivity");
        } else {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.mobint.notifier"));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SettingsActivity.startActivitySafely(activity, intent);
        return true;
    }
}
