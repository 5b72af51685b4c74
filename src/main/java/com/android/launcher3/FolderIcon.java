/*
 * Renders a folder's first four shortcuts as a square preview bitmap of the icon size, fetching
 * each icon through the shared IconCache, and tags the view with its FolderInfo.
 */
package com.android.launcher3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.ImageView;

/**
 * The icon of a folder: a preview of its first four items in a two-by-two grid.
 */
public class FolderIcon extends ImageView {
  private final FolderInfo folderInfo;

  public FolderIcon(Context context, FolderInfo folderInfo) {
    super(context);
    this.folderInfo = folderInfo;
    setTag(folderInfo);
    // The preview is drawn only once, here; later changes to the contents show only after
    // getFolderPreview runs again.
    setImageBitmap(getFolderPreview());
  }

  /** The preview's width and height: the launcher's icon size. */
  public int getPreviewSize() {
    return LauncherAppState.getInstance().getIconSize();
  }

  public Bitmap getFolderPreview() {
    int size = getPreviewSize();
    Bitmap preview = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(preview);
    IconCache iconCache = LauncherAppState.getInstance().getIconCache();
    int cell = size / 2;
    for (int i = 0; i < Math.min(4, folderInfo.contents.size()); i++) {
      // Index 0 goes top left, 1 top right, 2 bottom left and 3 bottom right; with size 96 the
      // cell is 48, so index 3 starts at (48, 48).
      int left = (i % 2) * cell;
      int top = (i / 2) * cell;
      canvas.drawBitmap(folderInfo.contents.get(i).getIcon(iconCache), null,
          new Rect(left, top, left + cell, top + cell), null);
    }
    return preview;
  }
}
