/*
 * Drives the settings dashboard's tiles under Robolectric and checks what each tap starts. The
 * upgrade tile shows a dialog whose positive button opens the plus package's store page.
 * UpgradeDialog's OK opens the same page and finishes the activity. The Exit tile kills the
 * process, and the recommended-apps tile starts AppWallActivity.
 */
package com.android.settings.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.support.v7.app.AlertDialog;

import com.zensatia.launcher.AppWallActivity;
import com.zensatia.launcher.R;
import com.zensatia.launcher.UpgradeDialog;
import com.zensatia.launcher.settings.Settings;
import com.zensatia.launcher.settings.SettingsDashboardTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class DashboardTileViewTest {
  private static final String PLUS_PAGE =
      "http://play.google.com/store/apps/details?id=com.zensatia.launcher.plus";

  @Test
  public void upgradeOpensThePlusStorePageAndExitEndsTheProcess() {
    Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
    // Tiles are looked up by their title text, so renaming a title string breaks these lookups.
    SettingsDashboardTest.tile(settings, "Upgrade to the plus version").performClick();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Runs posted main-thread work so the start from the button click is recorded before it is
    // read.
    ShadowLooper.idleMainLooper();
    Intent store = shadowOf(settings).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals(PLUS_PAGE, store.getDataString());

    UpgradeDialog upgrade = Robolectric.buildActivity(UpgradeDialog.class).setup().get();
    upgrade.findViewById(R.id.ok).performClick();
    assertEquals(PLUS_PAGE, shadowOf(upgrade).getNextStartedActivity().getDataString());
    assertTrue(upgrade.isFinishing());

    SettingsDashboardTest.tile(settings, "Exit").performClick();
    // ShadowProcess records the kill instead of ending the test run.
    assertTrue(ShadowProcess.wasKilled(Process.myPid()));
  }

  @Test
  public void theAppWallTileOpensTheAppWall() {
    Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
    // Only the started component's class is checked, not any extras.
    SettingsDashboardTest.tile(settings, "Recommended apps").performClick();
    assertEquals(AppWallActivity.class.getName(),
        shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
  }
}
