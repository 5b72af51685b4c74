/*
 * Builds the icon-pack list once, when the builder is made. The dialog rows and the click handler
 * share that list's index: row i shows packs[i][2], and a tap on row i stores all of packs[i].
 * listIconPacks is static, so other code can build the same list from any context.
 */
package com.zensatia.launcher.settings;

import android.app.Dialog;
import android.content.Context;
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
import com.zensatia.launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * SubSettings' dialog DIALOG_ICON_PACK, the icon-pack chooser: this app's own icons, then the installed ADW,
 * Apex, Go and LauncherPro packs (a pack that several sources report is listed once, with the
 * first tag). The choice is stored as the icon pack's type, package and name.
 */
public class ChoiceDialogBuilder implements DialogInterface.OnClickListener {
	private final SubSettings settings;
	/** Each entry: type tag, package, label. */
	private final List<String[]> packs;

	ChoiceDialogBuilder(SubSettings settings) {
		this.settings = settings;
		this.packs = listIconPacks(settings);
	}

	/** This app's own icons, then the installed packs; each entry: type tag, package, label. */
	public static List<String[]> listIconPacks(Context context) {
		PackageManager pm = context.getPackageManager();
		List<String[]> packs = new ArrayList<String[]>();
		// The first entry is always this app itself, tagged default, so the list is never empty
		// and index 0 always means the built-in icons.
		packs.add(new String[] { "default", context.getPackageName(),
				context.getString(R.string.application_name) });
		List<ResolveInfo> all = new ArrayList<ResolveInfo>();
		add(pm, all, packs, AdwIconPacks.query(pm, false), "adw_icons");
		add(pm, all, packs, ApexIconPacks.query(pm), "apex_icons");
		add(pm, all, packs, GoIconPacks.query(pm), "go_icons");
		add(pm, all, packs, LpIconPacks.query(pm), "lp_icons");
		return packs;
	}

	/**
	 * all gathers every ResolveInfo added so far across all sources. A later source can only add
	 * packs that LauncherUtils.containsResolveInfo does not find there, so the earlier source's
	 * tag wins.
	 */
	private static void add(PackageManager pm, List<ResolveInfo> all, List<String[]> packs,
			List infos, String type) {
		for (ResolveInfo info : (List<ResolveInfo>) infos) {
			if (!LauncherUtils.containsResolveInfo(all, info)) {
				all.add(info);
				packs.add(new String[] { type, info.activityInfo.packageName,
						info.loadLabel(pm).toString() });
			}
		}
	}

	Dialog create() {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(settings, R.layout.add_list_item);
		for (String[] pack : packs) {
			// Adapter positions match packs indexes because entries are added in list order.
			adapter.add(pack[2]);
		}
		return new AlertDialog.Builder(settings).setTitle(R.string.icon_pack)
				.setAdapter(adapter, this).create();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String[] pack = packs.get(which);
		settings.prefs.setIconPackType(pack[0]);
		settings.prefs.setIconPackPackage(pack[1]);
		settings.prefs.setIconPackName(pack[2]);
		// Flags the settings as changed so the new pack is picked up. The summary is updated only
		// when the preference exists.
		settings.config.settingsChanged = true;
		if (settings.iconPackPreference != null) {
			settings.iconPackPreference.setSummary(pack[2]);
		}
	}
}
