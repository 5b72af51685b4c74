/*
 * Finds installed packs as the activities that answer ACTION_PICK_ICON, and returns either the
 * package manager's raw list or, when asked, only the entries that BaseIconPack.filterByArrays
 * keeps.
 */
package com.android.iconpack;

import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * The installed ADW icon packs: the activities that answer ADW's pick-icon action.
 */
public final class AdwIconPacks {
    public static final String ACTION_PICK_ICON = "org.adw.launcher.icons.ACTION_PICK_ICON";

    private AdwIconPacks() {
    }

    /** With arraysOnly, only the packs that list their icons in an icon_pack or theme_iconpack array. */
    public static List query(PackageManager manager, boolean arraysOnly) {
        // An empty list means that no such pack is installed.
        List list = manager.queryIntentActivities(new Intent(ACTION_PICK_ICON), 0);
        return arraysOnly ? BaseIconPack.filterByArrays(manager, list, "icon_pack", "theme_iconpack") : list;
    }
}
