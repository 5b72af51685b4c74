/*
 * Drawer settings page. onCreate inflates R.xml.drawer_settings and lets setupDrawerScreen wire
 * intents, grid summaries and scrolling effects, and every resume refreshes the list summaries
 * through setupDrawerStyle.
 */
package com.zensatia.launcher.settings;

import android.os.Bundle;

import com.zensatia.launcher.R;

public class SubSettings$DrawerSettings extends SubSettings$FragmentBase {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (settingsActivity == null) {
			return;
		}

		addPreferencesFromResource(R.xml.drawer_settings);

		settingsActivity.setupDrawerScreen(preferenceManager);

		applyCategoryLayouts();
	}

	@Override
	protected void refreshSettings() {
		settingsActivity.setupDrawerStyle(preferenceManager);
	}
}
