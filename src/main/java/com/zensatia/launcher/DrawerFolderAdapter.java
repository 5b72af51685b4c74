/*
 * Shows the activity's folders list as rows with a title and a delete button; pressing delete
 * hands that folder to the activity's delete dialog.
 */
package com.zensatia.launcher;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class DrawerFolderAdapter extends BaseAdapter {

	final DrawerFoldersActivity activity;

	public DrawerFolderAdapter(final DrawerFoldersActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.folders.size();
	}

	@Override
	public Object getItem(int position) {
		int size = activity.folders.size();
		// An out-of-range position gives null here and -1 from getItemId instead of an exception.
		return (position >= 0 && position < size) ? activity.folders.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		int size = activity.folders.size();
		return (position >= 0 && position < size) ? position : -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A position at or past the end gives no row.
		if(position >= activity.folders.size()) {
			return null;
		}
		
		DrawerFolderViewHolder holder = null;
		if(convertView == null) {
			// Inflating against the parent without attaching lets the layout's own params apply to
			// the row.
			convertView = activity.inflater.inflate(R.layout.drawer_folder_item, parent, false);
			holder = new DrawerFolderViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.deleteButton = (ImageView) convertView.findViewById(R.id.delete_button);
			convertView.setTag(holder);
		}
		else {
			holder = (DrawerFolderViewHolder) convertView.getTag();
		}
		
		DrawerFolder folder = (DrawerFolder) getItem(position);
		if(folder == null) {
			return convertView;
		}
		// An untitled folder shows the hint text instead of a blank row.
		holder.titleView.setText(TextUtils.isEmpty(folder.title) ?
				activity.getString(R.string.folder_hint_text) : folder.title);
		
		holder.deleteButton.setImageResource(R.drawable.ic_menu_delete);
		// A new listener is set on every bind, so a recycled row's button targets the folder it
		// now shows.
		holder.deleteButton.setOnClickListener(new FolderDeleteClickListener(this, folder));
        
		return convertView;
	}
}
