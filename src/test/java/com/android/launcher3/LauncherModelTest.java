/*
 * Checks the launcher database round trip on LauncherAppState's favorites table. Two items are
 * added and the table is exported to a file. One item is then deleted, and importing the file
 * brings back both rows in their old order.
 */
package com.android.launcher3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LauncherModelTest {

  /**
   * Encodes each favorites row as title@container,cellX; in _id order, so one string comparison
   * checks both the content and the insert order.
   */
  private static String titles() {
    Cursor c = LauncherAppState.getInstance().getDatabase().getReadableDatabase()
        .rawQuery("SELECT title, container, cellX FROM favorites ORDER BY _id", null);
    String s = "";
    while (c.moveToNext()) {
      s += c.getString(0) + "@" + c.getLong(1) + "," + c.getInt(2) + ";";
    }
    c.close();
    return s;
  }

  @Test
  public void theDatabaseAddsDeletesExportsAndImportsItems() {
    AppInfo app = new AppInfo(new ComponentName("a.b", "a.b.C"), "Mail", null);
    ShortcutInfo mail = app.makeShortcut();
    ShortcutInfo maps = app.makeShortcut();
    maps.title = "Maps";
    // Both shortcuts come from one AppInfo. The third and fifth arguments show up as container and
    // cellX, so 7 and 2 give Mail@7,2.
    LauncherModel.addItemToDatabase(null, mail, 7, 0, 2, 3);
    LauncherModel.addItemToDatabase(null, maps, 7, 0, 4, 0);
    assertEquals("Mail@7,2;Maps@7,4;", titles());

    File backup = new File(RuntimeEnvironment.getApplication().getCacheDir(), "launcher.bak");
    assertTrue(LauncherAppState.getInstance().getDatabase().exportTo(backup));
    LauncherModel.deleteItemFromDatabase(null, mail);
    assertEquals("Maps@7,4;", titles());

    // Import replaces the current rows rather than adding to them: Maps is not doubled, and Mail
    // sorts first again by _id.
    assertTrue(LauncherAppState.getInstance().getDatabase().importFrom(backup));
    assertEquals("Mail@7,2;Maps@7,4;", titles());
  }
}
