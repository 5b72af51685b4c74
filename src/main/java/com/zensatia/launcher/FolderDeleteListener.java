/*
 * Confirm handler of the folder delete dialog: removes the folder from stored settings, from the
 * activity's list and from the adapter's view, then flags the settings as changed.
 */
package com.zensatia.launcher;

import android.content.DialogInterface;

class FolderDeleteListener implements DialogInterface.OnClickListener {
	
	private final DrawerFolder folder;
	final DrawerFoldersActivity activity;

	FolderDeleteListener(final DrawerFoldersActivity activity, final DrawerFolder folder) {
		this.activity = activity;
		this.folder = folder;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		activity.settingsHolder.folderSettings.removeFolder(folder.folderId);
		activity.folders.remove(folder);
		activity.adapter.notifyDataSetChanged();
		activity.settingsHolder.settingsChanged = true;
	}
}
