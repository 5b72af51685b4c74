/*
 * Holds one lazily built instance per application context: the preferences, icon cache, app model,
 * database and refresh flags, plus public fields that the home, edit and settings screens pass
 * between each other. setApplicationContext must run before the first getInstance, or the
 * constructor throws. A package receiver marks the model for reload whenever apps are added,
 * removed or changed.
 */
package com.android.launcher3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zensatia.launcher.DrawerFolderSettings;
import com.zensatia.launcher.LauncherPreferences;

/**
 * The process-wide state of the launcher, set up by LauncherApplication.
 */
public class LauncherAppState {
  private static Context sContext;
  private static LauncherAppState sInstance;

  private final LauncherPreferences settingsStore;
  private final IconCache iconCache;
  private final LauncherModel model;
  private final LauncherModel.Database database;
  /**
   * Shared by every screen that calls getLauncherState, so a flag set by one screen is seen by all
   * of them.
   */
  private final LauncherState launcherState = new LauncherState();

  /** The view of the item being edited (a folder's FolderIcon). */
  public android.view.View editingView;
  /** The edit screen's icon choices: a picked icon, the default one, a pack's resource. */
  public boolean customIconChanged;
  public boolean useIconResource;
  public boolean defaultIconSelected;
  public boolean iconDirty;
  /** Whether the icon-pack dialog lists Apex, Go and LauncherPro packs besides ADW's. */
  public boolean showAllIconPacks;

  /** True for the plus version; free users stay false. */
  public boolean pro;
  /** Whether the dashboard may send the user to other apps' store pages. */
  public boolean promotionsEnabled = true;

  /** The ad service's keys; the stand-in in stubs/ needs none. */
  public String adAppId;
  public String adAppSecret;
  public final AdHolder adHolder = new AdHolder();

  /** The drawer folders, kept in the app's preferences. */
  public final DrawerFolderSettings folderSettings;
  /** Set when the settings change, so that the launcher applies them again. */
  public boolean settingsChanged;

  /** The item that the home screen hands to the edit and folder screens. */
  public ItemInfo editingItem;
  /** Set when the hidden apps change, so that the drawer is built again. */
  public boolean appsChanged;

  private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Only marks the model stale and empties the icon cache; the list is read again on the next
      // getModel.
      model.forceReload();
    }
  };

  /** Called by the application as it is created; state made for an earlier one is dropped. */
  public static void setApplicationContext(Context context) {
    sContext = context.getApplicationContext();
    // Clearing the instance makes the next getInstance build fresh state on the new context.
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
    iconCache = new IconCache(sContext);
    model = new LauncherModel(sContext, iconCache);
    database = new LauncherModel.Database(sContext);
    // Built after settingsStore, because it uses settingsStore's prefs.
    folderSettings = new DrawerFolderSettings(sContext, settingsStore.prefs);
    IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
    filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
    filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
    // Package broadcasts carry a package: data URI, so without this scheme the filter would match
    // none of them.
    filter.addDataScheme("package");
    sContext.registerReceiver(packageReceiver, filter);
  }

  public LauncherPreferences getSettingsStore() {
    return settingsStore;
  }

  public IconCache getIconCache() {
    return iconCache;
  }

  /** The model, its all-apps list loaded. */
  public LauncherModel getModel() {
    // The first call after a reload queries the package manager on the calling thread.
    model.loadIfNeeded();
    return model;
  }

  public LauncherModel.Database getDatabase() {
    return database;
  }

  public LauncherState getLauncherState() {
    return launcherState;
  }

  /** The icon size in pixels: the icon-size setting, in dp. */
  public int getIconSize() {
    // The result is truncated: 48 dp at density 1.5 gives 72 px, and at density 1.33 gives 63.84,
    // so 63.
    return (int) (settingsStore.getIconSize() * sContext.getResources().getDisplayMetrics().density);
  }

  public void onTerminate() {
    // Undoes the registration made in the constructor.
    sContext.unregisterReceiver(packageReceiver);
    database.close();
  }

  /** An ad loaded ahead for Shuffle, and the ad service's configuration. */
  public static class AdHolder {
    public com.android.evlara.Ad preloadedAd;
    public String adConfig;
  }
}
