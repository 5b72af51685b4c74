/*
 * Exercises BackupManager end to end under Robolectric. A real preferences file is written through
 * the default shared preferences, backed up under a name, overwritten on disk and then restored
 * byte for byte before being cleared. The test also checks that the settings listing ignores
 * directories, that a database export shows up in the data listing and imports back, and that
 * importing an absent name fails.
 */
package com.zensatia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BackupManagerTest {

  @Test
  public void copiesThePreferencesAndTheDatabaseBothWaysAndListsOnlyFiles() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    BackupManager manager = new BackupManager(context);
    // Before any backup the listing is empty, so a fresh store starts with no settings files.
    assertEquals(Collections.emptyList(), manager.listSettingsFiles());
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("a", "1").commit();
    File prefs = new File(context.getFilesDir().getParentFile(),
        "shared_prefs/" + context.getPackageName() + "_preferences.xml");
    byte[] saved = Files.readAllBytes(prefs.toPath());

    assertTrue(manager.backupPreferences("one"));
    // A directory created next to the backup must not be listed; only the "one" file is expected.
    new File(Environment.getExternalStorageDirectory(), "Android/data/LollipopLauncher/settings/dir")
        .mkdirs();
    assertEquals(Collections.singletonList("one"), manager.listSettingsFiles());
    Files.write(prefs.toPath(), new byte[] { 1 });
    // Restoring a name that was never backed up still reports true, unlike importFile with an
    // absent name below.
    assertTrue(manager.restorePreferences("missing"));
    assertTrue(manager.restorePreferences("one"));
    assertTrue(Arrays.equals(saved, Files.readAllBytes(prefs.toPath())));
    manager.clearPreferences();
    assertFalse(prefs.exists());

    assertTrue(manager.exportFile("db"));
    assertEquals(Collections.singletonList("db"), manager.listDataFiles());
    assertTrue(manager.importFile("db"));
    assertFalse(manager.importFile("missing"));
  }
}
