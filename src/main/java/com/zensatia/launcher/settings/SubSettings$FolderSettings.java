/*
 * Folder settings page. onCreate inflates R.xml.folder_settings and has setupFolderScreen bind the
 * preview background listener, and every resume refreshes the style and background summaries
 * through setupFolderPreview.
 */
package com.zensatia.launcher.settings;

import android.os.Bundle;

import com.zensatia.launcher.R;

public class SubSettings$FolderSettings extends SubSettings$FragmentBase {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (settingsActivity == null) {
			return;
		}

		addPreferencesFromResource(R.xml.folder_settings);

		settingsActivity.setupFolderScreen(preferenceManager);

		applyCategoryLayouts();
	}

	@Override
	protected void refreshSettings() {
		settingsActivity.setupFolderPreview(preferenceManager);
	}
}
