/*
 * Lists installed packs as the activities that match ACTION_THEME, with no extra query flags; an
 * empty list means none is installed.
 */
package com.android.iconpack;

import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * The installed Go icon packs: the activities that declare GO Launcher's theme action.
 */
public final class GoIconPacks {
    public static final String ACTION_THEME = "com.gau.go.launcherex.theme";

    private GoIconPacks() {
    }

    public static List query(PackageManager manager) {
        return manager.queryIntentActivities(new Intent(ACTION_THEME), 0);
    }
}
