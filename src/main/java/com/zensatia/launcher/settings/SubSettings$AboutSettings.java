/*
 * Preference page for the About screen. Once FragmentBase has found the host, onCreate inflates
 * R.xml.about_settings and has SubSettings.setupAbout wire it, and every resume calls
 * refreshAbout.
 */
package com.zensatia.launcher.settings;

import android.os.Bundle;

import com.zensatia.launcher.R;

public class SubSettings$AboutSettings extends SubSettings$FragmentBase {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (settingsActivity == null) {
			return;
		}

		addPreferencesFromResource(R.xml.about_settings);

		settingsActivity.setupAbout(preferenceManager);

		applyCategoryLayouts();
	}

	@Override
	protected void refreshSettings() {
		settingsActivity.refreshAbout(preferenceManager);
	}
}
