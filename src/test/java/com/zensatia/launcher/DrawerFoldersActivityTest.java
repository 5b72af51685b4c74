/*
 * Tests the drawer folder list, its setup screen and DrawerFolderSettings, reached through the
 * LauncherAppState singleton. Helpers install three launchable apps and seed folders directly in
 * the store. The list starts the setup screen for a result, and each test builds that screen from
 * the started intent and passes its result back by hand through receiveResult before checking the
 * list and the store. Further tests cover deletion behind a confirmation dialog, the hint shown
 * for an empty name, and how the settings keep per-folder keys in shared preferences and reload
 * them in a new instance.
 */
package com.zensatia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.launcher3.AppInfo;
import com.android.launcher3.LauncherAppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DrawerFoldersActivityTest {
  /**
   * Keys are in flattened package/class form so that installApps can turn them back into
   * components with ComponentName.unflattenFromString.
   */
  private static final String A = "app.a/app.a.Main";
  private static final String B = "app.b/app.b.Main";
  private static final String C = "app.c/app.c.Main";

  private static Set<String> set(String... items) {
    return new HashSet<String>(Arrays.asList(items));
  }

  private DrawerFolderSettings store() {
    return LauncherAppState.getInstance().folderSettings;
  }

  /**
   * Registers A, B and C as activities with a MAIN intent filter in the LAUNCHER category, so they
   * appear as installed launchable apps.
   */
  private void installApps() {
    Application app = RuntimeEnvironment.getApplication();
    for (String key : new String[] {A, B, C}) {
      ComponentName component = ComponentName.unflattenFromString(key);
      IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
      filter.addCategory(Intent.CATEGORY_LAUNCHER);
      shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
      shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }
  }

  /**
   * Writes a folder straight into the shared store, bypassing the screens, so a test can start
   * from folders that already exist; the folder is added before its name and items are set under
   * that id.
   */
  private void storeFolder(String id, String name, String... items) {
    store().addFolder(id);
    store().setFolderName(id, name);
    store().setFolderItems(id, set(items));
  }

  private DrawerFoldersActivity startList() {
    return Robolectric.buildActivity(DrawerFoldersActivity.class).setup().get();
  }

  /**
   * The list activity gives its list no id, so the first child of the content view is taken to be
   * the ListView.
   */
  private static ListView listOf(Activity activity) {
    return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
  }

  /**
   * Builds a fresh row from the adapter instead of reading a laid-out child, so rows can be read
   * and clicked without measuring the list.
   */
  private static View row(DrawerFoldersActivity list, int position) {
    return list.adapter.getView(position, null, listOf(list));
  }

  private static String rowTitle(DrawerFoldersActivity list, int position) {
    return ((TextView) row(list, position).findViewById(R.id.title)).getText().toString();
  }

  /**
   * Finds the row by scanning the setup screen's items for the matching key rather than relying on
   * a fixed position, then clicks it.
   */
  private static void check(FolderSetupActivity setup, String key) {
    for (int i = 0; i < setup.items.size(); i++) {
      if (((AppInfo) setup.items.get(i)).getKey().equals(key)) {
        shadowOf((ListView) setup.findViewById(android.R.id.list)).performItemClick(i);
      }
    }
  }

  @Test
  public void addingAFolderNamesItAndStoresTheCheckedApps() {
    installApps();
    DrawerFoldersActivity list = startList();
    // Menu item 1 starts the setup screen for a new folder; its started intent is reused to build
    // that screen directly.
    shadowOf(list).clickMenuItem(1);
    Intent started = shadowOf(list).getNextStartedActivityForResult().intent;
    FolderSetupActivity setup = Robolectric.buildActivity(FolderSetupActivity.class, started).setup().get();
    ((EditText) setup.findViewById(R.id.folder_name)).setText("Games");
    check(setup, A);
    check(setup, C);
    // Menu item 2 saves and finishes the setup screen; its result code and intent are then
    // delivered to the list.
    shadowOf(setup).clickMenuItem(2);
    assertTrue(setup.isFinishing());
    shadowOf(list).receiveResult(started, shadowOf(setup).getResultCode(), shadowOf(setup).getResultIntent());

    assertEquals(1, list.adapter.getCount());
    assertEquals("Games", rowTitle(list, 0));
    // The test never supplies the new folder's id, so it is read from the list and then checked
    // against the store.
    String id = list.folders.get(0).folderId;
    assertEquals(set(id), store().getFolderList());
    assertEquals("Games", store().getFolderName(id));
    assertEquals(set(A, C), store().getFolderItems(id));
  }

  @Test
  public void tappingAFolderEditsItWithoutTheAppsOfOtherFolders() {
    installApps();
    storeFolder("work", "Work", A);
    storeFolder("other", "Other", B);
    DrawerFoldersActivity list = startList();
    // List order is not assumed: with two folders, if entry 0 is not "work" then "work" is at
    // position 1.
    int position = list.folders.get(0).folderId.equals("work") ? 0 : 1;
    shadowOf(listOf(list)).performItemClick(position);
    Intent started = shadowOf(list).getNextStartedActivityForResult().intent;
    assertEquals("work", started.getStringExtra(FolderSetupActivity.EXTRA_ID));

    FolderSetupActivity setup = Robolectric.buildActivity(FolderSetupActivity.class, started).setup().get();
    assertEquals("Work", setup.getTitle().toString());
    assertEquals("Work", ((EditText) setup.findViewById(R.id.folder_name)).getText().toString());
    Set<String> offered = new HashSet<String>();
    for (Object app : setup.items) {
      offered.add(((AppInfo) app).getKey());
    }
    // A and C are offered because no other folder holds them, while B belongs to "other" and is
    // left out; only A, already in this folder, starts checked.
    assertTrue(offered.containsAll(set(A, C)));
    assertFalse(offered.contains(B));
    assertEquals(Boolean.TRUE, setup.checkStates.get(A));
    assertEquals(Boolean.FALSE, setup.checkStates.get(C));
  }

  @Test
  public void deletingAFolderAsksFirst() {
    storeFolder("work", "Work", A);
    DrawerFoldersActivity list = startList();
    row(list, 0).findViewById(R.id.delete_button).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(1, list.adapter.getCount());
    assertEquals(set("work"), store().getFolderList());
    assertFalse(LauncherAppState.getInstance().settingsChanged);

    row(list, 0).findViewById(R.id.delete_button).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(0, list.adapter.getCount());
    assertTrue(store().getFolderList().isEmpty());
    // After removal, looking up the name of the deleted id gives the empty string instead of the
    // old name.
    assertEquals("", store().getFolderName("work"));
    assertTrue(LauncherAppState.getInstance().settingsChanged);
  }

  @Test
  public void anUnnamedFolderShowsTheHint() {
    // The folder is stored with an empty name and no items; its row title falls back to the hint
    // string.
    storeFolder("nameless", "");
    DrawerFoldersActivity list = startList();
    assertEquals(list.getString(R.string.folder_hint_text), rowTitle(list, 0));
  }

  @Test
  public void folderSettingsKeepEachFolderApartAndSurviveANewStore() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(app);
    DrawerFolderSettings settings = new DrawerFolderSettings(app, shared);
    settings.addFolder("f1");
    settings.setFolderName("f1", "One");
    settings.setFolderItems("f1", set("a", "b"));
    settings.addFolder("f2");
    settings.setFolderItems("f2", set("b", "c"));
    settings.addFolder("f3");
    settings.setFolderItems("f3", set("d"));
    // Items of every other folder are merged: f2 gives b and c, f3 gives d, and b stays even
    // though f1 also holds it, giving {b, c, d}.
    assertEquals(set("b", "c", "d"), settings.getItemsExcludingFolder("f1"));

    settings.removeFolder("f1");
    // Removing a folder also deletes its name and items keys, whose names end with the folder id.
    assertFalse(shared.contains("drawer_folder_name_f1"));
    assertFalse(shared.contains("drawer_folder_items_f1"));
    // A second instance over the same preferences reloads the folder list and the items, so the
    // state lives in shared preferences and not only in memory.
    DrawerFolderSettings again = new DrawerFolderSettings(app, shared);
    assertEquals(set("f2", "f3"), again.getFolderList());
    assertEquals(set("b", "c"), again.getFolderItems("f2"));
    again.addFolder("f4");
    // Reading the preferences XML from disk shows that the folder list change was written out,
    // with f4 present and f1 gone.
    String onDisk = new String(Files.readAllBytes(new File(app.getDataDir(),
        "shared_prefs/" + app.getPackageName() + "_preferences.xml").toPath()), "UTF-8");
    assertTrue(onDisk.contains("<string>f4</string>"));
    assertFalse(onDisk.contains("<string>f1</string>"));
  }
}
