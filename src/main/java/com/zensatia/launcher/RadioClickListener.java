/*
 * When a row's radio button is tapped, reports the bound position to the activity's onItemClick as
 * both position and id, with no parent view. It then checks the tapped button, found through the
 * view's own id, and unchecks no other row itself.
 */
package com.zensatia.launcher;

import android.view.View;
import android.widget.RadioButton;

class RadioClickListener implements View.OnClickListener {

    final AppListAdapter adapter;
    private final int position;

    RadioClickListener(AppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.onItemClick(null, v, position, position);
        RadioButton radio = (RadioButton) v.findViewById(R.id.app_checked);
        radio.setChecked(true);
    }
}
