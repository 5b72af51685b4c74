/*
 * Caches the icon, name and check box views of one app_list_item row for ItemSelectAdapter, so a
 * recycled row is not searched again on each bind.
 */
package com.zensatia.launcher;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class AppViewHolder {

    final ItemSelectAdapter adapter;
    View rootView;
    ImageView iconView;
    TextView nameView;
    CheckBox checkBox;

    AppViewHolder(ItemSelectAdapter adapter, View view) {
        this.adapter = adapter;
        rootView = view;
        // Each child is looked up by its getter on first use and kept afterwards. If the id is
        // absent, the getter returns null and searches again on the next call.
        iconView = null;
        nameView = null;
        checkBox = null;
    }

    ImageView getIconView()
    {
        if (iconView == null)
            iconView = (ImageView) rootView.findViewById(R.id.app_icon);
        return iconView;
    }

    TextView getNameView()
    {
        if (nameView == null)
            nameView = (TextView) rootView.findViewById(R.id.app_name);
        return nameView;
    }

    CheckBox getCheckBox()
    {
        if (checkBox == null)
            checkBox = (CheckBox) rootView.findViewById(R.id.app_checked);
        return checkBox;
    }
}
