/*
 * Forwards a click on a row's check box to the activity's toggleItem, using the position captured
 * when the row was bound and passing the check box itself as the view.
 */
package com.zensatia.launcher;

import android.view.View;

class CheckBoxClickListener implements View.OnClickListener {

    final ItemSelectAdapter adapter;
    private final int position;

    CheckBoxClickListener(ItemSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.toggleItem(v, position);
    }
}
