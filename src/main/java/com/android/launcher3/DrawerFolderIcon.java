/*
 * Draws an app-drawer folder icon whose preview is painted from the folder's own items. create
 * inflates the layout, styles the title and background, reads the preview style from settings and
 * builds a DrawerFolder bound to the same FolderInfo. On every dispatchDraw, drawPreview takes the
 * folder's items in reading order and sizes the layout from the first item's top drawable through
 * updateSize, which caches its results. It then asks getPlacement for each item's offset, scale
 * and tint and paints it with drawPreviewItem. getFolderPreview replays the same drawing into a
 * standalone bitmap.
 */
package com.android.launcher3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensatia.launcher.R;

import java.util.ArrayList;

/**
 * An icon in the app drawer that represents a folder and draws a preview of its items.
 */
public class DrawerFolderIcon extends LinearLayout {
  private DrawerFolder folder;
  private FolderInfo folderInfo;
  PagedViewIcon titleView;
  private ImageView previewBackground;
  private int iconWidth;
  private int lastWidth = -1;

  /**
   * Set from the folder_preview_padding dimension on each create call and still -1 before the
   * first one; updateSize subtracts it twice from the background height.
   */
  public static int sPreviewPadding = -1;

  // The number of icons to display in the preview
  private int maxPreviewItems = 3;

  public static Drawable sPlaceholder = null;
  /**
   * When true, drawPreview skips the empty-folder check and draws only singleItem instead of the
   * folder's items.
   */
  boolean useSingleItem = false;

  public DrawerFolderIcon(Context launcher) {
    super(launcher);
    init();
  }
  public DrawerFolderIcon(Context launcher, AttributeSet attrs) {
    super(launcher, attrs);
    init();
  }

  static DrawerFolderIcon create(int resId, Launcher launcher, ViewGroup group,
      FolderInfo folderInfo, FolderCallbacks callbacks) {
    // Inflated with attachToRoot false, so the caller decides where the view is added.
    DrawerFolderIcon drawerFolderIcon = (DrawerFolderIcon) LayoutInflater.from(launcher).inflate(resId, group, false);
    drawerFolderIcon.setClipToPadding(false);
    drawerFolderIcon.titleView = (PagedViewIcon) drawerFolderIcon.findViewById(R.id.folder_icon_name);
    drawerFolderIcon.titleView.setText(folderInfo.title);

    drawerFolderIcon.previewBackground =  (ImageView) drawerFolderIcon.findViewById(R.id.preview_background);
    FolderIcon.applyPreviewBackground(launcher, drawerFolderIcon.previewBackground);

    LauncherAppState app = LauncherAppState.getInstance();
    app.getLabelStyler().apply(drawerFolderIcon.titleView);
    DeviceProfile grid = app.getDynamicGrid().getDeviceProfile();

    // Size the preview background
    LinearLayout.LayoutParams lp = (LayoutParams) drawerFolderIcon.previewBackground.getLayoutParams();
    lp.topMargin = grid.folderBackgroundOffset;
    lp.width = grid.folderIconSize;
    lp.height = grid.folderIconSize;

    int gridType = LauncherAppState.getInstance().getSettings().folderPreviewStyle;
    if(2 == gridType){
      drawerFolderIcon.maxPreviewItems = 4;
    }else if(3 == gridType){
      drawerFolderIcon.maxPreviewItems = 9;
    }

    drawerFolderIcon.setTag(folderInfo);
    drawerFolderIcon.setOnClickListener(launcher);
    drawerFolderIcon.folderInfo = folderInfo;
    drawerFolderIcon.setContentDescription(String.format(launcher.getString(R.string.folder_name_format),
        folderInfo.title));

    // Create the view
    DrawerFolder drawerFolder = DrawerFolder.fromXml(launcher);
    drawerFolder.setDragController(launcher.getDragController());
    drawerFolder.setFolderIcon(drawerFolderIcon);
    drawerFolder.bind(folderInfo);
    drawerFolderIcon.folder = drawerFolder;

    sPreviewPadding = launcher.getResources().getDimensionPixelSize(
        R.dimen.folder_preview_padding);

    return drawerFolderIcon;
  }

  DrawerFolder getFolder() {
    return folder;
  }

  FolderInfo getFolderInfo() {
    return folderInfo;
  }

  private void init() {
  }
  private float offset;
  private float scale;
  private int previewSize;
  private int innerSize;
  private int offsetX;
  private int offsetY;

