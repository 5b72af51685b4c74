/*
 * Builds the sorted all-apps list from the package manager's launcher activities, taking icons
 * from the shared IconCache. It keeps a loaded flag that forceReload clears, so the next
 * loadIfNeeded builds the list again. Desktop and folder items are written to and deleted from the
 * favorites table of a SQLite file, which Database can also copy out to a backup file or in from
 * one.
 */
package com.android.launcher3;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The apps that can be launched, and the launcher database of the items placed on the desktop
 * and in folders.
 */
public class LauncherModel {
  public static final String DATABASE_NAME = "launcher.db";
  static final String TABLE_FAVORITES = "favorites";

  /** The apps with a MAIN/LAUNCHER activity, as the package manager lists them. */
  public static class AllAppsList {
    public final ArrayList<AppInfo> data = new ArrayList<AppInfo>();
  }

  public final AllAppsList allAppsList = new AllAppsList();
  private final Context context;
  private final IconCache iconCache;
  /**
   * False until the first load, and false again after forceReload.
   */
  private boolean loaded;

  public LauncherModel(Context context, IconCache iconCache) {
    this.context = context;
    this.iconCache = iconCache;
  }

  /** Loads the all-apps list when it has not been loaded since the apps last changed. */
  void loadIfNeeded() {
    if (!loaded) {
      loadAllApps();
    }
  }

  /** The apps have changed: the list is loaded again when next asked for. */
  void forceReload() {
    loaded = false;
    // Flushing the cache as well makes the reload read fresh icons for updated packages.
    iconCache.flush();
  }

  private void loadAllApps() {
    PackageManager pm = context.getPackageManager();
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    List<ResolveInfo> infos = pm.queryIntentActivities(main, 0);
    // The new list is built separately and swapped in only at the end, so data stays whole while
    // icons load.
    ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
    for (ResolveInfo info : infos) {
      ComponentName component =
          new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
      CharSequence label = info.loadLabel(pm);
      // A null label falls back to the activity's class name; setting the component on the intent
      // lets IconCache skip resolving and use the component as its key.
      apps.add(new AppInfo(component, label == null ? info.activityInfo.name : label,
          iconCache.getIcon(new Intent(main).setComponent(component))));
    }
    Collections.sort(apps, new Comparator<AppInfo>() {
      @Override
      public int compare(AppInfo a, AppInfo b) {
        // Case is ignored, so "camera" and "Calendar" sort as Calendar, then camera.
        return a.title.toString().compareToIgnoreCase(b.title.toString());
      }
    });
    // Cleared and refilled in place, so code that holds a reference to data sees the new apps.
    allAppsList.data.clear();
    allAppsList.data.addAll(apps);
    loaded = true;
  }

  /** Places the item and writes it as a new row of the launcher database. */
  public static void addItemToDatabase(Context context, ItemInfo item, long container,
      int screen, int cellX, int cellY) {
    item.container = container;
    item.screen = screen;
    item.cellX = cellX;
    item.cellY = cellY;
    ContentValues values = new ContentValues();
    values.put("title", item.title == null ? null : item.title.toString());
    // The intent is stored as its URI string, and a null intent or title is stored as NULL.
    values.put("intent", item.intent == null ? null : item.intent.toUri(0));
    values.put("itemType", item.itemType);
    values.put("container", container);
    values.put("screen", screen);
    values.put("cellX", cellX);
    values.put("cellY", cellY);
    values.put("spanX", item.spanX);
    values.put("spanY", item.spanY);
    // insert returns the new row's id, or -1 on error, which equals NO_ID.
    item.id = LauncherAppState.getInstance().getDatabase().getWritableDatabase()
        .insert(TABLE_FAVORITES, null, values);
  }

  public static void deleteItemFromDatabase(Context context, ItemInfo item) {
    LauncherAppState.getInstance().getDatabase().getWritableDatabase()
        .delete(TABLE_FAVORITES, "_id=?", new String[] { String.valueOf(item.id) });
  }

  /** The launcher database file, with its export to a backup file and its import from one. */
  public static class Database extends SQLiteOpenHelper {
    private final Context context;

    public Database(Context context) {
      super(context, DATABASE_NAME, null, 1);
      this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
      // _id INTEGER PRIMARY KEY aliases the row id, which is the value insert hands back.
      db.execSQL("CREATE TABLE " + TABLE_FAVORITES + " (_id INTEGER PRIMARY KEY, title TEXT, "
          + "intent TEXT, itemType INTEGER, container INTEGER, screen INTEGER, cellX INTEGER, "
          + "cellY INTEGER, spanX INTEGER, spanY INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Copies the database file to the given file. */
    public synchronized boolean exportTo(File target) {
      // Opening creates the file and table if none exist yet, and closing then leaves a complete
      // file to copy.
      getWritableDatabase();
      close();
      return LauncherUtils.copyFile(context.getDatabasePath(DATABASE_NAME), target);
    }

    /** Replaces the database file with the given file. */
    public synchronized boolean importFrom(File source) {
      if (!source.isFile()) {
        return false;
      }
      // Closed first, so the next getWritableDatabase opens the copied file instead of an old
      // handle.
      close();
      return LauncherUtils.copyFile(source, context.getDatabasePath(DATABASE_NAME));
    }
  }
}
