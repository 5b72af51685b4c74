/*
 * Unread counts page. onCreate inflates R.xml.unread_counts_settings and lets setupUnreadCounts
 * disable or wire it depending on config.pro, and every resume calls refreshUnreadCounts on the
 * host.
 */
package com.zensatia.launcher.settings;

import android.os.Bundle;

import com.zensatia.launcher.R;

public class SubSettings$UnreadCountsSettings extends SubSettings$FragmentBase {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (settingsActivity == null) {
			return;
		}

		addPreferencesFromResource(R.xml.unread_counts_settings);

		settingsActivity.setupUnreadCounts(preferenceManager);

		applyCategoryLayouts();
	}

	@Override
	protected void refreshSettings() {
		settingsActivity.refreshUnreadCounts(preferenceManager);
	}
}
