/*
 * On a click, builds a plain-text send intent whose text is the share_text string formatted with
 * the store link for this app's package.
 */
package com.zensatia.launcher.settings;

import android.content.Intent;
import android.preference.Preference;

import com.zensatia.launcher.R;

/** Shares a link to this app's store page. */
class ShareAppClickListener implements Preference.OnPreferenceClickListener {
    final SubSettings settings;
    ShareAppClickListener(SubSettings settings){
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, settings.getString(R.string.share_text,
                "http://play.google.com/store/apps/details?id=" + settings.getPackageName()));
        // The chooser, titled with the preference title, lets the user pick the target app each
        // time.
        settings.startActivitySafely(Intent.createChooser(intent, pref.getTitle()));
        return true;
    }
}
