/*
 * Lists installed packs as the activities that match ACTION_THEME, with no extra query flags; an
 * empty list means none is installed.
 */
package com.android.iconpack;

import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * The installed Lp icon packs: the activities that declare LauncherPro's icon-pack action.
 */
public final class LpIconPacks {
    public static final String ACTION_THEME = "com.fede.launcher.THEME_ICONPACK";

    private LpIconPacks() {
    }

    public static List query(PackageManager manager) {
        return manager.queryIntentActivities(new Intent(ACTION_THEME), 0);
    }
}
