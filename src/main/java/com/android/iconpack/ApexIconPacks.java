/*
 * Lists installed packs as the activities that match ACTION_THEME, with no extra query flags; an
 * empty list means none is installed.
 */
package com.android.iconpack;

import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * The installed Apex icon packs: the activities that declare Apex Launcher's theme action.
 */
public final class ApexIconPacks {
    public static final String ACTION_THEME = "com.anddoes.launcher.THEME";

    private ApexIconPacks() {
    }

    public static List query(PackageManager manager) {
        return manager.queryIntentActivities(new Intent(ACTION_THEME), 0);
    }
}
