/*
 * Static helpers: file copying for the database backup, package and platform-level checks, the
 * default home app's label, the folder background file, bitmap decoding, and the parallel title
 * and value arrays of gesture actions. The action helpers return arrays whose indexes match, so an
 * entry chosen by its title maps to the stored value at the same index.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.zensatia.launcher.R;
import com.zensatia.launcher.UpgradeDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Static helpers of the launcher and its settings.
 */
public final class LauncherUtils {
  private LauncherUtils() {
  }

  /** Copies a file; false when it could not be read or written. */
  public static boolean copyFile(File from, File to) {
    // Both streams close on exit; an existing target is overwritten, and an error partway through
    // can leave it partly written.
    try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
      byte[] buffer = new byte[8192];
      int n;
      // read returns -1 at the end of the file, which ends the loop.
      while ((n = in.read(buffer)) > 0) {
        out.write(buffer, 0, n);
      }
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  /** Whether the Google Play Store app is installed. */
  public static boolean isGooglePlayAvailable(Context context) {
    return isPackageInstalled(context, "com.android.vending");
  }

  public static boolean isNotifierInstalled(Context context) {
    return isPackageInstalled(context, "com.mobint.notifier");
  }

  private static boolean isPackageInstalled(Context context, String packageName) {
    try {
      // getPackageInfo throws NameNotFoundException when the package is absent, and that becomes
      // false.
      context.getPackageManager().getPackageInfo(packageName, 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  public static String getUpgradeMessage(Context context) {
    return context.getString(R.string.upgrade_message, context.getString(R.string.pro_name));
  }

  /** Offers the plus version (UpgradeDialog). */
  public static void openProVersion(Context context) {
    context.startActivity(new Intent(context, UpgradeDialog.class));
  }

  /** Jelly Bean or later: the light and condensed fonts and voice search. */
  public static boolean isFeatureLevelSupported() {
    // Jelly Bean is API level 16.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
  }

  /** Jelly Bean MR1 or later: the thin font. */
  public static boolean isThinFontSupported() {
    // Jelly Bean MR1 is API level 17.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
  }

  /** The label of the default home app; null when none is chosen. */
  public static String getDefaultLauncherName(Context context) {
    PackageManager pm = context.getPackageManager();
    ResolveInfo info = pm.resolveActivity(getHomeIntent(), PackageManager.MATCH_DEFAULT_ONLY);
    // When no default is chosen, resolution returns the system chooser from the android package,
    // which counts here as no default.
    if (info == null || info.activityInfo == null || "android".equals(info.activityInfo.packageName)) {
      return null;
    }
    return info.loadLabel(pm).toString();
  }

  public static Intent getHomeIntent() {
    return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
  }

  /** The custom folder background that the folder settings saved; null when there is none. */
  public static Uri getBackgroundImageUri(Context context) {
    File file = new File(context.getFilesDir(), "images/custom_folder_bg.png");
    // Returns a file URI only if the file exists at the time of the call.
    return file.exists() ? Uri.fromFile(file) : null;
  }

  public static boolean isExternalStorageWritable() {
    return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
  }

  /** Decodes the image at the URI as it is; null when it can't be read. */
  public static Bitmap loadBitmap(Context context, Uri uri) {
    try (InputStream in = context.getContentResolver().openInputStream(uri)) {
      // decodeStream returns null for data it can't decode, and a URI that can't be opened throws,
      // which also gives null.
      return BitmapFactory.decodeStream(in);
    } catch (Exception e) {
      return null;
    }
  }

  /** Whether the list holds a ResolveInfo of the same activity. */
  public static boolean containsResolveInfo(List<ResolveInfo> list, ResolveInfo info) {
    for (ResolveInfo r : list) {
      // Compares package and class names, so separate ResolveInfo objects for the same activity
      // match.
      if (r.activityInfo.packageName.equals(info.activityInfo.packageName)
          && r.activityInfo.name.equals(info.activityInfo.name)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Must keep the same length and order as ACTION_TITLES, since both are indexed by the same
   * action.
   */
  private static final String[] ACTION_VALUES = { "NONE", "APP", "SHORTCUT", "DRAWER", "EDIT_MODE",
      "NOTIFICATIONS", "RECENT_APPS", "SETTINGS" };
  private static final int[] ACTION_TITLES = { R.string.none, R.string.action_app,
      R.string.action_shortcut, R.string.app_drawer, R.string.edit_mode,
      R.string.show_notifications, R.string.hd_recent_apps, R.string.menu_preferences };

  /** The titles of the actions a gesture or key can run; withOpen puts "Open" first. */
  public static String[] getActionEntries(Context context, boolean withOpen) {
    String[] entries = new String[ACTION_TITLES.length + (withOpen ? 1 : 0)];
    if (withOpen) {
      entries[0] = context.getString(R.string.action_open);
    }
    for (int i = 0; i < ACTION_TITLES.length; i++) {
      // The titles fill the tail of the array: with withOpen the array has 9 slots and title i
      // goes to slot 1 + i, without it to slot i.
      entries[entries.length - ACTION_TITLES.length + i] = context.getString(ACTION_TITLES[i]);
    }
    return entries;
  }

  /** The stored names of the actions, in the order of getActionEntries. */
  public static String[] getActionValues(boolean withOpen) {
    if (!withOpen) {
      // Returns a clone, so callers can't change the shared array.
      return ACTION_VALUES.clone();
    }
    String[] values = new String[ACTION_VALUES.length + 1];
    // "OPEN" at index 0 lines up with the Open title from getActionEntries(context, true).
    values[0] = "OPEN";
    System.arraycopy(ACTION_VALUES, 0, values, 1, ACTION_VALUES.length);
    return values;
  }
}
