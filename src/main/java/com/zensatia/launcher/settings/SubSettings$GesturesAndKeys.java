/*
 * Gestures and keys page. onCreate inflates R.xml.gestures_and_keys and has setupGesturesAndKeys
 * fill the action lists and listeners, and every resume shows chosen apps or shortcuts through
 * setupGestureSummaries.
 */
package com.zensatia.launcher.settings;

import android.os.Bundle;

import com.zensatia.launcher.R;

public class SubSettings$GesturesAndKeys extends SubSettings$FragmentBase {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (settingsActivity == null) {
			return;
		}

		addPreferencesFromResource(R.xml.gestures_and_keys);

		settingsActivity.setupGesturesAndKeys(preferenceManager);

		applyCategoryLayouts();
	}

	@Override
	protected void refreshSettings() {
		settingsActivity.setupGestureSummaries(preferenceManager);
	}
}
