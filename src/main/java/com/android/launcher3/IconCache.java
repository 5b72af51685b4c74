/*
 * Turns intents into icon bitmaps of the launcher's size and caches one per component until flush
 * empties the cache, which LauncherModel does when packages change. Lookups and flush share the
 * object's lock, while loadDefaultIcon reads straight from the package manager.
 */
package com.android.launcher3;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

/**
 * The apps' icons as bitmaps of the launcher's icon size, kept by component.
 */
public class IconCache {
  private final Context context;
  private final PackageManager packageManager;
  private final HashMap<ComponentName, Bitmap> cache = new HashMap<ComponentName, Bitmap>();

  public IconCache(Context context) {
    this.context = context;
    this.packageManager = context.getPackageManager();
  }

  /** The icon of the activity that the intent starts; the default icon when none does. */
  public synchronized Bitmap getIcon(Intent intent) {
    ComponentName component = intent == null ? null : intent.getComponent();
    // An intent without a component is resolved to the activity that the package manager would
    // start.
    if (component == null && intent != null) {
      ResolveInfo info = packageManager.resolveActivity(intent, 0);
      if (info != null && info.activityInfo != null) {
        component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
      }
    }
    if (component == null) {
      // This fallback is built anew on each call and is never cached.
      return Utilities.createIconBitmap(packageManager.getDefaultActivityIcon(), context);
    }
    Bitmap icon = cache.get(component);
    if (icon == null) {
      icon = loadDefaultIcon(component);
      // The first request for a component pays for the package manager load, and later requests
      // share the same bitmap.
      cache.put(component, icon);
    }
    return icon;
  }

  /** The activity's own icon, not a custom one; the system default when it can't be read. */
  public Bitmap loadDefaultIcon(ComponentName component) {
    Drawable drawable;
    try {
      drawable = packageManager.getActivityIcon(component);
    } catch (PackageManager.NameNotFoundException e) {
      // A missing component, such as an uninstalled app, gets the system default icon.
      drawable = packageManager.getDefaultActivityIcon();
    }
    return Utilities.createIconBitmap(drawable, context);
  }

  public synchronized void flush() {
    cache.clear();
  }
}
