/*
 * Edits the contents of the folder stored in launcherApp.editingItem through the item-selection
 * list. loadSelectedPackages preselects the keys of the folder's shortcuts. onSelectionConfirmed
 * adds a 1×1 shortcut for each newly selected app and removes shortcuts for listed apps that were
 * deselected, writing each change to the database through LauncherModel. Shortcuts whose key
 * matches no listed app are never removed.
 */
package com.zensatia.launcher;

import com.android.launcher3.AppInfo;
import com.android.launcher3.FolderInfo;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.ShortcutInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public class FolderItemsActivity extends ItemSelectActivity {

	@Override
	protected void initContent() {
		setContentView(R.layout.list_content_simple);
	}

	@Override
	protected Set loadSelectedPackages() {
		// A TreeSet, so duplicate shortcut keys collapse to one entry.
		Set keys = new TreeSet();
		FolderInfo folder = (FolderInfo) launcherApp.editingItem;
		for (ShortcutInfo shortcut : (ArrayList<ShortcutInfo>) folder.contents) {
			keys.add(shortcut.getKey());
		}
		return keys;
	}

	/**
	 * Linear scan over the listed apps; true when any app has this key.
	 */
	boolean hasItemNamed(String key) {
		for (AppInfo app : (ArrayList<AppInfo>) items) {
			if (app.getKey().equals(key)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The set is assumed to hold Strings, because each element is cast before comparing.
	 */
	boolean containsName(String key, Set set) {
		Iterator iter = set.iterator();
		while (iter.hasNext()) {
			String element = (String) iter.next();
			if (element.equals(key)) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onSelectionConfirmed(Set selectedApps, ArrayList selectedItems) {
		FolderInfo folder = (FolderInfo) launcherApp.editingItem;
		// Removals are collected and applied after the loop, because removing from folder.contents
		// while iterating it would change the list under the iterator. Example: folder {A, B},
		// selection {A, C}, all listed: B is removed, C is added, A stays.
		ArrayList<ShortcutInfo> toRemove = new ArrayList<ShortcutInfo>();
		for (ShortcutInfo shortcut : (ArrayList<ShortcutInfo>) folder.contents) {
			// Look for shortcuts that are not the selected apps, but are apps.
			String key = shortcut.getKey();
			if (hasItemNamed(key) && !containsName(key, selectedApps)) {
				toRemove.add(shortcut);
			}
		}
		for (Object item : selectedItems) {
			AppInfo app = (AppInfo) item;
			// Apps already in selectedPackages are not added again, so an existing shortcut is never
			// duplicated.
			if (!containsName(app.getKey(), selectedPackages)) {
				ShortcutInfo shortcut = app.makeShortcut();
				// New shortcuts take one cell and are stored on screen 0, at whatever cellX and
				// cellY makeShortcut gave them.
				shortcut.spanX = 1;
				shortcut.spanY = 1;
				folder.add(shortcut);
				LauncherModel.addItemToDatabase(this, shortcut, folder.id, 0, shortcut.cellX, shortcut.cellY);
			}
		}
		for (ShortcutInfo shortcut : toRemove) {
			folder.remove(shortcut);
			LauncherModel.deleteItemFromDatabase(this, shortcut);
		}
	}
}
