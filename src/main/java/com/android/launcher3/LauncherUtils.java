package com.android.launcher3;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Static helpers of the launcher and its settings.
 */
public final class LauncherUtils {
  private LauncherUtils() {
  }

  /** Copies a file; false when it could not be read or written. */
  public static boolean copyFile(File from, File to) {
    try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
      byte[] buffer = new byte[8192];
      int n;
      while ((n = in.read(buffer)) > 0) {
        out.write(buffer, 0, n);
      }
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  public static boolean isNotifierInstalled(android.content.Context context) {
    try {
      context.getPackageManager().getPackageInfo("com.mobint.notifier", 0);
      return true;
    } catch (android.content.pm.PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  public static String getUpgradeMessage(android.content.Context context) {
    return context.getString(com.zensatia.launcher.R.string.upgrade_message, context.getString(com.zensatia.launcher.R.string.pro_name));
  }

  /** Offers the plus version (UpgradeDialog). */
  public static void openProVersion(android.content.Context context) {
    context.startActivity(new android.content.Intent(context, com.zensatia.launcher.UpgradeDialog.class));
  }

  public static android.content.Intent getHomeIntent() {
    return new android.content.Intent(android.content.Intent.ACTION_MAIN)
        .addCategory(android.content.Intent.CATEGORY_HOME);
  }
}
