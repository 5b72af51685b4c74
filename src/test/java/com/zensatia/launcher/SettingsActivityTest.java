/*
 * Tests SettingsActivity, a PreferenceActivity with headers, for a user without the plus version.
 * Helpers find a header, tap list items through Robolectric's ListView shadow, open a header's
 * page, and reach that page's PreferenceFragment and preferences by key resource. The tests cover
 * plus-only preferences shown disabled, the app and shortcut pickers a gesture preference starts,
 * and how their results are stored. They also cover the pro check against package signatures, the
 * upgrade and exit headers, and the icon pack dialog.
 */
package com.zensatia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceFragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity.Header;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.iconpack.AdwIconPacks;
import com.android.launcher3.LauncherAppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

  private static SettingsActivity start() {
    return Robolectric.buildActivity(SettingsActivity.class).setup().get();
  }

  /**
   * Matches either Header.id or Header.titleRes, so the helper takes both R.id header ids and
   * R.string titles; it returns null when nothing matches.
   */
  private static Header header(SettingsActivity activity, int id) {
    ListAdapter adapter = activity.getListAdapter();
    for (int i = 0; i < adapter.getCount(); i++) {
      if (((Header) adapter.getItem(i)).id == id || ((Header) adapter.getItem(i)).titleRes == id) {
        return (Header) adapter.getItem(i);
      }
    }
    return null;
  }

  /** Taps the item of the list and returns the intent it started. */
  private static Intent tap(Activity activity, ListView list, Object item) {
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      // Items are compared by reference, so item must come from this same adapter. If none
      // matches, nothing is clicked and the result is just the next unconsumed started intent,
      // possibly null.
      if (list.getAdapter().getItem(i) == item) {
        shadowOf(list).performItemClick(i);
      }
    }
    return shadowOf(activity).getNextStartedActivity();
  }

  /** Taps a header: a one-pane PreferenceActivity shows its page in place of the list. */
  private static SettingsActivity open(int title) {
    SettingsActivity activity = start();
    tap(activity, activity.getListView(), header(activity, title));
    // Runs the work the tap left on the main looper, such as the page's fragment transaction,
    // before page() looks the page up.
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  private static PreferenceFragment page(Activity activity) {
    // Takes the first fragment in the manager, which is the page only while a single fragment is
    // attached.
    return (PreferenceFragment) activity.getFragmentManager().getFragments().get(0);
  }

  private static Preference pref(Activity activity, int key) {
    return page(activity).findPreference(activity.getString(key));
  }

  private static Intent tapPreference(Activity activity, int key) {
    return tap(activity, (ListView) page(activity).getView().findViewById(android.R.id.list),
        pref(activity, key));
  }

  @Test
  public void aFreeUserSeesTheHeadersAndAPageWithItsGatesPickersAndSummaries() {
    SettingsActivity activity = start();
    assertFalse(LauncherAppState.getInstance().pro);
    assertEquals(11, activity.getListAdapter().getCount());
    assertNotNull(header(activity, R.id.settings_header_pro));
    assertFalse(pref(open(R.string.dashboard_desktop), R.string.swipe_right_open_app_key).isEnabled());

    SettingsActivity gestures = open(R.string.dashboard_gestures);
    assertFalse(pref(gestures, R.string.pinch_in_key).isEnabled());
    assertEquals("Only in the plus version", pref(gestures, R.string.pinch_in_key).getSummary());

    // The tap opens a list dialog; choosing "App" starts SelectAppActivity with the key that the
    // app name is stored under.
    tapPreference(gestures, R.string.home_button_action_key);
    choose("App");
    Intent pick = shadowOf(gestures).getNextStartedActivity();
    assertEquals(SelectAppActivity.class.getName(), pick.getComponent().getClassName());
    assertEquals("home_button_action_app_name", pick.getStringExtra(SelectAppActivity.extraAppNameKey));
    // The result comes back as the answer to that same pick intent. After the page pauses and
    // resumes, the summary shows the returned name "Clock".
    shadowOf(gestures).receiveResult(pick, Activity.RESULT_OK, new Intent()
        .putExtra(SelectAppActivity.extraAppNameKey, "home_button_action_app_name")
        .putExtra(SelectAppActivity.extraAppNameValue, "Clock"));
    page(gestures).onPause();
    page(gestures).onResume();
    assertEquals("Clock", pref(gestures, R.string.home_button_action_key).getSummary());

    // A second run uses a controller so the activity can be recreated while the shortcut picker is
    // open.
    ActivityController<SettingsActivity> controller =
        Robolectric.buildActivity(SettingsActivity.class).setup();
    tap(controller.get(), controller.get().getListView(),
        header(controller.get(), R.string.dashboard_gestures));
    shadowOf(Looper.getMainLooper()).idle();
    tapPreference(controller.get(), R.string.menu_button_action_key);
    choose("Shortcut");
    assertEquals(ShortcutPicker.class.getName(),
        shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    controller.recreate(); // turned while the picker is open
    // After recreate, the result reaches a new activity with the request code given by hand. The
    // shortcut name must still land in the store under "menu_button_action_shortcut_name".
    shadowOf(controller.get()).callOnActivityResult(3, Activity.RESULT_OK, new Intent()
        .putExtra(Intent.EXTRA_SHORTCUT_NAME, "Torch")
        .putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent("torch")));
    assertEquals("Torch", LauncherAppState.getInstance().getSettingsStore()
        .getStringValue("menu_button_action_shortcut_name"));
  }

  /** Taps the entry of the list dialog on top that reads label. */
  private static void choose(String label) {
    // Casts to the support-library AlertDialog. A label that matches no entry clicks nothing.
    ListView choices =
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    for (int i = 0; i < choices.getAdapter().getCount(); i++) {
      if (label.equals(choices.getAdapter().getItem(i).toString())) {
        shadowOf(choices).performItemClick(i);
      }
    }
  }

  @Test
  public void proStaysFalseWithoutAPlusPackageSignedWithThisAppsCertificate() throws Exception {
    LauncherAppState state = LauncherAppState.getInstance();
    // pro is forced to true before each start; starting SettingsActivity recomputes it, so it must
    // come back false.
    state.pro = true;
    SettingsActivity activity = start();
    assertFalse(state.pro);
    assertNotNull(header(activity, R.id.settings_header_pro));

    // The app gets one signature and the plus package a different one, so a plus package exists
    // without sharing the certificate.
    shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
        .signatures = new Signature[] {new Signature("0102")};
    PackageInfo plus = new PackageInfo();
    plus.packageName = "com.zensatia.launcher.plus";
    plus.signatures = new Signature[] {new Signature("0304")};
    shadowOf(activity.getPackageManager()).installPackage(plus);
    state.pro = true;
    activity = start();
    assertFalse(state.pro);
    assertNotNull(header(activity, R.id.settings_header_pro));
  }

  @Test
  public void aFreeUsersProAndNotifierHeadersOfferTheUpgradeAndExitEndsTheProcess() {
    SettingsActivity activity = start();
    // For a free user, both the pro header and the notifier header start UpgradeDialog instead of
    // opening a page.
    Intent upgrade = tap(activity, activity.getListView(), header(activity, R.id.settings_header_pro));
    assertEquals(UpgradeDialog.class.getName(), upgrade.getComponent().getClassName());
    upgrade = tap(activity, activity.getListView(), header(activity, R.id.settings_header_notifier));
    assertEquals(UpgradeDialog.class.getName(), upgrade.getComponent().getClassName());

    tap(activity, activity.getListView(), header(activity, R.id.settings_header_exit));
    // ShadowProcess only records the kill, so the test process keeps running and can check it.
    assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
  }

  @Test
  public void theIconPackDialogStoresThePackAndAboutShowsNameAndVersion() {
    ResolveInfo pack = new ResolveInfo();
    pack.activityInfo = new ActivityInfo();
    pack.activityInfo.packageName = "org.example.pack";
    pack.activityInfo.name = "org.example.pack.Icons";
    pack.nonLocalizedLabel = "Example pack";
    SettingsActivity activity = start();
    // The fake pack is registered for AdwIconPacks.ACTION_PICK_ICON before the appearance page
    // opens, so a query for that action returns it.
    shadowOf(activity.getPackageManager())
        .addResolveInfoForIntent(new Intent(AdwIconPacks.ACTION_PICK_ICON), pack);

    SettingsActivity appearance = open(R.string.dashboard_appearance);
    tapPreference(appearance, R.string.icon_pack_key);
    Dialog dialog = ShadowDialog.getLatestDialog();
    // Clicks the dialog's second entry. The assertions below show it is the registered pack,
    // stored with type "adw_icons", its package and its label.
    shadowOf(((android.support.v7.app.AlertDialog) dialog).getListView()).performItemClick(1);
    LauncherPreferences prefs = LauncherAppState.getInstance().getSettingsStore();
    assertEquals("adw_icons", prefs.getIconPackType());
    assertEquals("org.example.pack", prefs.getIconPackPackage());
    assertEquals("Example pack", prefs.getIconPackName());
    assertEquals("Example pack", pref(appearance, R.string.icon_pack_key).getSummary());

    SettingsActivity about = open(R.string.dashboard_about);
    assertEquals("Zensatia Launcher 1.0", pref(about, R.string.about_key).getTitle());
  }
}
