/*
 * Preselects the apps stored as hidden; on confirm it saves the new selection and sets
 * launcherApp.appsChanged.
 */
package com.zensatia.launcher;

import java.util.ArrayList;
import java.util.Set;

public class HideAppsActivity extends ItemSelectActivity {
	
	@Override
	protected void initContent() {
		setContentView(R.layout.list_content_simple);
	}

	@Override
	protected Set loadSelectedPackages() {
		return prefs.getHiddenApps();
	}

	@Override
	protected void onSelectionConfirmed(Set selectedApps, ArrayList selectedItems) {
		prefs.setHiddenApps(selectedApps);
		launcherApp.appsChanged = true;
	}
}
