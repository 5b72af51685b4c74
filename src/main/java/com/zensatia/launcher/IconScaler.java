/*
 * Fits icons into a fixed width-by-height box. fitDrawable first adjusts PaintDrawable sizes and
 * density-less bitmaps. It then returns the drawable as it is, draws it shrunk with its aspect
 * ratio kept, or draws it centered at its own size; either redraw goes onto a new bitmap of the
 * box size. Both redraws reuse the instance's one Canvas and Rect, so calls on one instance must
 * not overlap.
 */
package com.zensatia.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.util.DisplayMetrics;

class IconScaler {
    public IconScaler(int width, int height, DisplayMetrics displayMetrics) {
        // Every draw on this canvas clears dithering and sets bitmap filtering, which smooths
        // shrunk icons.
        this.canvas.setDrawFilter(new PaintFlagsDrawFilter(Paint.DITHER_FLAG, Paint.FILTER_BITMAP_FLAG));
        this.displayMetrics = displayMetrics;
        this.width = width;
        this.height = height;
    }

    public Drawable fitDrawable(Drawable drawable) {
        int resizedWidth = this.width;
        int resizedHeight = this.height;
        if (drawable == null) {
            return new PlaceholderDrawable(resizedWidth, resizedHeight);
        }

        try {
            if (drawable instanceof PaintDrawable) {
                PaintDrawable paintDrawable = (PaintDrawable) drawable;
                // With the box as its intrinsic size, a PaintDrawable passes both size checks
                // below and is returned as it is.
                paintDrawable.setIntrinsicWidth(resizedWidth);
                paintDrawable.setIntrinsicHeight(resizedHeight);
            } else if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                // A bitmap density of 0 means it has none; targeting the display density scales
                // its intrinsic size to the screen.
                if (bitmapDrawable.getBitmap().getDensity() == 0) {
                    bitmapDrawable.setTargetDensity(this.displayMetrics);
                }
            }

            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            // Drawables with no intrinsic size, such as plain colors that report -1, are returned
            // untouched.
            if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
                return drawable;
            }

            // Shrink oversized drawables into the target size, keeping the aspect ratio
            if (this.width < intrinsicWidth || this.height < intrinsicHeight) {
                // Example with a 48x48 box: a 96x64 icon has ratio 1.5, so height becomes 48/1.5 =
                // 32, and offsets (0, 8) give bounds (0, 8, 48, 40). Square icons keep the full
                // box.
                float aspectRatio = intrinsicWidth / (float) intrinsicHeight;

                if (intrinsicWidth > intrinsicHeight) {
                    resizedHeight = (int) (resizedWidth / aspectRatio);
                } else if (intrinsicHeight > intrinsicWidth) {
                    resizedWidth = (int) (resizedHeight * aspectRatio);
                }

                // An opaque drawable needs no alpha channel.
                Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
                Bitmap bitmap = Bitmap.createBitmap(this.width, this.height, config);
                this.canvas.setBitmap(bitmap);
                // The bounds are saved and restored after drawing, so a drawable shared elsewhere
                // keeps its bounds.
                this.tmpBounds.set(drawable.getBounds());

                int xOffset = (this.width - resizedWidth) / 2;
                int yOffset = (this.height - resizedHeight) / 2;
                drawable.setBounds(xOffset, yOffset, xOffset + resizedWidth, yOffset + resizedHeight);
                drawable.draw(this.canvas);
                drawable.setBounds(this.tmpBounds);
                BitmapDrawable result = new BitmapDrawable(bitmap);
                result.setTargetDensity(this.displayMetrics);
                this.canvas.setBitmap(null);
                return result;
            }

            // Center drawables smaller in both dimensions on a transparent bitmap of the target size
            if (intrinsicWidth < resizedWidth && intrinsicHeight < resizedHeight) {
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                Bitmap bitmap = Bitmap.createBitmap(this.width, this.height, config);
                this.canvas.setBitmap(bitmap);
                this.tmpBounds.set(drawable.getBounds());

                // Example with a 48x48 box: a 32x24 icon gets offsets (8, 12) and bounds (8, 12,
                // 40, 36), and the padding stays transparent.
                int xOffset = (resizedWidth - intrinsicWidth) / 2;
                int yOffset = (resizedHeight - intrinsicHeight) / 2;
                drawable.setBounds(xOffset, yOffset, intrinsicWidth + xOffset, intrinsicHeight + yOffset);
                drawable.draw(this.canvas);
                drawable.setBounds(this.tmpBounds);
                BitmapDrawable result = new BitmapDrawable(bitmap);
                result.setTargetDensity(this.displayMetrics);
                this.canvas.setBitmap(null);
                return result;
            }
            return drawable;
        } catch (Throwable t) {
            return new PlaceholderDrawable(resizedWidth, resizedHeight);
        }
    }

    private final Canvas canvas = new Canvas();
    private final DisplayMetrics displayMetrics;
    private final int width;
    private final int height;
    private final Rect tmpBounds = new Rect();
}
