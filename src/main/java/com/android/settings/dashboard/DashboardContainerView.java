/*
 * Arranges DashboardTileView children in a grid of columnCount columns separated by fixed gaps.
 * onMeasure works out one cell width from the available width and sizes each visible tile by its
 * column span. It gives every tile the measured height of the first visible tile and counts the
 * rows. onLayout then walks the visible tiles in order, filling rows and wrapping to the next,
 * mirrors positions in right-to-left layouts and hides the divider on the last row. onLayout
 * relies on the widths, heights and rowCount left by onMeasure, and every child must be a
 * DashboardTileView or the casts fail.
 */
package com.android.settings.dashboard;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zensatia.launcher.R;

public class DashboardContainerView extends ViewGroup {
    private float gapX;
    private float gapY;
    /**
     * Set to 1 here and never changed in this class; it must stay above zero because onLayout
     * takes placedSpan modulo it.
     */
    private int columnCount;
    /**
     * Written by onMeasure and read by onLayout to find the last row.
     */
    private int rowCount;

    public DashboardContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources r = context.getResources();
        this.gapX = r.getDimension(R.dimen.dashboard_cell_gap_x);
        this.gapY = r.getDimension(R.dimen.dashboard_cell_gap_y);
        this.columnCount = 1;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Width left for cells after padding and the gaps between columns, e.g. 1000 - 20 - 20 -
        // (3 - 1) * 10 = 940 for three columns.
        int availableWidth = (int) (maxWidth - getPaddingLeft() - getPaddingRight() - (this.columnCount - 1) * this.gapX);
        int height = 0;
        // Rounded up, so 940 / 3 = 313.33 gives a cell width of 314.
        float cellWidth = (float) Math.ceil((float) availableWidth / this.columnCount);
        int N = getChildCount();
        int totalSpan = 0;
        for (int i = 0; i < N; i++) {
            DashboardTileView child = (DashboardTileView) getChildAt(i);
            // Gone tiles take no cell and no height.
            if (child.getVisibility() != View.GONE) {
                LayoutParams params = child.getLayoutParams();
                int columnSpan = child.getColumnSpan();
                // A tile spanning several cells also covers the gaps between them, e.g. span 2
                // gives 2 * 314 + 10 = 638.
                params.width = (int) (columnSpan * cellWidth + (columnSpan - 1) * this.gapX);
                child.measure(getChildMeasureSpec(widthMeasureSpec, 0, params.width), getChildMeasureSpec(heightMeasureSpec, 0, params.height));
                // Only the first visible tile's measured height is kept; it is written into every
                // later tile's params, so all rows share one height.
                if (height <= 0) {
                    height = child.getMeasuredHeight();
                }
                params.height = height;
                totalSpan += columnSpan;
            }
        }
        // Partly filled rows count as whole rows, e.g. a total span of 5 in 3 columns gives
        // ceil(1.67) = 2 rows.
        this.rowCount = (int) Math.ceil((float) totalSpan / this.columnCount);
        // Rows plus the gaps between them, e.g. 2 * 100 + 1 * 8 = 208.
        int adjustedHeight = (int) (this.rowCount * height + (this.rowCount - 1) * this.gapY);
        setMeasuredDimension(maxWidth, (adjustedHeight + getPaddingTop()) + getPaddingBottom());
    }

    public boolean isRtl() {
        // Layout direction exists only from API 17.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int placedSpan = 0;
        int N = getChildCount();
        boolean rtl = isRtl();
        int width = getWidth();
        int xPos = getPaddingLeft();
        // From API 17 the start padding is used; in RTL that is the right padding, and x is
        // mirrored further down.
        xPos = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? getPaddingStart() : xPos;
        int yPos = getPaddingTop();
        for (int i = 0; i < N; i++) {
            DashboardTileView child = (DashboardTileView) getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            if (child.getVisibility() != View.GONE) {
                // Column and row come from the span already placed, not from the child index.
                int column = placedSpan % this.columnCount;
                int columnSpan = child.getColumnSpan();
                int childWidth = params.width;
                int height = params.height;
                int row = placedSpan / this.columnCount;
                // The divider is only switched off here, never back on, so a tile that leaves the
                // last row keeps it hidden.
                if (row == this.rowCount - 1) {
                    child.setDividerVisibility(false);
                }
                // A tile that does not fit the rest of the row starts the next row; row is bumped
                // so the end-of-row test below uses the new row, while the unused cells are not
                // added to placedSpan.
                if (column + columnSpan > this.columnCount) {
                    xPos = getPaddingLeft();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        xPos = getPaddingStart();
                    }
                    yPos = (int) (yPos + (height + this.gapY));
                    row++;
                }
                int childLeft = xPos;
                if (rtl) {
                    // Mirrors the left edge for RTL, e.g. width 1000, xPos 20, childWidth 314
                    // gives a left of 666.
                    childLeft = (width - childLeft) - childWidth;
                }
                child.layout(childLeft, yPos, childLeft + childWidth, yPos + height);
                placedSpan += child.getColumnSpan();
                // The row ends once placedSpan reaches the next multiple of columnCount, e.g. with
                // 3 columns in row 0, span 2 moves right and span 3 wraps.
                if (placedSpan < (row + 1) * this.columnCount) {
                    xPos = (int) (xPos + (childWidth + this.gapX));
                } else {
                    xPos = getPaddingLeft();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        xPos = getPaddingStart();
                    }
                    yPos = (int) (yPos + (height + this.gapY));
                }
            }
        }
    }
}
