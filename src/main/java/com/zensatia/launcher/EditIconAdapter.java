/*
 * Lists AppIconItem entries for the icon editor, each row a single TextView showing the app label
 * with its icon drawn to the left.
 */
package com.zensatia.launcher;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.launcher3.Utilities;

import java.util.List;

class EditIconAdapter extends BaseAdapter {

	/**
	 * Public and replaceable; after changing it, notifyDataSetChanged is needed for the list to
	 * redraw.
	 */
	public List items;
	final EditIconActivity activity;

	public EditIconAdapter(final EditIconActivity activity, final List items) {
		this.activity = activity;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// An out-of-range position gives null rather than an exception.
		return (position >= 0 && position < getCount()) ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position < 0 || position >= getCount())
			return null;
		
		AppIconItem item = (AppIconItem) items.get(position);

		View view;
		if (convertView == null) {
			view = activity.inflater.inflate(R.layout.add_list_item, parent, false);
		}
		else {
            view = convertView;
		}
		
		// The add_list_item layout's root must be a TextView, or this cast fails.
		TextView textView = (TextView) view;
		
		// The icon is passed through Utilities.createListIconDrawable before it becomes the left compound drawable.
		Drawable icon = Utilities.createListIconDrawable(item.getIcon(), activity);
		
		textView.setText(item.label);
		
		// Intrinsic bounds use the drawable's own size, so no setBounds call is needed.
		textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
		
		return view;
	}
}
