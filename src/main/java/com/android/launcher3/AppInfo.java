/*
 * Builds an app entry from its component, label and icon, with a launcher intent aimed at that
 * component; its key is the flattened component string.
 */
package com.android.launcher3;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * An app of the all-apps list: its launch intent, label and icon.
 */
public class AppInfo extends ItemInfo {
  public ComponentName componentName;
  public Bitmap iconBitmap;

  public AppInfo(ComponentName componentName, CharSequence title, Bitmap iconBitmap) {
    this.itemType = ITEM_TYPE_APPLICATION;
    this.componentName = componentName;
    this.title = title;
    this.iconBitmap = iconBitmap;
    // ACTION_MAIN with CATEGORY_LAUNCHER and these flags is the usual home-screen launch, and
    // ShortcutInfo copies this intent when it is made from the app.
    this.intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setComponent(componentName)
        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
  }

  /** The flattened component, "package/class". */
  public String getComponentString() {
    return componentName.flattenToString();
  }

  /** The form LauncherPreferences.getHiddenApps stores. */
  public String getKey() {
    return getComponentString();
  }

  public ShortcutInfo makeShortcut() {
    return new ShortcutInfo(this);
  }
}
