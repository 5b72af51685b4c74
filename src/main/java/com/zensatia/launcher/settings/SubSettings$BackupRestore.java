/*
 * Backup and restore page. onCreate inflates R.xml.backup_restore_settings and has
 * setupBackupRestore attach click listeners to its five actions, and every resume calls
 * refreshBackupRestore on the host.
 */
package com.zensatia.launcher.settings;

import android.os.Bundle;

import com.zensatia.launcher.R;

public class SubSettings$BackupRestore extends SubSettings$FragmentBase {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (settingsActivity == null) {
			return;
		}

		addPreferencesFromResource(R.xml.backup_restore_settings);

		settingsActivity.setupBackupRestore(preferenceManager);

		applyCategoryLayouts();
	}

	@Override
	protected void refreshSettings() {
		settingsActivity.refreshBackupRestore(preferenceManager);
	}
}
