package com.zensatia.launcher;

/**
 * Plain record of a drawer folder's id and title, tied to its activity.
 */
class DrawerFolder {
	public String folderId;
	public String title;

	final DrawerFoldersActivity activity;
	
	DrawerFolder(final DrawerFoldersActivity parent) {
		activity = parent;
	}
}
