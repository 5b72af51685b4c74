/*
 * Tests the list of launcher actions offered as shortcuts, and ShortcutActions.matchesAction,
 * which recognises the intents those shortcuts carry. Each row is a TextView with a left compound
 * drawable. A pick sets RESULT_OK with the shortcut name, an icon resource and a launch intent.
 * The second test shows which parts of that launch intent a match requires.
 */
package com.zensatia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherShortcutsActivityTest {

  @Test
  public void listsTheFiveActionsWithIconsAndATapReturnsAShortcutThatMatchesItsAction() {
    LauncherShortcutsActivity activity =
        Robolectric.buildActivity(LauncherShortcutsActivity.class).setup().get();
    ListView list = (ListView) activity.findViewById(android.R.id.list);
    String labels = "";
    for (int i = 0; i < list.getChildCount(); i++) {
      TextView row = (TextView) list.getChildAt(i);
      labels += row.getText() + ";";
      // Index 0 of getCompoundDrawables is the left drawable, so every label must have its icon
      // beside it.
      assertNotNull(row.getCompoundDrawables()[0]);
    }
    assertEquals("Drawer;Edit mode;Notifications;Recent apps;Settings;", labels);

    // Position 2 is Notifications in the alphabetical order asserted above.
    shadowOf(list).performItemClick(2);
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    Intent result = shadowOf(activity).getResultIntent();
    assertEquals("Notifications", result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
    Intent.ShortcutIconResource icon =
        result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
    assertEquals("com.zensatia.launcher:drawable/ic_notifications", icon.resourceName);
    Intent launch = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
    assertTrue(ShortcutActions.matchesAction(launch, "NOTIFICATIONS"));
    assertFalse(ShortcutActions.matchesAction(launch, "DRAWER"));
  }

  @Test
  public void matchesActionNeedsTheActionTheLauncherComponentAndTheActionExtra() {
    // A match needs all three: the "com.zensatia.launcher.ACTION" action, the LL component and the
    // "ACTION" extra. Each assertion below changes one of them on a copy, and a null intent is
    // rejected.
    Intent good = new Intent("com.zensatia.launcher.ACTION")
        .setClass(RuntimeEnvironment.getApplication(), LL.class).putExtra("ACTION", "SETTINGS");
    assertTrue(ShortcutActions.isSettings(good));
    assertFalse(ShortcutActions.isSettings(new Intent(good).setAction(Intent.ACTION_MAIN)));
    assertFalse(ShortcutActions.isSettings(
        new Intent(good).setClass(RuntimeEnvironment.getApplication(), ShortcutPicker.class)));
    assertFalse(ShortcutActions.isSettings(new Intent(good).putExtra("ACTION", "DRAWER")));
    assertFalse(ShortcutActions.isSettings(null));
  }
}
