/*
 * Shows a theme's icon resources in a grid of square image views. Resource ids come from the
 * activity's iconIds, which the constructor fills by calling loadIcons; each cell looks up its
 * drawable in the theme resources at the activity's icon density, falls back to the default
 * lookup, and resizes it. getItem builds a bitmap from the same resource.
 */
package com.zensatia.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.launcher3.Utilities;

/**
 * Theme内のアイコンを取得してGridに格納する
 */
class ThemeIconsAdapter extends BaseAdapter {

    /**
     * Edge length in pixels of each square cell.
     */
    private int iconSize;
    private Context context;
    final ThemeIconsActivity activity;

    public ThemeIconsAdapter(final ThemeIconsActivity iconsActivity, final Context appContext, int size) {
        activity = iconsActivity;
        context = appContext;
        iconSize = size;

        // Runs on whichever thread builds the adapter, so the icon ids are filled before getCount
        // is first called.
        activity.loadIcons();
    }

    public int getCount() {
        return activity.iconIds.size();
    }

    /**
     * Returns a Bitmap. It first tries the density-specific drawable passed through Utilities.createIconBitmap; on any
     * exception it decodes the raw resource instead.
     */
    public Object getItem(int position) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        // ARGB_8888 keeps the alpha channel when the fallback decode runs.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        Bitmap bitmap;

        try {
            bitmap = Utilities.createIconBitmap(activity.themeResources.getDrawableForDensity(((Integer) activity.iconIds
                    .get(position)).intValue(), activity.iconDensity), activity);
        } catch (Exception e) {
            bitmap = BitmapFactory.decodeResource(activity.themeResources,
                    ((Integer) activity.iconIds.get(position)).intValue(), options);
        }

        return bitmap;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {

            imageView = new ImageView(context);
            // Only new views get the size here; recycled ones keep the params set when they were
            // created.
            imageView.setLayoutParams(new AbsListView.LayoutParams(iconSize, iconSize));
        } else {
            imageView = (ImageView) convertView;
        }

        Drawable drawable;

        try {
            // density判定付き
            drawable = activity.themeResources.getDrawableForDensity(((Integer) activity.iconIds.get(position)).intValue(),
                    activity.iconDensity);
        } catch (Exception e1) {
            try {
                // 通常取得
                drawable = activity.themeResources.getDrawable(((Integer) activity.iconIds
                        .get(position)).intValue());
            } catch (Exception e) {
                // When neither lookup finds the resource, the cell comes back unchanged and may
                // still show a recycled icon.
                return imageView;
            }
        }

        // Errors from Utilities.resizeIconDrawable or setImageDrawable are swallowed, and the view is still returned.
        try {
            Utilities.resizeIconDrawable(drawable);

            imageView.setImageDrawable(drawable);
        } catch (Exception e) {
        }

        return imageView;
    }
}
