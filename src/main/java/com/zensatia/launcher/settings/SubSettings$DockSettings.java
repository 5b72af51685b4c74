/*
 * Dock settings page. onCreate inflates R.xml.dock_settings and sets the scale, page and icon
 * summaries once through setupDockSummaries, and every resume refreshes only the margin summaries
 * through setupDockMargins.
 */
package com.zensatia.launcher.settings;

import android.os.Bundle;

import com.zensatia.launcher.R;

public class SubSettings$DockSettings extends SubSettings$FragmentBase {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (settingsActivity == null) {
			return;
		}

		addPreferencesFromResource(R.xml.dock_settings);

		settingsActivity.setupDockSummaries(preferenceManager);

		applyCategoryLayouts();
	}

	@Override
	protected void refreshSettings() {
		settingsActivity.setupDockMargins(preferenceManager);
	}
}
