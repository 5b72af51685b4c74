package com.android.launcher3;

import android.app.Activity;

/**
 * The home activity. LL is the component that the manifest declares for it.
 */
public class Launcher extends Activity {
  @Override
  protected void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (LauncherAppState.getInstance().getSettingsStore().isKeepInMemory()) {
      startService(new android.content.Intent(this, com.zensatia.launcher.LauncherService.class));
    }
  }
}
