/*
 * Caches a folder row's title and delete button views, stored in the row's tag for reuse.
 */
package com.zensatia.launcher;

import android.widget.ImageView;
import android.widget.TextView;

class DrawerFolderViewHolder {
	
	TextView titleView;
	ImageView deleteButton;
	
	final DrawerFolderAdapter adapter;
	
	DrawerFolderViewHolder(final DrawerFolderAdapter parent) {
		adapter = parent;
	}
}
