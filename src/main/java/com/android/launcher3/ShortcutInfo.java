/*
 * A desktop or folder shortcut; its icon is its custom bitmap when one is set, otherwise the
 * cached icon of its intent's target.
 */
package com.android.launcher3;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * A shortcut on the desktop or in a folder.
 */
public class ShortcutInfo extends ItemInfo {
  /** A custom icon, or null for the icon of the intent's target. */
  public Bitmap customIcon;
  public Intent.ShortcutIconResource iconResource;

  public ShortcutInfo() {
    this.itemType = ITEM_TYPE_SHORTCUT;
  }

  ShortcutInfo(AppInfo app) {
    // A shortcut made from an app keeps the application type instead of the shortcut type.
    this.itemType = ITEM_TYPE_APPLICATION;
    this.title = app.title;
    // A copy, so changes to this shortcut's intent leave the app's intent unchanged.
    this.intent = new Intent(app.intent);
    this.customIcon = null;
  }

  /** The target component flattened as AppInfo.getKey gives it, else the intent's URI. */
  public String getKey() {
    ComponentName component = intent == null ? null : intent.getComponent();
    if (component != null) {
      return component.flattenToString();
    }
    // Without a component, the full intent URI serves as the key.
    return intent == null ? "" : intent.toUri(0);
  }

  public Bitmap getIcon(IconCache iconCache) {
    return customIcon != null ? customIcon : iconCache.getIcon(intent);
  }

  public Intent.ShortcutIconResource getIconResource() {
    return iconResource;
  }
}
