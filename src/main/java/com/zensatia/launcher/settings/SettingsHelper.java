/*
 * Packs a fragment class name, its arguments, a title resource and a title text into the extras of
 * an intent for SubSettings, then starts that intent from the given context.
 */
package com.zensatia.launcher.settings;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens a settings page: SubSettings showing one fragment under a title.
 */
public class SettingsHelper {
    public static void startPanel(Context context, String fragment, Bundle args, Fragment resultTo,
            int requestCode, int titleRes, CharSequence title) {
        Intent intent = new Intent(context, SubSettings.class);
        // SubSettings has to read these keys back under exactly the same names.
        intent.putExtra(":settings:show_fragment", fragment);
        intent.putExtra(":settings:show_fragment_args", args);
        intent.putExtra(":settings:show_fragment_title_resid", titleRes);
        intent.putExtra(":settings:show_fragment_title", title);
        context.startActivity(intent);
    }
}
