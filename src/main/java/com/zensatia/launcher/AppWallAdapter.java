/*
 * Feeds the activity's apps list into a list view, building or reusing rows that show a title, a
 * subtitle and an icon that the activity's image loader fetches in the background.
 */
package com.zensatia.launcher;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class AppWallAdapter extends BaseAdapter {

	final AppWallActivity activity;
	
	public AppWallAdapter(final AppWallActivity parent) {
		activity = parent;
	}
	
	@Override
	public int getCount() {
		return activity.apps.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null list or an out-of-range position gives no row.
		if (activity.apps == null || position < 0 || position >= getCount()) {
			return null;
		}
		com.android.evlara.Ad app = (com.android.evlara.Ad) activity.apps.get(position);
		if (app == null)
			return null;
		
		// The holder caches the three child views in the row's tag, so recycled rows skip the
		// findViewById lookups.
		AppWallViewHolder holder = null;
		if (convertView == null) {
			convertView = activity.inflater.inflate(R.layout.app_wall_item, null);
			holder = new AppWallViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.app_name);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.app_text);
			
			holder.iconView = (ImageView) convertView.findViewById(R.id.app_icon);
			convertView.setTag(holder);
		} else {
			holder = (AppWallViewHolder) convertView.getTag();
		}
		
		holder.titleView.setText(app.title);
		// falls back to the app name when no description is given
		holder.subtitleView.setText(TextUtils.isEmpty(app.description) ? app.title : app.description);
		
		// The tag records which icon this view now expects; the loader thread compares it with the
		// url of a finished load, so a recycled row does not get an icon meant for another item.
		holder.iconView.setTag(app.iconUrl);
		activity.imageLoader.show(app, holder.iconView);
		
		return convertView;
	}

}
