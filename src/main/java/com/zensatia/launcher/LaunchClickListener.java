/*
 * Starts the app at the bound position when its icon is tapped. A position now outside the list
 * does nothing. Any exception from startActivity, such as no matching activity, shows a short
 * "Error" toast instead of crashing.
 */
package com.zensatia.launcher;

import android.view.View;
import android.widget.Toast;

class LaunchClickListener implements View.OnClickListener {

    final ItemSelectAdapter adapter;
    private final int position;

    LaunchClickListener(ItemSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        com.android.launcher3.AppInfo appInfo = adapter.getAppAt(position);

        if (appInfo != null) {
            try {
                adapter.activity.startActivity(appInfo.intent);
            } catch (Exception ex) {
                Toast.makeText(adapter.activity, "Error", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
