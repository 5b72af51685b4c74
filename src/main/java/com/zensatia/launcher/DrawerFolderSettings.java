/*
 * Stores drawer folders in the given SharedPreferences: a set of folder ids plus, for each id, a
 * name and a set of item strings. Adding or removing a folder rewrites the id set, and removal
 * also drops both per-folder keys.
 */
package com.zensatia.launcher;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public class DrawerFolderSettings extends PreferenceStore {

	public DrawerFolderSettings(Context context, SharedPreferences prefs) {
		super(context);
		this.prefs = prefs;
	}
	
	/**
	 * Returns a TreeSet copy (empty when no list has been stored): the set the preferences hold must
	 * not be changed in place, or a later put of it is not written.
	 */
	public Set getFolderList() {
		return new TreeSet<String>(getStringSet("drawer_folder_list", new TreeSet<String>()));
	}
	
	public void setFolderList(Set folders) {
		putStringSet("drawer_folder_list", folders);
	}
	
	public String getFolderName(final String folderId) {
		return getString("drawer_folder_name_" + folderId, "");
	}
	
	public void setFolderName(final String folderId, final String name) {
		putString("drawer_folder_name_" + folderId, name);
	}
	
	public Set getFolderItems(final String folderId) {
		// No TreeSet copy is made here, unlike getFolderList.
		return getStringSet("drawer_folder_items_" + folderId, new TreeSet<String>());
	}
	
	public void setFolderItems(final String folderId, final Set items) {
		putStringSet("drawer_folder_items_" + folderId, items);
	}

	public void addFolder(final String folderId) {
		// Works on the copy from getFolderList, so the rewritten set is a new object and the put
		// is stored; adding an id already present leaves the set the same.
		Set folders = getFolderList();
		folders.add(folderId);
		setFolderList(folders);
	}
	
	public void removeFolder(final String folderId) {
		Set folders = getFolderList();
		folders.remove(folderId);
		setFolderList(folders);
		remove("drawer_folder_name_" + folderId);
		remove("drawer_folder_items_" + folderId);
	}
	
	/**
	 * Collects the items of every other folder, e.g. folders A{x,y} and B{y,z} with id A give
	 * {y,z}; duplicates collapse in the HashSet.
	 */
	public Set getItemsExcludingFolder(final String folderId) {
		Set items = new HashSet();
		for(String id : (Set<String>) getFolderList()) {
			if(!id.equals(folderId)) {
				for(String item : (Set<String>) getFolderItems(id)) {
					items.add(item);
				}
			}
		}
		return items;
	}
}
