/*
 * Backs a named app group kept in launcherApp.folderSettings. initContent fixes folderId,
 * generating one for a new folder. loadSelectedPackages restores the stored name and items and
 * hides apps that already belong to other folders. onSelectionConfirmed writes the name and
 * selection and returns the id. loadSelectedPackages relies on folderId already being set.
 */
package com.zensatia.launcher;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.android.launcher3.AppInfo;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

/**
 * Creates or edits a folder in folderSettings; on OK the result carries the folder id under EXTRA_ID.
 */
public class FolderSetupActivity extends ItemSelectActivity {
	
	/**
	 * Intent extra keys for the screen title and the folder id; the id key is also used in the
	 * result.
	 */
	public static String EXTRA_TITLE = "extra_title";
	public static String EXTRA_ID = "extra_id";
	
	private boolean isNewFolder = false;
	private String folderId;
	
	@Override
	protected void initContent() {
		setResult(RESULT_CANCELED);
		setContentView(R.layout.folder_setup);
		String title = getIntent().getStringExtra(EXTRA_TITLE);
		if (title != null) {
			setTitle(title);
		}
		folderId = getIntent().getStringExtra(EXTRA_ID);
		// A missing or empty id means a new folder. Its random UUID is only written to folderSettings
		// in onSelectionConfirmed.
		if(TextUtils.isEmpty(folderId)){
			isNewFolder = true;
			folderId = UUID.randomUUID().toString();
		}
	}

	@Override
	protected Set loadSelectedPackages() {
		Set names = new TreeSet();
		// A new folder starts with an empty selection and an empty name field; an existing one
		// loads both from folderSettings.
		if(!isNewFolder){
			names = launcherApp.folderSettings.getFolderItems(folderId);
			((EditText)findViewById(R.id.folder_name)).setText(launcherApp.folderSettings.getFolderName(folderId));
		}
		filterExistingItems();
		return names;
	}
	
	private void filterExistingItems(){
		// Drops from items every app whose key is stored in another folder, so this screen never
		// offers an app that is already grouped elsewhere. An empty set leaves items untouched.
		Set existing = launcherApp.folderSettings.getItemsExcludingFolder(folderId);
		if(existing.size() > 0){
			ArrayList filtered = new ArrayList();
			for (AppInfo app : (ArrayList<AppInfo>) items) {
				if (!existing.contains(app.getKey())) {
					filtered.add(app);
				}
			}
			items = filtered;
		}
	}

	@Override
	protected void onSelectionConfirmed(Set selectedApps, ArrayList selectedItems) {
		String folderName = ((EditText)findViewById(R.id.folder_name)).getText().toString();
		
		// The folder entry is created only for a new id; the name and items are then written in
		// both cases.
		if(isNewFolder){
			launcherApp.folderSettings.addFolder(folderId);
		}
		launcherApp.folderSettings.setFolderName(folderId, folderName);
		launcherApp.folderSettings.setFolderItems(folderId, selectedApps);
		
		Intent data = new Intent();
		data.putExtra(EXTRA_ID, folderId);
		setResult(RESULT_OK, data);
	}

}