  /**
   * Recomputes the cached layout only when the icon width or the measured width changed. Example:
   * background height 100 and padding 5 give innerSize 90; with iconWidth 48, scale =
   * (int)(45*1.8)=81 / (int)(59.52)=59 ≈ 1.373, previewSize = 65, offset = 15.6; a measured width
   * of 120 gives offsetX 15.
   */
  private void updateSize(int width, int measuredWidth) {
    if (iconWidth == width && lastWidth == measuredWidth) {
      return;
    }

    DeviceProfile profile = LauncherAppState.getInstance().getDynamicGrid().getDeviceProfile();
    iconWidth = width;
    lastWidth = measuredWidth;

    innerSize = previewBackground.getLayoutParams().height - 2*sPreviewPadding;
    float sca = (int) (innerSize / 2 * 1.8f) * 1.0f / (int) (iconWidth * 1.24f);
    scale = sca;
    previewSize = (int) (iconWidth * scale);
    offset = previewSize * 0.24f;
    offsetX = (lastWidth - innerSize) / 2;
    offsetY = profile.folderBackgroundOffset + sPreviewPadding;
  }

  private void updateSizeFromDrawable(Drawable d) {
    updateSize(d.getIntrinsicWidth(), getMeasuredWidth());
  }

  private ItemPlacement tempItem = new ItemPlacement(0, 0, 0, 0);

  /**
   * Reads the style on every call: 1 is side, 2 and 3 are grids, 4 is a centred stack and any
   * other value is the plain diagonal stack.
   */
  private ItemPlacement getPlacement(int index, ItemPlacement result) {
    int layout = LauncherAppState.getInstance().getSettings().folderPreviewStyle;
    if (1 == layout) {
      // Side
      return computeSidePlacement(index, result);
    }else if (2 == layout) {
      return computeGrid2Placement(index, result);
    }else if (3 == layout) {
      return computeGrid3Placement(index, result);
    }else if (4 == layout) {
      return computeStackPlacement(index, result, true);
    }else {
      return computeStackPlacement(index, result, false);
    }
  }

  /**
   * r is 1, 0.5 and 0 for indexes 0, 1 and 2, giving scaleX 1, 0.825 and 0.65 and tint alpha 0, 40
   * and 80, so later items shrink, shift right and fade toward white.
   */
  private ItemPlacement computeStackPlacement(int index, ItemPlacement result, boolean stagger) {
    float r = (3 - index - 1) * 1.0f / 2.0f;
    float scaleX = 1 - 0.35f * (1 - r);
    float transY = innerSize - ((1 - r) * offset + previewSize * scaleX
        + previewSize * (1 - scaleX)) + getPaddingTop();
    float transX = (1 - r) * offset + (1 - scaleX) * previewSize;
    float totalScale = scale * scaleX;
    int alpha = (int) ((1 - r) * 80);
    if(stagger) {
      // Stagger keeps the vertical stacking but replaces the diagonal shift with horizontal
      // centring.
      transX = (innerSize - previewSize * scaleX) / 2;
    }
    if (result == null) {
      result = new ItemPlacement(transX, transY, totalScale, alpha);
    } else {
      result.x = transX;
      result.y = transY;
      result.scale = totalScale;
      result.overlayAlpha = alpha;
    }
    return result;
  }

  /**
   * Index 0 is drawn full size, centred and untinted; indexes 1 and 2 are two-thirds size, tinted
   * 80 and pushed past the left and right edges by previewItemPadding. Any other index stays at x
   * 0.
   */
  private ItemPlacement computeSidePlacement(int index, ItemPlacement result) {
    float scale = this.scale * 2 / 3.0f;
    float transX = 0;
    int alpha = 80;
    int size = (int) (previewSize * 2 / 3.0f);
    if (index == 0) {
      scale = this.scale;
      size = previewSize;
      transX = (innerSize - size) / 2;
      alpha = 0;
    } else if (index == 1) {
      transX = -Dimens.previewItemPadding;
    } else if (index == 2) {
      transX = innerSize - size + Dimens.previewItemPadding;
    }
    float transY = (innerSize - size) / 2 + getPaddingTop();
    if (result == null) {
      result = new ItemPlacement(transX, transY, scale, alpha);
    } else {
      result.x = transX;
      result.y = transY;
      result.scale = scale;
      result.overlayAlpha = alpha;
    }
    return result;
  }

  /**
   * Fixed scale 0.46 in 2x2 cells. Example: innerSize 90, half-padding 2 and iconWidth 48 give
   * cellSize 43 and iconSize 22, so index 3 (row 1, col 1) sits at x = 2+43+10.5 = 55.5.
   */
  private ItemPlacement computeGrid2Placement(int index, ItemPlacement result) {
    int row = index / 2;
    int col = index % 2;
    float f = 0.46f;
    int iconSize = (int) (iconWidth * f);
    float padding = Dimens.previewItemPadding / 2;
    float cellSize = (innerSize - padding * 2) / 2.0f;
    float transY = padding + row * cellSize + (float) (cellSize - iconSize) / 2 + getPaddingTop();
    float transX = padding + col * cellSize + (float) (cellSize - iconSize) / 2;
    if(result == null) {
      result = new ItemPlacement(transX, transY, f, 0);
    }else {
      result.x = transX;
      result.y = transY;
      result.scale = f;
      result.overlayAlpha = 0;
    }
    return result;
  }

