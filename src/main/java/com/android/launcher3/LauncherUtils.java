package com.android.launcher3;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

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

  /** Decodes the image at the URI as it is; null when it can't be read. */
  public static Bitmap loadBitmap(Context context, Uri uri) {
    try (InputStream in = context.getContentResolver().openInputStream(uri)) {
      return BitmapFactory.decodeStream(in);
    } catch (Exception e) {
      return null;
    }
  }

  /** Whether the list holds a ResolveInfo of the same activity. */
  public static boolean containsResolveInfo(List<ResolveInfo> list, ResolveInfo info) {
    for (ResolveInfo r : list) {
      if (r.activityInfo.packageName.equals(info.activityInfo.packageName)
          && r.activityInfo.name.equals(info.activityInfo.name)) {
        return true;
      }
    }
    return false;
  }
}
