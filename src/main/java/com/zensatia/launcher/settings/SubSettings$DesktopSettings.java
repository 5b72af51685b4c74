/*
 * Desktop settings page. onCreate inflates R.xml.desktop_settings and lets
 * SubSettings.setupDesktopScreen disable and fill options, and every resume reruns
 * setupDesktopSummaries to refresh list and grid summaries.
 */
package com.zensatia.launcher.settings;

import android.os.Bundle;

import com.zensatia.launcher.R;

public class SubSettings$DesktopSettings extends SubSettings$FragmentBase {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (settingsActivity == null) {
			return;
		}

		addPreferencesFromResource(R.xml.desktop_settings);

		settingsActivity.setupDesktopScreen(preferenceManager);

		applyCategoryLayouts();
	}

	@Override
	protected void refreshSettings() {
		settingsActivity.setupDesktopSummaries(preferenceManager);
	}
}
