package com.zensatia.launcher;

import java.util.ArrayList;
import java.util.Set;

/**
 * Chooses which apps are hidden, saving the selected keys and setting appsChanged.
 */
public class HideAppsActivity extends ItemSelectActivity {
	
	@Override
	protected void initLayout() {
		setContentView(R.layout.list_content_simple);
	}

	@Override
	protected Set collectItemNames() {
		Set s;
		// The current hidden set is the starting selection.
		s = preferences.getHiddenApps();
		return s;
	}

	@Override
	protected void applyChanges(Set selectedApps, ArrayList selectedItems) {
		preferences.setHiddenApps(selectedApps);
		appState.appsChanged = true;
	}
}
