/*
 * General settings page. onCreate inflates R.xml.general_settings and lets setupGeneralPreferences
 * wire it, and every resume calls refreshGeneralSummaries for the orientation and default-launcher
 * summaries.
 */
package com.zensatia.launcher.settings;

import android.os.Bundle;

import com.zensatia.launcher.R;

public class SubSettings$GeneralSettings extends SubSettings$FragmentBase {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (settingsActivity == null) {
			return;
		}

		addPreferencesFromResource(R.xml.general_settings);

		settingsActivity.setupGeneralPreferences(preferenceManager);

		applyCategoryLayouts();
	}

	@Override
	protected void refreshSettings() {
		settingsActivity.refreshGeneralSummaries(preferenceManager);
	}
}
