/*
 * Defines the launcher's built-in shortcut actions and recognises the intents that invoke them.
 * Three parallel arrays give each action's name, title and icon. The constructor turns them into
 * ShortcutItem entries, which ShortcutAdapter displays. The static predicates test an intent for
 * one named action.
 */
package com.zensatia.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShortcutActions {
	
	/**
	 * Index i in this array, titleResIds and iconResIds describes one action, so the three arrays
	 * must keep the same length and order.
	 */
	private static String[] ACTION_NAMES = { "DRAWER", "EDIT_MODE", "NOTIFICATIONS", "RECENT_APPS", "SETTINGS" };
	private static int[] titleResIds = {
		R.string.app_drawer,
		R.string.edit_mode,
		R.string.show_notifications,
		R.string.hd_recent_apps,
		R.string.menu_preferences,
	};
	private static int[] iconResIds	= {
		R.drawable.all_apps_button_icon,
		R.drawable.ic_previews,
		R.drawable.ic_notifications,
		R.drawable.ic_recentapp,
		R.drawable.ic_settings,
	};
	
	Context context;
	List items;

	public ShortcutActions(Context ctx) {
		context = ctx;
		Resources resources = context.getResources();
		items = new ArrayList();
		for (int i = 0; i < ACTION_NAMES.length; i++) {
			// The icon's full resource name is kept so that a created shortcut can refer to the
			// icon by name.
			ShortcutItem item = new ShortcutItem(this,
				ACTION_NAMES[i],
				resources.getString(titleResIds[i]),
				resources.getDrawable(iconResIds[i]),
				resources.getResourceName(iconResIds[i]));
			items.add(item);
		}
	}

	/**
	 * Only the five names in ACTION_NAMES count here. SHUFFLE and HOT_APPS intents, which have
	 * predicates below, return false.
	 */
	public static boolean hasAnyAction(Intent intent) {
		for (String name : ACTION_NAMES) {
			if ( matchesAction(intent, name))
				return true;
		}
		return false;
	}
	
	public static boolean isShuffle(Intent intent) {
		return matchesAction(intent, "SHUFFLE");
	}
		
	public static boolean isHotApps(Intent intent) {
		return matchesAction(intent, "HOT_APPS");
	}
		
	public static boolean isSettings(Intent intent) {
		return matchesAction(intent, "SETTINGS");
	}
		
	public static boolean isDrawer(Intent intent) {
		return matchesAction(intent, "DRAWER");
	}
		
	/**
	 * Matches only when all three hold: the action "com.zensatia.launcher.ACTION", component class
	 * LL, and an "ACTION" extra equal to action. A null intent gives false. This is the form
	 * ShortcutItem.createLaunchIntent builds.
	 */
	public static boolean matchesAction(Intent i, String action) {
		if (i == null || !"com.zensatia.launcher.ACTION".equals(i.getAction()))
			return false;
		ComponentName cn = i.getComponent();
		if (cn == null
				|| !LL.class.getName().equals(
						cn.getClassName()))
			return false;
		// The comparison is case-sensitive, and an intent without the extra does not match.
		if (!action.equals(i.getStringExtra("ACTION")))
			return false;
		
		return true;
	}
	
	public ListAdapter createAdapter() {
		return new ShortcutAdapter(this);
	}
}
