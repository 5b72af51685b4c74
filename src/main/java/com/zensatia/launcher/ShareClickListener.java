package com.zensatia.launcher;

import android.content.Intent;
import android.preference.Preference;

/**
 * Shares a link to this app's store page.
 */
class ShareClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    ShareClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text,
                "http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        SettingsActivity.startActivitySafely(activity, Intent.createChooser(intent, pref.getTitle()));
        return true;
    }
}
