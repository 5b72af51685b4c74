/*
 * Checks the folder item picker against the model and its database. Two apps are installed, and a
 * folder holding a shortcut to the first app is saved and placed in the shared state for editing.
 * The list starts with that app checked. Toggling both rows and saving leaves the folder with only
 * the second app, and the favorites table then holds exactly one row in that folder: the new
 * shortcut.
 */
package com.zensatia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.database.Cursor;
import android.widget.CheckBox;
import android.widget.ListView;

import com.android.launcher3.AppInfo;
import com.android.launcher3.FolderInfo;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.ShortcutInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FolderItemsActivityTest {

  @Test
  public void checksTheFolderAppsAndSaveAddsTheNewAndDeletesTheUnchecked() {
    TestApps.installApp("com.example.mail.Inbox", "Mail");
    ComponentName maps = TestApps.installApp("com.example.maps.Map", "Maps");
    LauncherAppState state = LauncherAppState.getInstance();
    FolderInfo folder = new FolderInfo();
    // The folder is saved first so that its id exists before the shortcut is saved with that id as
    // its container.
    LauncherModel.addItemToDatabase(null, folder, -100, 0, 1, 1);
    // Entry 0 of the model's app list is the app the picker is expected to show checked in its
    // first row.
    AppInfo mail = state.getModel().allAppsList.data.get(0);
    ShortcutInfo inFolder = mail.makeShortcut();
    folder.add(inFolder);
    LauncherModel.addItemToDatabase(null, inFolder, folder.id, 0, 0, 0);
    state.editingItem = folder;

    FolderItemsActivity activity =
        Robolectric.buildActivity(FolderItemsActivity.class).setup().get();
    ListView list = (ListView) activity.findViewById(android.R.id.list);
    assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.app_checked)).isChecked());
    assertFalse(((CheckBox) list.getChildAt(1).findViewById(R.id.app_checked)).isChecked());
    shadowOf(list).performItemClick(0);
    shadowOf(list).performItemClick(1);
    // Menu item 2 saves the picks: the now-unchecked shortcut is removed and the newly checked app
    // is added as a shortcut.
    shadowOf(activity).clickMenuItem(2);

    assertEquals(1, folder.contents.size());
    ShortcutInfo added = folder.contents.get(0);
    assertEquals(maps.flattenToString(), added.getKey());
    // Querying by container shows that the removed shortcut's row is gone from the database as
    // well, not only from folder.contents.
    Cursor c = state.getDatabase().getReadableDatabase().rawQuery(
        "SELECT _id FROM favorites WHERE container=?", new String[] {String.valueOf(folder.id)});
    assertEquals(1, c.getCount());
    c.moveToFirst();
    assertEquals(added.id, c.getLong(0));
    c.close();
  }
}
