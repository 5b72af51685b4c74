/*
 * On a click, hands off to SubSettings.showRateDialog and returns true to mark the click as
 * handled.
 */
package com.zensatia.launcher.settings;

import android.preference.Preference;

/** Shows the rate dialog. */
class RateAppClickListener implements Preference.OnPreferenceClickListener {
    final SubSettings settings;
    RateAppClickListener(SubSettings settings){
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        settings.showRateDialog();
        return true;
    }
}
