/*
 * Tests LauncherPreferences, the settings store held by LauncherAppState, against the default
 * SharedPreferences it reads and writes. Most cases write raw values through shared() and read
 * them through prefs(), which pins down key names, defaults and conversions. These cover text
 * parsed to ints, hide flags read negated, and a hidden-apps set that defaults to the launcher's
 * own component. The first test also checks that a stored value survives a second LL start.
 */
package com.zensatia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {

  private LauncherPreferences prefs() {
    return LauncherAppState.getInstance().getSettingsStore();
  }

  private SharedPreferences shared() {
    return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
  }

  @Test
  public void theHomeActivityStartsOnTheAppStateThatTheApplicationSetUp() {
    LL home = Robolectric.buildActivity(LL.class).setup().get();
    assertTrue(home.getApplication() instanceof LauncherApplication);
    assertFalse(home.isFinishing());
    // The size is set before LL starts again, so the test shows that a new start of the home
    // activity keeps it rather than resetting it. The dock icons still read their default of 5.
    prefs().setIconTextSize(14);
    Robolectric.buildActivity(LL.class).setup();
    assertEquals(14, prefs().getIconTextSize());
    assertEquals(5, prefs().getDockIcons());

    prefs().setDesktopGrid("6 x 5");
    assertEquals("6 x 5", shared().getString("desktop_grid", null));
    // The raw key is written directly, so isDesktopLocked must read "lock_desktop" from storage
    // when it is called.
    shared().edit().putBoolean("lock_desktop", true).commit();
    assertTrue(prefs().isDesktopLocked());
  }

  @Test
  public void textStoredIntsFallBackToTheDefaultUnlessTheWholeTextIsANumber() {
    shared().edit().putString("default_home_screen", "12").commit();
    assertEquals(12, prefs().getDefaultScreen());
    // "12" gives 12, but "12a" is not wholly a number, so the result falls back to 1, the same
    // value a removed key gives.
    shared().edit().putString("default_home_screen", "12a").commit();
    assertEquals(1, prefs().getDefaultScreen());
    shared().edit().remove("default_home_screen").commit();
    assertEquals(1, prefs().getDefaultScreen());
  }

  @Test
  public void hideFlagsAreStoredAndReadNegated() {
    assertTrue(prefs().isDesktopIconLabelsShown());
    assertFalse(prefs().isDockIconLabelsShown());
    shared().edit().putBoolean("hide_desktop_icon_labels", true)
        .putBoolean("hide_dock_icon_labels", false).commit();
    assertFalse(prefs().isDesktopIconLabelsShown());
    assertTrue(prefs().isDockIconLabelsShown());
  }

  @Test
  public void hiddenAppsDefaultToTheLauncherItselfUntilASetIsSaved() {
    assertEquals(Collections.singleton("com.zensatia.launcher/com.zensatia.launcher.LL"),
        prefs().getHiddenApps());
    Set<String> hidden = Collections.singleton("a.b/a.b.C");
    prefs().setHiddenApps(hidden);
    assertEquals(hidden, shared().getStringSet("hidden_apps", null));
    assertEquals(hidden, prefs().getHiddenApps());
  }

  @Test
  public void gridSizesUseTheLiteralKeysThatTheGridPickerWrites() {
    // -1 is what the getter gives while the literal "desktop_grid_rows" key is absent.
    assertEquals(-1, prefs().getDesktopGridRows());
    shared().edit().putInt("desktop_grid_rows", 6).putInt("desktop_grid_columns", 5)
        .putInt("drawer_portrait_grid_rows", 7).putInt("drawer_landscape_grid_columns", 8)
        .commit();
    assertEquals(6, prefs().getDesktopGridRows());
    assertEquals(5, prefs().getDesktopGridColumns());
    assertEquals(7, prefs().getDrawerPortraitGridRows());
    assertEquals(8, prefs().getDrawerLandscapeGridColumns());
  }
}
