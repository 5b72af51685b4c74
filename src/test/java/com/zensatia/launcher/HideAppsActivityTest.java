/*
 * Tests HideAppsActivity against two fake apps installed through TestApps, with Mail already in
 * the stored hidden set before each test. The first test reads the checkbox rows, launches an app
 * from its icon and cancels through menu item 1. The second ticks Maps, saves through menu item 2,
 * destroys the activity and reads the set back through a fresh LauncherPreferences.
 * LauncherAppState.appsChanged tells whether a save happened.
 */
package com.zensatia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.widget.CheckBox;
import android.widget.ListView;

import com.android.launcher3.LauncherAppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class HideAppsActivityTest {
  private ComponentName mail;
  private ComponentName maps;

  @Before
  public void installApps() {
    mail = TestApps.installApp("com.example.mail.Inbox", "Mail");
    maps = TestApps.installApp("com.example.maps.Map", "Maps");
    // The hidden set holds flattened ComponentName strings ("package/class"), so the assertions
    // compare against flattenToString values.
    LauncherAppState.getInstance().getSettingsStore()
        .setHiddenApps(Collections.singleton(mail.flattenToString()));
  }

  /**
   * Finds the app_checked CheckBox in the row view at the given child position of the list.
   */
  private static CheckBox box(ListView list, int row) {
    return (CheckBox) list.getChildAt(row).findViewById(R.id.app_checked);
  }

  @Test
  public void showsTheHiddenAppsCheckedCancelStoresNothingAndAnIconTapLaunches() {
    HideAppsActivity activity = Robolectric.buildActivity(HideAppsActivity.class).setup().get();
    ListView list = (ListView) activity.findViewById(android.R.id.list);
    // Sorted by label: Mail, Maps, the launcher itself.
    assertTrue(box(list, 0).isChecked());
    assertFalse(box(list, 1).isChecked());

    list.getChildAt(1).findViewById(R.id.app_icon).performClick();
    assertEquals(maps, shadowOf(activity).getNextStartedActivity().getComponent());

    // Maps is ticked before the cancel, so the test shows that cancel drops a real edit and not
    // just an unchanged set.
    box(list, 1).performClick();
    assertTrue(box(list, 1).isChecked());
    shadowOf(activity).clickMenuItem(1);
    assertTrue(activity.isFinishing());
    assertEquals(Collections.singleton(mail.flattenToString()),
        LauncherAppState.getInstance().getSettingsStore().getHiddenApps());
    assertFalse(LauncherAppState.getInstance().appsChanged);
  }

  @Test
  public void theSetSavedIsReadBackByLauncherPreferencesAfterTheActivityIsGone() {
    ActivityController<HideAppsActivity> controller =
        Robolectric.buildActivity(HideAppsActivity.class).setup();
    ListView list = (ListView) controller.get().findViewById(android.R.id.list);
    // A click on the row itself checks the box. With Mail already hidden, this gives the
    // two-element set asserted at the end.
    shadowOf(list).performItemClick(1);
    shadowOf(controller.get()).clickMenuItem(2);
    assertTrue(controller.get().isFinishing());
    assertTrue(LauncherAppState.getInstance().appsChanged);
    // Running the activity to destroyed shows that the saved set outlives it, because it is read
    // from storage by a new LauncherPreferences.
    controller.pause().stop().destroy();

    assertEquals(new TreeSet<String>(Arrays.asList(mail.flattenToString(), maps.flattenToString())),
        new LauncherPreferences(RuntimeEnvironment.getApplication()).getHiddenApps());
  }
}