  /**
   * Same scheme as the 2x2 grid, with 3x3 cells and scale 0.29; index 4 lands in the centre cell.
   */
  private ItemPlacement computeGrid3Placement(int index, ItemPlacement result) {
    int row = index / 3;
    int col = index % 3;
    float f = 0.29f;
    int iconSize = (int) (iconWidth * f);
    float padding = Dimens.previewItemPadding / 2;
    float cellSize = (innerSize - padding * 2) / 3.0f;
    float transY = padding + row * cellSize + (float) (cellSize - iconSize) / 2 + getPaddingTop();
    float transX = padding + col * cellSize + (float) (cellSize - iconSize) / 2;

    if(result == null) {
      result = new ItemPlacement(transX, transY, f, 0);
    }else {
      result.x = transX;
      result.y = transY;
      result.scale = f;
      result.overlayAlpha = 0;
    }
    return result;
  }

  private Rect savedBounds = new Rect();

  /**
   * The drawable is shared with the item's TextView, so its bounds, filter flag and colour filter
   * are changed only for this draw and restored afterwards. SRC_ATOP with white at overlayAlpha
   * lightens only the icon's opaque pixels.
   */
  private void drawPreviewItem(Canvas canvas, ItemPlacement p) {
    canvas.save();
    canvas.translate(p.x + offsetX, p.y + offsetY);
    canvas.scale(p.scale, p.scale);
    Drawable d = p.drawable;
    if (d != null) {
      savedBounds.set(d.getBounds());
      d.setBounds(0, 0, iconWidth, iconWidth);
      d.setFilterBitmap(true);
      d.setColorFilter(Color.argb(p.overlayAlpha, 255, 255, 255), PorterDuff.Mode.SRC_ATOP);
      d.draw(canvas);
      d.clearColorFilter();
      d.setFilterBitmap(false);
      d.setBounds(savedBounds);
    }
    canvas.restore();
  }

  /**
   * Renders the preview into a folderIconSize square bitmap; the background is drawn only when the
   * folderPreviewBackground setting is nonzero.
   */
  public Bitmap getFolderPreview() {
    DeviceProfile grid = LauncherAppState.getInstance().getDynamicGrid().getDeviceProfile();
    int width = grid.folderIconSize;

    Bitmap outBitmap  = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);

    Canvas canvas = new Canvas(outBitmap);
    if(LauncherAppState.getInstance().getSettings().folderPreviewBackground != 0){
      previewBackground.draw(canvas);
    }

    canvas.save();
    float left = -(getWidth() - width) / 2;
    int top = getPaddingTop();
    // Shifts the canvas back by the horizontal centring, the top padding and the background offset
    // that drawPreview adds for in-view drawing, so the preview lands at the bitmap origin.
    canvas.translate(left, -(top + grid.folderBackgroundOffset));
    drawPreview(canvas);
    canvas.restore();
    // Detaches the bitmap from the canvas before returning it.
    canvas.setBitmap(null);
    return outBitmap;
  }

  /**
   * Returns early with no folder, or with an empty folder unless useSingleItem is set. The layout
   * is sized from the first item's top compound drawable.
   */
  private void drawPreview(Canvas canvas) {
    if (folder == null) return;
    if (folder.getItemCount() == 0 && !useSingleItem) return;

    ArrayList str = folder.getItemsInReadingOrder();
    Drawable placeHolder;

    if (useSingleItem) {
      placeHolder = singleItem.drawable;
      updateSizeFromDrawable(placeHolder);
    } else {
      placeHolder = ((TextView) str.get(0)).getCompoundDrawables()[1];
      updateSizeFromDrawable(placeHolder);
    }
    int nItemsInPreview = Math.min(str.size(), maxPreviewItems);
    if (!useSingleItem) {
      // Walks backwards so index 0 is painted last and ends on top. An excluded item is skipped
      // but keeps its index, so its slot stays empty.
      for (int i = nItemsInPreview - 1; i >= 0; i--) {
        TextView i1 = (TextView) str.get(i);
        if (excludedTags.contains(i1.getTag())) continue;
        Drawable dd = i1.getCompoundDrawables()[1];
        tempItem = getPlacement(i, tempItem);
        tempItem.drawable = dd;
        drawPreviewItem(canvas, tempItem);
      }
    } else {
      drawPreviewItem(canvas, singleItem);
    }
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    drawPreview(canvas);
  }

  /**
   * Tags of items that drawPreview leaves out; it matches them with contains, that is by equals.
   */
  private ArrayList excludedTags = new ArrayList();

  public void setTextVisible(boolean visible) {
    if (visible) {
      titleView.setVisibility(View.VISIBLE);
    } else {
      titleView.setVisibility(View.INVISIBLE);
    }
  }

  public boolean getTextVisible() {
    return titleView.getVisibility() == View.VISIBLE;
  }

  private ItemPlacement singleItem = new ItemPlacement(0, 0, 0, 0);

  public void setTitle(String s) {
    titleView.setText(s);
  }
}
