/*
 * Returns the tapped action's shortcut intent with RESULT_OK to whoever started
 * LauncherShortcutsActivity, then closes the activity.
 */
package com.zensatia.launcher;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

class ShortcutClickListener implements AdapterView.OnItemClickListener {
	
	final LauncherShortcutsActivity activity;
	private final ListAdapter listAdapter;

	ShortcutClickListener(LauncherShortcutsActivity act, ListAdapter adapter) {
		activity = act;
		listAdapter = adapter;
	}
	
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The adapter must hold ShortcutItem objects, as ShortcutAdapter does.
		ShortcutItem item = (ShortcutItem)listAdapter.getItem(position);
		activity.setResult(Activity.RESULT_OK, item.createShortcutIntent());
		activity.finish();
	}
}
