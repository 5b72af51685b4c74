/*
 * Tests the Settings dashboard. It covers opening the dashboard from the launcher's settings
 * shortcut, the tiles a free user sees, and how tiles are parsed. It also covers which tiles
 * getCategories keeps depending on the pro flag and the "app_wall_enabled" setting. tiles()
 * gathers every DashboardTileView in a view tree depth first, and tile() picks one by its title
 * text, or null. tileIds() flattens the categories into tile ids as strings.
 */
package com.zensatia.launcher.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.android.launcher3.LauncherAppState;
import com.android.settings.dashboard.DashboardCategory;
import com.android.settings.dashboard.DashboardTile;
import com.android.settings.dashboard.DashboardTileView;
import com.zensatia.launcher.LL;
import com.zensatia.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsDashboardTest {

  /**
   * A matching tile view is added without searching inside it; other groups are searched child by
   * child in order.
   */
  public static List<DashboardTileView> tiles(View view, List<DashboardTileView> found) {
    if (view instanceof DashboardTileView) {
      found.add((DashboardTileView) view);
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        tiles(((ViewGroup) view).getChildAt(i), found);
      }
    }
    return found;
  }

  public static DashboardTileView tile(Activity activity, String title) {
    for (DashboardTileView tile : tiles(activity.getWindow().getDecorView(), new ArrayList<>())) {
      if (title.equals(tile.getTitleTextView().getText().toString())) {
        return tile;
      }
    }
    return null;
  }

  /**
   * The argument true is the form whose result changes with pro and app_wall_enabled in the second
   * test.
   */
  private static List<String> tileIds(Settings settings) {
    List<String> ids = new ArrayList<>();
    for (Object category : settings.getCategories(true)) {
      for (DashboardTile tile : ((DashboardCategory) category).tiles) {
        ids.add(String.valueOf(tile.id));
      }
    }
    return ids;
  }

  @Test
  public void theSettingsShortcutOpensTheDashboardAndATileOpensItsPage() {
    Intent shortcut = new Intent("com.zensatia.launcher.ACTION")
        .setClassName("com.zensatia.launcher", LL.class.getName()).putExtra("ACTION", "SETTINGS");
    // LL answers the settings shortcut by starting an activity, and that recorded intent is used
    // to build Settings.
    LL home = Robolectric.buildActivity(LL.class, shortcut).setup().get();
    Intent open = shadowOf(home).getNextStartedActivity();
    Settings settings = Robolectric.buildActivity(Settings.class, open).setup().get();
    assertEquals("Settings", settings.getTitle().toString());
    assertTrue(tile(settings, "Recommended apps") != null);
    assertTrue(tile(settings, "Upgrade to the plus version") != null);
    assertTrue(tile(settings, "Exit") != null);
    assertNull(tile(settings, "Unread counts"));

    // A tile click starts SubSettings, which takes the tile title as its title and shows the
    // tile's fragment in main_content.
    tile(settings, "Desktop").performClick();
    Intent page = shadowOf(settings).getNextStartedActivity();
    SubSettings sub = Robolectric.buildActivity(SubSettings.class, page).setup().get();
    assertEquals("Desktop", sub.getTitle().toString());
    assertTrue(sub.getFragmentManager().findFragmentById(R.id.main_content)
        instanceof SubSettings$DesktopSettings);
    // The home (up) menu item finishes the sub page.
    shadowOf(sub).clickMenuItem(android.R.id.home);
    assertTrue(sub.isFinishing());
  }

  @Test
  public void theTileFilterFollowsProAndTheAppWallSetting() {
    Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
    LauncherAppState state = LauncherAppState.getInstance();
    List<String> free = tileIds(settings);
    // The ids are compared as decimal strings. The free list holds three of the given ids and
    // lacks a fourth. Turning off app_wall_enabled drops one of them, and pro drops two and adds
    // the fourth.
    assertTrue(free.contains("2131361997") && free.contains("2131361998") && free.contains("2131362000"));
    assertFalse(free.contains("2131361993"));

    state.getSettingsStore().putBoolean("app_wall_enabled", false);
    assertFalse(tileIds(settings).contains("2131361997"));

    // The filter reads pro and the setting each time getCategories runs, so the same Settings
    // instance gives a new list after every change.
    state.pro = true;
    List<String> pro = tileIds(settings);
    assertTrue(pro.contains("2131361993") && pro.contains("2131362000"));
    assertFalse(pro.contains("2131361997") || pro.contains("2131361998"));
  }

  @Test
  public void dashboardCategoriesParseTitlesFragmentsAndIcons() {
    Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
    List categories = settings.getCategories(false);
    assertEquals(4, categories.size());
    DashboardCategory home = (DashboardCategory) categories.get(0);
    assertEquals("Home screen", home.getTitle(settings.getResources()).toString());
    DashboardTile desktop = home.tiles.get(0);
    assertEquals("Desktop", desktop.getTitle(settings.getResources()).toString());
    assertEquals(R.drawable.ic_dashboard_desktop, desktop.iconRes);
    assertEquals("com.zensatia.launcher.settings.SubSettings$DesktopSettings", desktop.launchTarget);
    assertNull(desktop.launchExtras);
    assertEquals(-1, desktop.id);
    DashboardTile exit = ((DashboardCategory) categories.get(3)).tiles.get(2);
    assertEquals(2131362000L, exit.id);
    assertNull(exit.launchTarget);
  }
}
