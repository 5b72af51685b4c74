/*
 * Robolectric tests that drive the preference pages of SubSettings the way a user would. Each test
 * opens the activity on one named page, clicks preferences, and answers the dialogs or picker
 * activities those clicks open. It then checks both the value kept in the launcher's settings
 * store and the summary shown on the page. The helpers open, find, click, pick and press wrap the
 * fragment lookup and the dialog handling, and each one that touches the UI idles the main looper
 * so posted work finishes before the next assertion. The store comes from the LauncherAppState
 * singleton, so a value written in one step is seen by every later step of the same test.
 */
package com.zensatia.launcher.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.ShortcutInfo;
import com.zensatia.launcher.LauncherPreferences;
import com.zensatia.launcher.R;
import com.zensatia.launcher.SelectAppActivity;
import com.zensatia.launcher.ShortcutPicker;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubSettingsTest {

  /**
   * Starts SubSettings with the fragment extras set to the nested page class, so "DockSettings"
   * becomes SubSettings$DockSettings. setup() runs create, start and resume, so the page is on
   * screen when this returns. The controller is returned so a test can pause, resume or recreate
   * the activity.
   */
  private static ActivityController<SubSettings> open(String page) {
    Intent start = new Intent(RuntimeEnvironment.getApplication(), SubSettings.class)
        .putExtra(":settings:show_fragment", SubSettings.class.getName() + "$" + page)
        .putExtra(":settings:show_fragment_title", page);
    return Robolectric.buildActivity(SubSettings.class, start).setup();
  }

  /**
   * The page fragment sits in R.id.main_content, and findPreference gives null for a key the page
   * does not define.
   */
  private static Preference find(Activity activity, String key) {
    PreferenceFragment page =
        (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.main_content);
    return page.findPreference(key);
  }

  private static void click(Activity activity, String key) {
    PreferenceFragment page =
        (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.main_content);
    // performClick with the screen runs the same path as a tap, including click listeners and the
    // opening of a list preference's dialog.
    page.findPreference(key).performClick(page.getPreferenceScreen());
    // Without idling, the dialog or handler posted by the click would not exist yet when the next
    // helper looks for it.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Picks an entry of the appcompat list dialog on top. */
  private static void pick(int position) {
    // Only works for the appcompat AlertDialog, and the cast fails for a framework dialog. The
    // grid picker test therefore handles its android.app.AlertDialog by hand.
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    // The row view is passed as null, so the dialog's item listener sees only the position.
    dialog.getListView().performItemClick(null, position, 0);
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Presses a button of the appcompat dialog on top. */
  private static void press(int button) {
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Picks the first row of the picker activity that the page started, and returns its answer. */
  private static Intent firstRow(Activity picker) {
    ListView list = picker.findViewById(android.R.id.list);
    // The ListView has no children until it is measured and laid out, so getChildAt(0) would be
    // null. 480 by 800 is just a size large enough for the first row.
    list.measure(0, 0);
    list.layout(0, 0, 480, 800);
    list.performItemClick(list.getChildAt(0), 0, 0);
    // This is whatever the picker passed to setResult, or null if it set nothing.
    return shadowOf(picker).getResultIntent();
  }

  private static PackageManager pm() {
    return RuntimeEnvironment.getApplication().getPackageManager();
  }

  private static LauncherPreferences prefs() {
    // SubSettings and the test share this one store, so the assertions read what the page wrote.
    return LauncherAppState.getInstance().getSettingsStore();
  }

  @Test
  public void pagesShowSummariesAndDisableProEntriesForFreeUsers() {
    Robolectric.buildActivity(com.zensatia.launcher.LL.class).setup();
    String[] pages = { "DesktopSettings", "DrawerSettings", "DockSettings", "FolderSettings",
        "AppearanceSettings", "GesturesAndKeys", "UnreadCountsSettings", "GeneralSettings",
        "AboutSettings", "BackupRestore" };
    // The page name is the assertion message, so a failure names the page that built no preference
    // screen.
    for (String page : pages) {
      assertNotNull(page, ((PreferenceFragment) open(page).get().getFragmentManager()
          .findFragmentById(R.id.main_content)).getPreferenceScreen());
    }
    SubSettings desktop = open("DesktopSettings").get();
    // These are the summaries expected from a fresh store: a 5 x 4 grid and a Medium margin.
    assertEquals("5 x 4", find(desktop, "desktop_grid").getSummary());
    assertEquals("Medium", find(desktop, "desktop_horizontal_margin").getSummary());
    Preference overlap = find(desktop, "widgets_overlapping");
    // A free user sees a pro-only entry disabled, with the only_for_plus text as its summary.
    assertEquals(desktop.getString(R.string.only_for_plus), overlap.getSummary());
    assertFalse(overlap.isEnabled());
    assertFalse(find(desktop, "swipe_right_open_app").isEnabled());

    SubSettings dock = open("DockSettings").get();
    assertEquals("100%", find(dock, "dock_icon_scale").getSummary());
    assertEquals("5", find(dock, "dock_icons").getSummary());
    SubSettings appearance = open("AppearanceSettings").get();
    assertEquals("48dp", find(appearance, "icon_size").getSummary());
    assertEquals("12sp", find(appearance, "icon_text_size").getSummary());

    SubSettings gestures = open("GesturesAndKeys").get();
    assertEquals("None", find(gestures, "home_button_action").getSummary());
    assertFalse(find(gestures, "pinch_in").isEnabled());
    assertEquals(gestures.getString(R.string.only_for_plus), find(gestures, "pinch_in").getSummary());
  }

  @Test
  public void listChoicesUpdateTheirSummaryAndInfiniteScrollingDisablesSwipeRight() {
    // Infinite scrolling is forced off first so that swipe_right_open_app starts enabled and the
    // later click turns scrolling on.
    prefs().putBoolean("desktop_infinite_scrolling", false);
    SubSettings desktop = open("DesktopSettings").get();
    click(desktop, "desktop_horizontal_margin");
    // Entry 3 is expected to store a margin of 16 and show "Large".
    pick(3);
    assertEquals(16, prefs().getDesktopHorizontalMargin());
    assertEquals("Large", find(desktop, "desktop_horizontal_margin").getSummary());

    assertTrue(find(desktop, "swipe_right_open_app").isEnabled());
    click(desktop, "desktop_infinite_scrolling");
    assertTrue(prefs().isDesktopInfiniteScrolling());
    assertFalse(find(desktop, "swipe_right_open_app").isEnabled());
  }

  @Test
  public void gesturesSetToAppOrShortcutStoreWhatThePickersReturn() {
    ActivityController<SubSettings> controller = open("GesturesAndKeys");
    SubSettings gestures = controller.get();
    click(gestures, "home_button_action");
    // Entry 1 of the action list starts SelectAppActivity for a result.
    pick(1);
    IntentForResult app = shadowOf(gestures).getNextStartedActivityForResult();
    assertEquals(SelectAppActivity.class.getName(), app.intent.getComponent().getClassName());
    // The real picker runs with the same intent, and its first row's answer is what gets delivered
    // back.
    Intent picked = firstRow(Robolectric.buildActivity(SelectAppActivity.class, app.intent).setup().get());
    // Pausing before the result and resuming after it mirrors a real return from another activity.
    controller.pause();
    shadowOf(gestures).receiveResult(app.intent, Activity.RESULT_OK, picked);
    controller.resume();
    assertEquals("APP", prefs().getHomeButtonAction());
    assertEquals("Zensatia Launcher", find(gestures, "home_button_action").getSummary());

    ComponentName creator = new ComponentName("com.example.contacts", "com.example.contacts.Direct");
    // A fake activity that answers ACTION_CREATE_SHORTCUT gives ShortcutPicker a row to show.
    shadowOf(pm()).addActivityIfNotPresent(creator);
    shadowOf(pm()).addIntentFilterForActivity(creator, new IntentFilter(Intent.ACTION_CREATE_SHORTCUT));
    click(gestures, "menu_button_action");
    pick(2);
    IntentForResult list = shadowOf(gestures).getNextStartedActivityForResult();
    assertEquals(ShortcutPicker.class.getName(), list.intent.getComponent().getClassName());
    Intent chosen = firstRow(Robolectric.buildActivity(ShortcutPicker.class, list.intent).setup().get());
    // After the picker answers, the page is expected to start the chosen creator at once, which
    // the next lines check.
    shadowOf(gestures).receiveResult(list.intent, Activity.RESULT_OK, chosen);
    IntentForResult create = shadowOf(gestures).getNextStartedActivityForResult();
    assertEquals(creator, create.intent.getComponent());
    controller.pause();
    // The creator's reply carries a name and an intent, and the name is expected under
    // "<key>_shortcut_name" and as the summary.
    shadowOf(gestures).receiveResult(create.intent, Activity.RESULT_OK, new Intent()
        .putExtra(Intent.EXTRA_SHORTCUT_NAME, "Call Mum")
        .putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_DIAL)));
    controller.resume();
    assertEquals("Call Mum", prefs().getStringValue("menu_button_action_shortcut_name"));
    assertEquals("Call Mum", find(gestures, "menu_button_action").getSummary());

    click(gestures, "home_button_action");
    pick(2);
    // recreate destroys the activity and builds a new one, so the result below reaches a fresh
    // instance.
    controller.recreate(); // turned while the picker is open
    // callOnActivityResult bypasses the record of started activities, so request code 3 is given
    // by hand. The new instance must still store the shortcut under home_button_action.
    shadowOf(controller.get()).callOnActivityResult(3, Activity.RESULT_OK, new Intent()
        .putExtra(Intent.EXTRA_SHORTCUT_NAME, "Torch")
        .putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent("torch")));
    assertEquals("Torch", prefs().getStringValue("home_button_action_shortcut_name"));
  }

  @Test
  public void folderPreviewBackgroundTurnsBlackOrSavesThePickedImage() throws Exception {
    SubSettings folder = open("FolderSettings").get();
    click(folder, "preview_background");
    // Entry 1 sets the preview colour to black.
    pick(1);
    assertEquals(Color.BLACK, prefs().getFolderPreviewColor());
    assertEquals("Black", find(folder, "preview_background").getSummary());

    click(folder, "preview_background");
    pick(2);
    IntentForResult chooser = shadowOf(folder).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
    // A real 8 by 8 PNG file is written so the page has an image it can decode and copy.
    File image = File.createTempFile("picked", ".png");
    ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB), "png", image);
    shadowOf(folder).receiveResult(chooser.intent, Activity.RESULT_OK,
        new Intent().setData(Uri.fromFile(image)));
    // The picked image is expected as a non-empty copy at files/images/custom_folder_bg.png.
    assertTrue(new File(folder.getFilesDir(), "images/custom_folder_bg.png").length() > 0);
    // Once an image is saved, the stored preview colour is expected to be white.
    assertEquals(Color.WHITE, prefs().getFolderPreviewColor());
  }

  @Test
  public void theIconPackChooserStoresThePickedPack() {
    ResolveInfo pack = new ResolveInfo();
    // loadLabel returns nonLocalizedLabel when it is set, so the pack shows as "Neon Icons"
    // without any resources.
    pack.nonLocalizedLabel = "Neon Icons";
    pack.activityInfo = new ActivityInfo();
    pack.activityInfo.packageName = "com.example.icons";
    pack.activityInfo.name = "com.example.icons.Pick";
    // Registering the pack for the ADW pick-icon action puts it into the chooser at index 1, after
    // the default entry.
    shadowOf(pm()).addResolveInfoForIntent(new Intent("org.adw.launcher.icons.ACTION_PICK_ICON"), pack);
    SubSettings appearance = open("AppearanceSettings").get();
    // With no pack chosen, the summary is the launcher's own name.
    assertEquals("Zensatia Launcher", find(appearance, "icon_pack").getSummary());
    click(appearance, "icon_pack");
    pick(1);
    assertEquals("adw_icons", prefs().getIconPackType());
    assertEquals("com.example.icons", prefs().getIconPackPackage());
    assertEquals("Neon Icons", prefs().getIconPackName());
    assertEquals("Neon Icons", find(appearance, "icon_pack").getSummary());
  }

  @Test
  public void setDefaultLauncherOpensTheHomeChooserWithHomeResetOnlyAroundIt() {
    SubSettings general = open("GeneralSettings").get();
    assertEquals("Zensatia Launcher", find(general, "set_default_launcher").getSummary());
    ComponentName homeReset = new ComponentName(general, "com.zensatia.launcher.HomeReset");
    // A one-element array lets the anonymous monitor write a result back. The value -1 means the
    // monitor never ran.
    int[] stateWhileStarting = {-1};
    // The monitor runs when the page starts the home chooser and records HomeReset's state at that
    // moment. Returning null lets the start go ahead.
    InstrumentationRegistry.getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
      @Override
      public Instrumentation.ActivityResult onStartActivity(Intent intent) {
        stateWhileStarting[0] = pm().getComponentEnabledSetting(homeReset);
        return null;
      }
    });
    click(general, "set_default_launcher");
    Intent home = shadowOf(general).getNextStartedActivity();
    assertEquals(Intent.ACTION_MAIN, home.getAction());
    assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    // HomeReset must be enabled while the chooser starts and disabled again afterwards, as the
    // next assertion checks.
    assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, stateWhileStarting[0]);
    assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm().getComponentEnabledSetting(homeReset));
  }

  @Test
  public void backupRestoreAndResetOfTheSettingsAndTheDesktop() {
    // AsyncTasks run inline, so each backup or restore has finished before the following
    // assertion.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    // Marking external storage as mounted lets the backup code write its files.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    SubSettings backup = open("BackupRestore").get();
    click(backup, "pref_restore_settings");
    // Restoring before any backup exists only shows the no_backup_error toast.
    assertEquals(backup.getString(R.string.no_backup_error), ShadowToast.getTextOfLatestToast());

    prefs().setDesktopGrid("6 x 5");
    click(backup, "pref_backup_settings");
    press(DialogInterface.BUTTON_POSITIVE);
    // The grid is changed after the backup so the restore has something to undo and bring back to
    // 6 x 5.
    prefs().setDesktopGrid("10 x 10");
    click(backup, "pref_restore_settings");
    pick(0);
    press(DialogInterface.BUTTON_POSITIVE);
    assertEquals("6 x 5", prefs().getDesktopGrid());
    // Reset is expected to bring the grid back to the 5 x 4 default.
    click(backup, "pref_reset_settings");
    press(DialogInterface.BUTTON_POSITIVE);
    assertEquals("5 x 4", prefs().getDesktopGrid());

    ShortcutInfo item = new ShortcutInfo();
    LauncherModel.addItemToDatabase(backup, item, -100, 0, 0, 0);
    click(backup, "pref_backup_shortcuts");
    press(DialogInterface.BUTTON_POSITIVE);
    // A second row is added after the backup, so restoring must leave the favorites table with
    // just the one backed-up row.
    LauncherModel.addItemToDatabase(backup, new ShortcutInfo(), -100, 0, 1, 0);
    click(backup, "pref_restore_shortcuts");
    pick(0);
    press(DialogInterface.BUTTON_POSITIVE);
    assertEquals(backup.getString(R.string.backup_done), ShadowToast.getTextOfLatestToast());
    assertEquals(1, DatabaseUtils.queryNumEntries(
        LauncherAppState.getInstance().getDatabase().getReadableDatabase(), "favorites"));
  }

  @Test
  public void gridPickerStoresRowsAndColumnsUnderItsKeyOnlyWhenSaved() {
    SubSettings drawer = open("DrawerSettings").get();
    click(drawer, "drawer_landscape_grid");
    // This picker uses the framework AlertDialog, so the pick and press helpers cannot be used
    // here.
    android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("Rows: 4", ((TextView) dialog.findViewById(R.id.desc_rows)).getText().toString());
    ((SeekBar) dialog.findViewById(R.id.seekbar_rows)).setProgress(4);
    ((SeekBar) dialog.findViewById(R.id.seekbar_columns)).setProgress(2);
    // The label shows progress plus 3, so progress 4 gives "Rows: 7". Column progress 2 likewise
    // gives 5 columns.
    assertEquals("Rows: 7", ((TextView) dialog.findViewById(R.id.desc_rows)).getText().toString());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The pair is stored as one "rows x columns" string, and the rows and columns getters read it
    // back as 7 and 5.
    assertEquals("7 x 5", prefs().getDrawerLandscapeGrid());
    assertEquals(7, prefs().getDrawerLandscapeGridRows());
    assertEquals(5, prefs().getDrawerLandscapeGridColumns());
    assertEquals("7 x 5", find(drawer, "drawer_landscape_grid").getSummary());

    click(drawer, "drawer_landscape_grid");
    dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
    ((SeekBar) dialog.findViewById(R.id.seekbar_rows)).setProgress(0);
    // Cancelling discards the row change, so the stored rows stay 7.
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(7, prefs().getDrawerLandscapeGridRows());
    // The desktop grid rows still read -1, showing the picker wrote only under its own key.
    assertEquals(-1, prefs().getDesktopGridRows());
  }
}
