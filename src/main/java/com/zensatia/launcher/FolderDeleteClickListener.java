/*
 * Click handler for a row's delete button that asks the activity to show its delete dialog for the
 * folder captured when the row was bound.
 */
package com.zensatia.launcher;

import android.view.View;

class FolderDeleteClickListener implements View.OnClickListener {
	
	private final DrawerFolder folder;
	final DrawerFolderAdapter adapter;
	
	FolderDeleteClickListener(final DrawerFolderAdapter parent, final DrawerFolder folder) {
		adapter = parent;
		this.folder = folder;
	}
	
	public void onClick(View v) {
		adapter.activity.showDeleteDialog(folder);
	}
}
