/*
 * Holds a folder's shortcuts in order, plus an optional custom icon.
 */
package com.android.launcher3;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * A folder of shortcuts.
 */
public class FolderInfo extends ItemInfo {
  public ArrayList<ShortcutInfo> contents = new ArrayList<ShortcutInfo>();
  /** A custom icon, or null for the preview of its items. */
  public Bitmap customIcon;

  public FolderInfo() {
    this.itemType = ITEM_TYPE_FOLDER;
  }

  public void add(ShortcutInfo item) {
    contents.add(item);
    // The item takes the folder's current id as its container, so a folder with no id yet passes
    // on NO_ID.
    item.container = id;
  }

  public void remove(ShortcutInfo item) {
    contents.remove(item);
  }

  public Bitmap getCustomIcon() {
    return customIcon;
  }
}
