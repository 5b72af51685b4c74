/*
 * Adapts ItemSelectActivity's items to app_list_item rows, reading only the activity's inflater,
 * iconCache and checkStates. Each bind sets the icon, title and check state, then attaches new
 * listeners for that position. Tapping the icon launches the app; tapping the check box toggles
 * it.
 */
package com.zensatia.launcher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

class ItemSelectAdapter extends BaseAdapter {

    final ItemSelectActivity activity;

    public ItemSelectAdapter(ItemSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object getItem(int position) {
        return getAppAt(position);
    }

    public int getCount() {
        return activity.items.size();
    }

    public com.android.launcher3.AppInfo getAppAt(int position) {
        int len = activity.items.size();
        // Positions outside items give null instead of throwing.
        if (0 <= position && position < len)
            return (com.android.launcher3.AppInfo) activity.items.get(position);
        return null;
    }

    public long getItemId(int position) {
        int len = activity.items.size();
        if (0 <= position && position < len)
            return (long) position;
        return -1;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Positions past the end yield no view. Negative ones reach getAppAt and leave the row
        // unbound.
        if (position >= activity.items.size())
            return null;

        View view;
        AppViewHolder holder;

        if (convertView == null) {
            view = activity.inflater.inflate(R.layout.app_list_item, parent, false);

            holder = new AppViewHolder(this, view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (AppViewHolder) view.getTag();
        }

        com.android.launcher3.AppInfo appInfo = getAppAt(position);
        if (appInfo != null) {
            holder.getIconView().setImageBitmap(activity.iconCache.getIcon(appInfo.intent));
            holder.getIconView().setOnClickListener(new LaunchClickListener(this, position));
            holder.getNameView().setText(appInfo.title);
            // Unboxing needs an entry for this key, which loadCheckStates puts in for every item.
            // Setting the state on every bind also clears whatever a recycled row showed.
            holder.getCheckBox().setChecked((Boolean) activity.checkStates.get(appInfo.getKey()));
            holder.getCheckBox().setOnClickListener(new CheckBoxClickListener(this, position));
        }

        return view;
    }
}
