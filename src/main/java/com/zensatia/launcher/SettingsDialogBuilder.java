package com.zensatia.launcher;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v7.app.AlertDialog;
import android.widget.ArrayAdapter;

import com.android.iconpack.AdwIconPacks;
import com.android.iconpack.ApexIconPacks;
import com.android.iconpack.GoIconPacks;
import com.android.iconpack.LpIconPacks;
import com.android.launcher3.LauncherUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * SettingsActivity's dialog 2, the icon-pack chooser: this app's own icons, then the installed
 * ADW, Apex, Go and LauncherPro packs (a pack that several sources report is listed once, with
 * the first tag). The choice is stored as the icon pack's type, package and name.
 */
class SettingsDialogBuilder implements DialogInterface.OnClickListener {
	private final SettingsActivity activity;
	/** Each entry: type tag, package, label. */
	private final List<String[]> packs = new ArrayList<String[]>();

	SettingsDialogBuilder(SettingsActivity activity) {
		this.activity = activity;
		PackageManager pm = activity.getPackageManager();
		packs.add(new String[] { "default", activity.getPackageName(),
				activity.getString(R.string.application_name) });
		List<ResolveInfo> all = new ArrayList<ResolveInfo>();
		add(pm, all, AdwIconPacks.query(pm, false), "adw_icons");
		add(pm, all, ApexIconPacks.query(pm), "apex_icons");
		add(pm, all, GoIconPacks.query(pm), "go_icons");
		add(pm, all, LpIconPacks.query(pm), "lp_icons");
	}

	private void add(PackageManager pm, List<ResolveInfo> all, List infos, String type) {
		for (ResolveInfo info : (List<ResolveInfo>) infos) {
			if (!LauncherUtils.containsResolveInfo(all, info)) {
				all.add(info);
				packs.add(new String[] { type, info.activityInfo.packageName,
						info.loadLabel(pm).toString() });
			}
		}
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
