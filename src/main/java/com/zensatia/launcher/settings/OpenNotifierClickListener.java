/*
 * When the preference is clicked, opens the settings activity of a companion notifier package if
 * that package is installed. Otherwise it opens the package's store details page. Both intents are
 * started from SubSettings, and any launch error is shown as a toast.
 */
package com.zensatia.launcher.settings;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.widget.Toast;

class OpenNotifierClickListener implements Preference.OnPreferenceClickListener {
    final SubSettings settings;
    OpenNotifierClickListener(SubSettings settings){
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        try {
            // SubSettings decides whether the package is installed, and that choice picks one of
            // the two intents.
            if (settings.isPackageInstalled("com.mobint.notifier")) {
                Intent intent = new Intent();
                intent.setClassName("com.mobint.notifier", "com.mobint.notifier.SettingsActivity");
                // NEW_TASK lets the other package's activity start in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                settings.startActivity(intent);
            } else {
                // With the package missing, a VIEW intent on the store's web details address lets
                // the system choose a handler.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.mobint.notifier"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                settings.startActivity(intent);
            }
            return true;
        } catch (Exception e) {
            // A launch failure, such as no activity that can handle the intent, shows a plain
            // toast, and the click is still reported as handled.
            Toast.makeText(settings, "error", Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
