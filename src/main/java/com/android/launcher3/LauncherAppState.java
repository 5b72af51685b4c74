package com.android.launcher3;

import android.content.Context;

import com.zensatia.launcher.LauncherPreferences;

/**
 * The process-wide state of the launcher, set up by LauncherApplication.
 */
public class LauncherAppState {
  private static Context sContext;
  private static LauncherAppState sInstance;

  private final LauncherPreferences settingsStore;

  /** Called by the application as it is created; state made for an earlier one is dropped. */
  public static void setApplicationContext(Context context) {
    sContext = context.getApplicationContext();
    sInstance = null;
  }

  public static LauncherAppState getInstance() {
    if (sInstance == null) {
      sInstance = new LauncherAppState();
    }
    return sInstance;
  }

  private LauncherAppState() {
    if (sContext == null) {
      throw new IllegalStateException("LauncherAppState inited before app context set");
    }
    settingsStore = new LauncherPreferences(sContext);
  }

  public LauncherPreferences getSettingsStore() {
    return settingsStore;
  }

  public void onTerminate() {
  }
}
