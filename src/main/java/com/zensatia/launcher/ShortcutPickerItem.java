/*
 * Holds one picker entry: a label, an icon sized to the system app icon size, and optionally the
 * package and class of an activity. Items made from a ResolveInfo carry that component, so
 * toLaunchIntent points the caller's base intent straight at it. Items made from a bare label and
 * drawable have no component, so toLaunchIntent turns the base intent into a CREATE_SHORTCUT
 * request. Every item fits its icon with the one static IconScaler.
 */
package com.zensatia.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

public class ShortcutPickerItem {
    /**
     * Leaves packageName and className null, so toLaunchIntent always takes the CREATE_SHORTCUT
     * branch for items built here.
     */
    ShortcutPickerItem(Context context, CharSequence label, Drawable drawable) {
        this.label = label;
        // Icons are fitted to the system app icon size. A null drawable becomes an empty
        // placeholder of that size.
        this.icon = getIconScaler(context).fitDrawable(drawable);
    }

    ShortcutPickerItem(Context context, PackageManager packageManager, ResolveInfo resolveInfo) {
        this.label = resolveInfo.loadLabel(packageManager);
        // Falls back to the activity class name when no label loads.
        if (this.label == null && resolveInfo.activityInfo != null) {
            this.label = resolveInfo.activityInfo.name;
        }
        this.icon = getIconScaler(context).fitDrawable(resolveInfo.loadIcon(packageManager));
        // Only this constructor sets the component, which is what makes toLaunchIntent target the
        // activity directly.
        this.packageName = resolveInfo.activityInfo.applicationInfo.packageName;
        this.className = resolveInfo.activityInfo.name;
    }

    protected IconScaler getIconScaler(Context context) {
        // The scaler is static and built once from the first context seen. Later items reuse its
        // size and display metrics.
        if (iconScaler == null) {
            Resources resources = context.getResources();
            // getDimension gives pixels as a float, and the cast drops the fraction: 47.9 becomes
            // 47.
            int iconSize = (int) resources.getDimension(android.R.dimen.app_icon_size);
            iconScaler = new IconScaler(iconSize, iconSize, resources.getDisplayMetrics());
        }
        return iconScaler;
    }

    Intent toLaunchIntent(Intent intent) {
        // Works on a copy, so the passed intent is left unchanged.
        Intent launchIntent = new Intent(intent);
        // With a known component, the intent targets that activity directly and carries any
        // extras. Otherwise it becomes a CREATE_SHORTCUT request named by the label.
        if (this.packageName != null && this.className != null) {
            launchIntent.setClassName(this.packageName, this.className);
            if (this.extras != null) {
                launchIntent.putExtras(this.extras);
            }
        } else {
            launchIntent.setAction(Intent.ACTION_CREATE_SHORTCUT);
            launchIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, this.label);
        }
        return launchIntent;
    }

    protected static IconScaler iconScaler;
    String packageName;
    String className;
    CharSequence label;
    Drawable icon;
    /**
     * Read only by toLaunchIntent, and only when both component names are set.
     */
    Bundle extras;
}
