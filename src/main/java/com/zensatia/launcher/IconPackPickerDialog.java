/*
 * Collects installed icon packs into a list of AppIconItem entries and shows them in an
 * AlertDialog for EditIconActivity. The constructor puts a fixed entry for the launcher's own
 * icons first, then every pack from the ADW query. When the app model's showAllIconPacks is set,
 * it also adds packs from the Apex, Go and LP queries that are not already listed. buildDialog
 * wraps the list in an EditIconAdapter. onClick either launches the pack's own pick-icon activity
 * or ThemeIconsActivity, both with request code 3, and records in iconChanged which path was
 * taken.
 */
package com.zensatia.launcher;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.android.launcher3.LauncherUtils;

import java.util.ArrayList;
import java.util.List;

class IconPackPickerDialog implements DialogInterface.OnCancelListener,
        DialogInterface.OnClickListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener {

    /**
     * Entries in display order. className carries the family tag that onClick dispatches on.
     */
    public List items;
    private EditIconAdapter pickerAdapter;
    final EditIconActivity activity;

    public IconPackPickerDialog(EditIconActivity act) {
        activity = act;
        List packs = com.android.iconpack.AdwIconPacks.query(activity.packageManager, activity.isTablet);
        items = new ArrayList();
        // This entry stands for the launcher's built-in icons. Its className "default" sends it
        // down the ThemeIconsActivity path in onClick.
        AppIconItem item = new AppIconItem(activity);
        item.label = activity.getString(R.string.application_name);
        item.packageName = "com.zensatia.launcher";
        item.className = "default";
        items.add(item);

        // Tracks each ResolveInfo already added so that later queries can skip duplicates. ADW
        // results are added without this check.
        List all = new ArrayList();

        for (ResolveInfo info : (List<ResolveInfo>) packs) {
            all.add(info);
            AppIconItem v = new AppIconItem(activity);
            v.label = info.loadLabel(activity.packageManager).toString();
            v.className = "adw_icons";
            v.packageName = info.activityInfo.packageName;
            v.resolveInfo = info;
            items.add(v);
        }

        // Apex, Go and LP results are checked against everything added before them, so a pack
        // returned by several queries appears once, under the first family that listed it.
        // Example: a pack matched by both the ADW and Go queries is shown once, tagged adw_icons.
        if (activity.appModel.showAllIconPacks) {
            packs = com.android.iconpack.ApexIconPacks.query(activity.packageManager);
            for (ResolveInfo r : (List<ResolveInfo>) packs) {
                if (!LauncherUtils.containsResolveInfo(all, r)) {
                    all.add(r);
                    AppIconItem iconItem = new AppIconItem(activity);
                    iconItem.label = r.loadLabel(activity.packageManager).toString();
                    iconItem.className = "apex_icons";
                    iconItem.packageName = r.activityInfo.packageName;
                    iconItem.resolveInfo = r;
                    items.add(iconItem);
                }
            }

            packs = com.android.iconpack.GoIconPacks.query(activity.packageManager);

            for (ResolveInfo r : (List<ResolveInfo>) packs) {
                if (!LauncherUtils.containsResolveInfo(all, r)) {
                    all.add(r);
                    AppIconItem v = new AppIconItem(activity);
                    v.label = r.loadLabel(activity.packageManager).toString();
                    v.className = "go_icons";
                    v.packageName = r.activityInfo.packageName;
                    v.resolveInfo = r;
                    items.add(v);
                }
            }

            packs = com.android.iconpack.LpIconPacks.query(activity.packageManager);

            for (ResolveInfo r : (List<ResolveInfo>) packs) {
                if (!LauncherUtils.containsResolveInfo(all, r)) {
                    all.add(r);
                    AppIconItem v = new AppIconItem(activity);
                    v.label = r.loadLabel(activity.packageManager).toString();
                    v.className = "lp_icons";
                    v.packageName = r.activityInfo.packageName;
                    v.resolveInfo = r;
                    items.add(v);
                }
            }

        }
    }

    Dialog buildDialog() {
        // The adapter is created here, so onClick can only work after buildDialog has run.
        pickerAdapter = new EditIconAdapter(activity, items);
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
        builder.setTitle(R.string.icon_pack);
        builder.setAdapter(pickerAdapter, this);
        builder.setInverseBackgroundForced(false);
        android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.setOnCancelListener(this);
        dialog.setOnDismissListener(this);
        dialog.setOnShowListener(this);
        return dialog;
    }

    public void onShow(DialogInterface dialog) {
    }

    public void onCancel(DialogInterface dialog) {
        handleCancel();
    }

    public void onDismiss(DialogInterface dialog) {
    }

    private void handleCancel() {
    }

    /**
     * which indexes the adapter, and the adapter holds the same items list in the same order.
     */
    public void onClick(DialogInterface dialog, int which) {
        AppIconItem pickerItem = (AppIconItem) pickerAdapter.getItem(which);
        // ADW packs supply their own picker activity, addressed by the ResolveInfo's package and
        // activity name. On this path iconChanged is set to true right away.
        if ("adw_icons".equals(pickerItem.className)) {
            Intent i = new Intent("org.adw.launcher.icons.ACTION_PICK_ICON");
            i.setClassName(pickerItem.resolveInfo.activityInfo.packageName,
                    pickerItem.resolveInfo.activityInfo.name);
            activity.startActivityForResult(i, 3);
            activity.iconChanged = true;
        } else {
            // Every other family, including the built-in default entry, goes to ThemeIconsActivity
            // with the package, family tag and label as extras. On this path iconChanged is set to
            // false.
            Intent intent = new Intent();
            intent.setClass(activity, ThemeIconsActivity.class);
            intent.putExtra("com.anddoes.launcher.THEME_PACKAGE_NAME", pickerItem.packageName);
            intent.putExtra("com.anddoes.launcher.THEME_TYPE", pickerItem.className);
            intent.putExtra("com.anddoes.launcher.THEME_NAME", pickerItem.label);
            activity.startActivityForResult(intent, 3);
            activity.iconChanged = false;
        }
    }
}
