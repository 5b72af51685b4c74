/*
 * Caches the icon, name and radio button of one app_list_radio_item row for AppListAdapter, so
 * rebinding a recycled row skips repeated view lookups.
 */
package com.zensatia.launcher;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

class SelectAppViewHolder {

    final AppListAdapter adapter;
    View rootView;
    ImageView iconView;
    TextView nameView;
    RadioButton checkView;

    SelectAppViewHolder(AppListAdapter adapter, View view) {
        this.adapter = adapter;
        rootView = view;
        // Fields start null, and each getter fills its own on first call. If the id is absent, the
        // getter returns null and searches again next time.
        iconView = null;
        nameView = null;
        checkView = null;
    }

    ImageView getIconView()
    {
        if (iconView == null)
            iconView = (ImageView) rootView.findViewById(R.id.app_icon);
        return iconView;
    }

    TextView getNameView() {
        if (nameView == null)
            nameView = (TextView) rootView.findViewById(R.id.app_name);
        return nameView;
    }

    RadioButton getCheckView() {
        if (checkView == null)
            checkView = (RadioButton) rootView.findViewById(R.id.app_checked);
        return checkView;
    }
}
