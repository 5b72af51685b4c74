package com.zensatia.launcher;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.ArrayAdapter;

import com.zensatia.launcher.settings.ChoiceDialogBuilder;

import java.util.List;

/**
 * SettingsActivity's dialog 2, the icon-pack chooser: the packs that ChoiceDialogBuilder lists.
 * The choice is stored as the icon pack's type, package and name.
 */
class SettingsDialogBuilder implements DialogInterface.OnClickListener {
	private final SettingsActivity activity;
	/** Each entry: type tag, package, label. */
	private final List<String[]> packs;

	SettingsDialogBuilder(SettingsActivity activity) {
		this.activity = activity;
		this.packs = ChoiceDialogBuilder.listIconPacks(activity);
	}

	Dialog build() {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.add_list_item);
		for (String[] pack : packs) {
			adapter.add(pack[2]);
		}
		return new AlertDialog.Builder(activity).setTitle(R.string.icon_pack)
				.setAdapter(adapter, this).create();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String[] pack = packs.get(which);
		activity.settingsStore.setIconPackType(pack[0]);
		activity.settingsStore.setIconPackPackage(pack[1]);
		activity.settingsStore.setIconPackName(pack[2]);
		activity.config.settingsChanged = true;
		if (activity.iconPackPreference != null) {
			activity.iconPackPreference.setSummary(pack[2]);
		}
	}
}
