/*
 * Exposes the ShortcutActions item list to a list view, with the position as the item id. Each
 * item is rendered as a single TextView with a leading icon.
 */
package com.zensatia.launcher;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.launcher3.Utilities;

public class ShortcutAdapter extends BaseAdapter {

	final ShortcutActions owner;
	
	public ShortcutAdapter(ShortcutActions owner) {
		super();
		this.owner = owner;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ShortcutItem item = (ShortcutItem)owner.items.get(position);
		View row = convertView;
		// Reuses convertView when one is given. The layout's root must be a TextView for the cast
		// below to work.
		if (row == null) {
			row = ((Activity)owner.context).getLayoutInflater().inflate(R.layout.add_list_item, parent, false);
		}
		TextView tv = (TextView)row;
		tv.setTag(item);
		tv.setText(item.getLabel());
		Drawable icon = item.getIcon();
		// The item's own Drawable is resized and then attached. setCompoundDrawables draws it with
		// whatever bounds it has at that point.
		Utilities.resizeIconDrawable(icon);
		tv.setCompoundDrawables(icon, null, null, null);
		
		return row;
	}

	public int getCount() {
		return owner.items.size();
	}

	public Object getItem(int position) {
		return owner.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

}
