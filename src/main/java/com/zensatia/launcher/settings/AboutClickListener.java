/*
 * On a click, starts a view intent for the store page of this app's own package through
 * SubSettings.startActivitySafely.
 */
package com.zensatia.launcher.settings;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

/** The About entry opens this app's store page. */
class AboutClickListener implements Preference.OnPreferenceClickListener {
    final SubSettings settings;
    AboutClickListener(SubSettings settings){
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        settings.startActivitySafely(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + settings.getPackageName())));
        // Returning true marks the click as handled.
        return true;
    }
}
