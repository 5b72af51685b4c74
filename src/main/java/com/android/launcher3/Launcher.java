/*
 * On creation, stores defaults for the dock icon count and the label size if none are stored yet.
 * It then routes launch intents from the Shuffle, Hot-apps and Settings shortcuts to their
 * activities, both at creation and for intents delivered to a running instance.
 */
package com.android.launcher3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zensatia.launcher.AppWallActivity;
import com.zensatia.launcher.LauncherPreferences;
import com.zensatia.launcher.R;
import com.zensatia.launcher.ShortcutActions;
import com.zensatia.launcher.ShuffleActivity;

/**
 * The home activity. LL is the component that the manifest declares for it.
 */
public class Launcher extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LauncherPreferences prefs = LauncherAppState.getInstance().getSettingsStore();
    // The home screen stores the dock icon count and label size that the settings XML gives when
    // none is stored yet (-1).
    if (prefs.getDockIcons() == -1) {
      // parseInt throws NumberFormatException if the resource string is not a whole number.
      prefs.setDockIcons(Integer.parseInt(getString(R.string.dock_icons_value)));
    }
    if (prefs.getIconTextSize() == -1) {
      prefs.setIconTextSize(Integer.parseInt(getString(R.string.icon_text_size_value)));
    }
    // getIntent covers the first launch, and onNewIntent covers later ones.
    openShortcutScreen(getIntent());
    if (prefs.isKeepInMemory()) {
      // Started only when keep-in-memory is on; nothing here stops it.
      startService(new Intent(this, com.zensatia.launcher.LauncherService.class));
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    openShortcutScreen(intent);
  }

  /** The Shuffle, Hot-apps and Settings shortcuts open their screens. */
  private void openShortcutScreen(Intent intent) {
    // The first matching shortcut wins, and other intents open nothing.
    if (ShortcutActions.isShuffle(intent)) {
      startActivity(new Intent(this, ShuffleActivity.class));
    } else if (ShortcutActions.isHotApps(intent)) {
      startActivity(new Intent(this, AppWallActivity.class));
    } else if (ShortcutActions.isSettings(intent)) {
      startActivity(new Intent(this, com.zensatia.launcher.settings.Settings.class));
    }
  }
}
