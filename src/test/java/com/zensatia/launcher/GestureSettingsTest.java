/*
 * Checks that GestureSettings.clearGestures(id) deletes only the preference keys built from a
 * gesture prefix, a field part and that id. Every prefix and field pair is stored for ids 7 and 8
 * in the default shared preferences. After 7 is cleared, exactly the id-8 keys must remain, and
 * the tap of 7 must read back as the default "OPEN".
 */
package com.zensatia.launcher;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class GestureSettingsTest {

  @Test
  public void clearGesturesRemovesEveryKeyOfOneIdAndNoneOfAnother() {
    GestureSettings settings = new GestureSettings(RuntimeEnvironment.getApplication());
    Set<String> kept = new TreeSet<String>();
    // The empty field gives the bare keys, such as "tap_7", next to "tap_app_7" and the others.
    for (String gesture : new String[] {"tap_", "swipe_up_", "swipe_down_"}) {
      for (String field : new String[] {"", "app_", "component_", "intent_", "shortcut_name_",
          "shortcut_intent_"}) {
        settings.setSetting(gesture + field + 7, "x");
        settings.setSetting(gesture + field + 8, "y");
        kept.add(gesture + field + 8);
      }
    }
    settings.clearGestures(7);
    SharedPreferences prefs =
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    // Both sides are TreeSets, so the key order in storage does not matter, and any extra key left
    // behind fails the test.
    assertEquals(kept, new TreeSet<String>(prefs.getAll().keySet()));
    assertEquals("OPEN", settings.getTap(7));
  }
}
