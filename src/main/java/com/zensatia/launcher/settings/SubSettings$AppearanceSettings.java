/*
 * Appearance preference page. onCreate inflates R.xml.appearance_settings and lets
 * SubSettings.setupAppearance fill and wire it, and every resume refreshes icon, size and font
 * summaries through setupIconPackSummaries.
 */
package com.zensatia.launcher.settings;

import android.os.Bundle;

import com.zensatia.launcher.R;

public class SubSettings$AppearanceSettings extends SubSettings$FragmentBase {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (settingsActivity == null) {
			return;
		}

		addPreferencesFromResource(R.xml.appearance_settings);

		settingsActivity.setupAppearance(preferenceManager);

		applyCategoryLayouts();
	}

	@Override
	protected void refreshSettings() {
		settingsActivity.setupIconPackSummaries(preferenceManager);
	}
}
