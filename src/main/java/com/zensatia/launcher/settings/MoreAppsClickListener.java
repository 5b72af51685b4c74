/*
 * On a click, starts a view intent for a store search by publisher through
 * SubSettings.startActivitySafely.
 */
package com.zensatia.launcher.settings;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

/** Opens the store's list of the maker's apps. */
class MoreAppsClickListener implements Preference.OnPreferenceClickListener {
    final SubSettings settings;
    MoreAppsClickListener(SubSettings settings){
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        settings.startActivitySafely(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/search?q=pub:Zensatia")));
        // Returning true marks the click as handled.
        return true;
    }
}
