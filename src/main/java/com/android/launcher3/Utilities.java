/*
 * Draws drawables and bitmaps into square bitmaps sized by LauncherAppState.getIconSize, keeping
 * the aspect ratio and centring the image.
 */
package com.android.launcher3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Icon bitmaps of the launcher's icon size.
 */
public final class Utilities {
  private Utilities() {
  }

  /** Draws the drawable, centred and kept in proportion, into a bitmap of the icon size. */
  public static Bitmap createIconBitmap(Drawable icon, Context context) {
    int size = LauncherAppState.getInstance().getIconSize();
    Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    Rect old = new Rect(icon.getBounds());
    int width = icon.getIntrinsicWidth();
    int height = icon.getIntrinsicHeight();
    int w = size;
    int h = size;
    // Drawables with no intrinsic size report -1 and fill the whole square.
    if (width > 0 && height > 0) {
      if (width > height) {
        // Wider than tall: size 96 with a 200×100 drawable gives h = 48, so top = 24 and the icon
        // sits in a band across the middle.
        h = (int) (size * (float) height / width);
      } else if (height > width) {
        w = (int) (size * (float) width / height);
      }
    }
    int left = (size - w) / 2;
    int top = (size - h) / 2;
    icon.setBounds(left, top, left + w, top + h);
    icon.draw(new Canvas(bitmap));
    // The old bounds are restored because the same drawable may be drawn elsewhere.
    icon.setBounds(old);
    return bitmap;
  }

  /** The bitmap scaled to the icon size. */
  public static Bitmap createIconBitmap(Bitmap icon, Context context) {
    int size = LauncherAppState.getInstance().getIconSize();
    if (icon.getWidth() == size && icon.getHeight() == size) {
      // Returns the same bitmap, not a copy, when it already has the right size.
      return icon;
    }
    return createIconBitmap(new BitmapDrawable(context.getResources(), icon), context);
  }

  /** Sets the drawable's bounds to the icon size. */
  public static Drawable resizeIconDrawable(Drawable icon) {
    int size = LauncherAppState.getInstance().getIconSize();
    // Sets the bounds only; the drawable is neither copied nor drawn into a bitmap.
    icon.setBounds(0, 0, size, size);
    return icon;
  }

  /** The drawable drawn at the icon size, for the rows of a list. */
  public static Drawable createListIconDrawable(Drawable icon, Context context) {
    // Drawn into a bitmap once, so the row shows a fixed-size image.
    return new BitmapDrawable(context.getResources(), createIconBitmap(icon, context));
  }
}
