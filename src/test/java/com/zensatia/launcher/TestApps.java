/*
 * Registers activities in Robolectric's package manager so that intent queries in tests find them.
 * install adds the component if absent, sets its label and adds one filter with the given action
 * and category. installApp uses the MAIN action with the LAUNCHER category.
 */
package com.zensatia.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;

import org.robolectric.RuntimeEnvironment;

/** Installs an app's activity, with a label and an intent filter, in Robolectric's package manager. */
final class TestApps {
  private TestApps() {
  }

  static ComponentName install(String cls, String label, String action, String category) {
    // The package is everything before the last dot, so "com.example.mail.Inbox" gives
    // "com.example.mail". A name without a dot makes substring throw.
    ComponentName cn = new ComponentName(cls.substring(0, cls.lastIndexOf('.')), cls);
    org.robolectric.shadows.ShadowPackageManager pm =
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    ActivityInfo info = pm.addActivityIfNotPresent(cn);
    info.nonLocalizedLabel = label;
    IntentFilter filter = new IntentFilter(action);
    filter.addCategory(category);
    pm.addIntentFilterForActivity(cn, filter);
    return cn;
  }

  static ComponentName installApp(String cls, String label) {
    return install(cls, label, "android.intent.action.MAIN", "android.intent.category.LAUNCHER");
  }
}
