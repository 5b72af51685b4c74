/*
 * Base fields of every launcher item, matching the favorites table columns; -1 marks an id,
 * container, screen or cell not yet assigned, and spans default to one cell.
 */
package com.android.launcher3;

import android.content.Intent;

/**
 * An item of the launcher: an app, a shortcut or a folder, and where it lies.
 */
public class ItemInfo {
  public static final int NO_ID = -1;
  public static final int ITEM_TYPE_APPLICATION = 0;
  public static final int ITEM_TYPE_SHORTCUT = 1;
  public static final int ITEM_TYPE_FOLDER = 2;

  public long id = NO_ID;
  public int itemType;
  public long container = NO_ID;
  public int screen = -1;
  public int cellX = -1;
  public int cellY = -1;
  public int spanX = 1;
  public int spanY = 1;
  public CharSequence title;
  public Intent intent;
}
