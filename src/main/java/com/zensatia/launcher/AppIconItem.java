/*
 * One app entry in the icon editor list, keeping the resolved activity with its package, class and
 * label for the adapter to draw.
 */
package com.zensatia.launcher;

import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

class AppIconItem {
	
	public ResolveInfo resolveInfo;
	public String packageName;
	public String className;
	public String label;
	
	final EditIconActivity activity;

	AppIconItem(final EditIconActivity parent) {
		activity = parent;
	}
	
	public Drawable getIcon() {
        if (resolveInfo != null) {
            return resolveInfo.loadIcon(activity.packageManager);
        }
        
        // An entry without resolve info falls back to the launcher's home icon.
        return activity.getResources().getDrawable(R.drawable.ic_launcher_home);
	}
}
