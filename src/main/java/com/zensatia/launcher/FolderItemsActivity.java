package com.zensatia.launcher;

import com.android.launcher3.AppInfo;
import com.android.launcher3.FolderInfo;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.ShortcutInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * Chooses which apps a workspace folder holds, adding and removing shortcuts in both the folder
 * and the database.
 */
public class FolderItemsActivity extends ItemSelectActivity {

	@Override
	protected void initContent() {
		setContentView(R.layout.list_content_simple);
	}

	@Override
	protected Set loadSelectedPackages() {
		// TreeSet drops duplicate keys and keeps them sorted.
		Set hs = new TreeSet();
		FolderInfo folder = (FolderInfo) launcherApp.editingItem;
		for (ShortcutInfo shortcut : (ArrayList<ShortcutInfo>) folder.contents) {
			hs.add(shortcut.getKey());
		}
		return hs;
	}

	boolean hasItemNamed(String label) {
		for (AppInfo app : (ArrayList<AppInfo>) items) {
			if (app.getKey().equals(label)) {
				return true;
			}
		}
		return false;
	}

	boolean containsName(String name, Set set) {
		Iterator iter = set.iterator();
		while (iter.hasNext()) {
			String str = (String) iter.next();
			if (str.equals(name)) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onSelectionConfirmed(Set selectedApps, ArrayList selectedItems) {
		FolderInfo folder = (FolderInfo) launcherApp.editingItem;
		ArrayList<ShortcutInfo> arr = new ArrayList<ShortcutInfo>();
		// Removals are collected first and applied after the additions, so folder.contents is not
		// changed while it is being iterated.
		for (ShortcutInfo shortcut : (ArrayList<ShortcutInfo>) folder.contents) {
			// Look for shortcuts that are not the selected apps, but are apps.
			String lab = shortcut.getKey();
			// Shortcuts whose key matches no app are kept whatever the selection.
			if (hasItemNamed(lab) && !containsName(lab, selectedApps)) {
				arr.add(shortcut);
			}
		}
		for (Object ob : selectedItems) {
			AppInfo app = (AppInfo) ob;
			// Apps already in selectedPackages are not added again, so an existing shortcut is never
			// duplicated.
			if (!containsName(app.getKey(), selectedPackages)) {
				ShortcutInfo shortcut = app.makeShortcut();
				shortcut.spanX = 1;
				shortcut.spanY = 1;
				folder.add(shortcut);
				LauncherModel.addItemToDatabase(this, shortcut, folder.id, 0, shortcut.cellX, shortcut.cellY);
			}
		}
		for (ShortcutInfo shortcut : arr) {
			folder.remove(shortcut);
			LauncherModel.deleteItemFromDatabase(this, shortcut);
		}
	}
}
