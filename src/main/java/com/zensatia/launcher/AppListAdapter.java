/*
 * Backs a single-choice app list for SelectAppActivity. Each row shows an app's icon and title
 * from activity.apps, plus a radio button that is checked only for the app whose getKey() matches
 * activity.selectedComponentValue, ignoring case. Rows are recycled through a SelectAppViewHolder
 * kept as the view tag. Each bind attaches a RadioClickListener for that position, which hands the
 * click back to the activity.
 */
package com.zensatia.launcher;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Single-choice list over activity.apps: a row is checked when its getKey() equals
 * activity.selectedComponentValue, ignoring case.
 */
class AppListAdapter extends BaseAdapter {

    final SelectAppActivity activity;
    /**
     * Filled one position at a time in getView as rows are bound, so it holds entries only for
     * rows that have been shown.
     */
    SparseBooleanArray checkedStates;

    public AppListAdapter(SelectAppActivity act) {
        activity = act;
        int len = activity.apps.size();

        checkedStates = new SparseBooleanArray(len);
    }

    @Override
    public Object getItem(int position) {
        return getAppAt(position);
    }

    public int getCount() {
        return activity.apps.size();
    }

    public com.android.launcher3.AppInfo getAppAt(int position) {
        int len = activity.apps.size();
        // Positions outside the list, including negative ones, give null instead of throwing;
        // getView checks for that null before binding.
        if (0 <= position && position < len)
            return (com.android.launcher3.AppInfo) activity.apps.get(position);
        return null;
    }

    public long getItemId(int position) {
        int len = activity.apps.size();
        if (0 <= position && position < len)
            return (long) position;
        return -1;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // Positions past the end return no view. Negative positions fall through to getAppAt,
        // which returns null and leaves the row unbound.
        if (position >= activity.apps.size()) return null;

        View view;
        SelectAppViewHolder holder;

        if (convertView == null) {
            view = activity.inflater.inflate(R.layout.app_list_radio_item, parent, false);

            holder = new SelectAppViewHolder(this, view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (SelectAppViewHolder) view.getTag();
        }

        com.android.launcher3.AppInfo appInfo = getAppAt(position);
        if (appInfo != null) {
            holder.getIconView().setImageBitmap(activity.iconCache.getIcon(appInfo.intent));
            holder.getNameView().setText(appInfo.title);

            // Both branches set the button explicitly because a recycled row still shows the
            // previous app's state. A null selectedComponentValue leaves every row unchecked.
            if ((activity.selectedComponentValue != null) &&
                    (activity.selectedComponentValue.equalsIgnoreCase(appInfo.getKey()))) {
                checkedStates.put(position, true);
                holder.getCheckView().setChecked(true);
            } else {
                checkedStates.put(position, false);
                holder.getCheckView().setChecked(false);
            }

            // A new listener on each bind ties the button to this row's current position, not the
            // one it had before recycling.
            holder.getCheckView().setOnClickListener(new RadioClickListener(this, position));
        }

        return view;
    }
}
