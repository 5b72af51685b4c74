/*
 * Holds one launcher action's name, label, icon and icon resource name. createLaunchIntent builds
 * the intent that ShortcutActions.matchesAction recognises. createShortcutIntent wraps that intent
 * with the label and an icon resource, producing the extras used for shortcut creation.
 */
package com.zensatia.launcher;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class ShortcutItem {

	final ShortcutActions owner;
	private final String actionName;
	private final String label;
	private final Drawable icon;
	private final String iconResourceName;

	public ShortcutItem(ShortcutActions owner, String actionName, String label,
			Drawable icon, String iconResourceName) {
		super();
		this.owner = owner;
		this.actionName = actionName;
		this.label = label;
		this.icon = icon;
		this.iconResourceName = iconResourceName;
	}

	public String getLabel() {
		return label;
	}

	public Drawable getIcon() {
		return icon;
	}

	public String getIconResourceName() {
		return iconResourceName;
	}

	public void putAction(Intent i) {
		i.putExtra("ACTION", actionName);
	}
	
	public Intent createShortcutIntent() {
		Intent i = new Intent();
		i.putExtra(Intent.EXTRA_SHORTCUT_NAME, getLabel());
		Intent launch = createLaunchIntent();
		i.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
		Intent.ShortcutIconResource iconResource = new Intent.ShortcutIconResource();
		// The icon is referenced by resource name within this package rather than sent as a
		// bitmap, so the receiver looks it up in the launcher's resources.
		iconResource.packageName = "com.zensatia.launcher";
		iconResource.resourceName = getIconResourceName();
		i.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
		return i;
	}

	public Intent createLaunchIntent() {
		Intent i = new Intent("com.zensatia.launcher.ACTION");
		// Setting the component to LL is required for matchesAction to accept the intent. The
		// owner's context supplies the package for the component.
		i.setClass(owner.context, LL.class);
		putAction(i);
		return i;
	}

}
