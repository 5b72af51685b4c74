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

  /** Whether the Google Play Store app is installed. */
  public static boolean isGooglePlayAvailable(android.content.Context context) {
    try {
      context.getPackageManager().getPackageInfo("com.android.vending", 0);
      return true;
    } catch (android.content.pm.PackageManager.NameNotFoundException e) {
      return false;
    }
  }
}
