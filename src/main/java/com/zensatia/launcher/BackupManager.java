/*
 * Copies the app's default preferences XML to and from a settings folder on external storage, and
 * exports or imports the launcher database through a sibling data folder. Paths are resolved in
 * the constructor into static fields, so an instance must be built before any call. Preference
 * backup and restore report true when there is nothing to copy, and the listing methods return
 * plain file names from either folder.
 */
package com.zensatia.launcher;

import android.content.Context;
import android.os.Environment;

import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BackupManager {

    private Context context;

    /**
     * Static and reassigned by every constructor call, so all instances share the paths set by the
     * latest one.
     */
    private static File appDataDir;

    private static File settingsDir;
    private static File dataDir;

    public BackupManager(final Context context) {
        this.context = context;

        // /data/data/<package_name>/
        appDataDir = context.getFilesDir().getParentFile();

        settingsDir = new File(Environment.getExternalStorageDirectory(), "/Android/data/LollipopLauncher/" + "settings/");
        dataDir = new File(Environment.getExternalStorageDirectory(), "/Android/data/LollipopLauncher/" + "data/");
    }

    public boolean backupPreferences(final String name) {
        if (!settingsDir.exists()) {
            settingsDir.mkdirs();
        }

        // The default preferences file is <package>_preferences.xml under shared_prefs, giving a
        // path such as /shared_prefs/<package>_preferences.xml inside the app data directory.
        File original = new File(appDataDir, getPreferencesPath(context.getPackageName() + "_preferences"));
        File backup = new File(settingsDir, name);

        if (original.exists()) {
            return LauncherUtils.copyFile(original, backup);
        }
        // No preferences file yet counts as success, and no backup is written.
        return true;
    }

    public boolean restorePreferences(final String name) {
        File current = new File(appDataDir, getPreferencesPath(context.getPackageName() + "_preferences"));
        File backup = new File(settingsDir, name);

        if (backup.exists()) {
            return LauncherUtils.copyFile(backup, current);
        }

        return true;
    }

    public void clearPreferences() {
        File current = new File(appDataDir, getPreferencesPath(context.getPackageName() + "_preferences"));

        if (current.exists()) {
            current.delete();
        }
    }

    private String getPreferencesPath(final String name) {
        return "/shared_prefs/" + name + ".xml";
    }

    public boolean exportFile(final String name) {
        File dbFile = new File(dataDir, name);

        if (!dataDir.exists()) {
            dataDir.mkdirs();
        }

        return LauncherAppState.getInstance().getDatabase().exportTo(dbFile);
    }

    public boolean importFile(final String name) {
        File dbFile = new File(dataDir, name);
        // No existence check happens here, so a missing file is left to importFrom.
        return LauncherAppState.getInstance().getDatabase().importFrom(dbFile);
    }

    public List listSettingsFiles() {
        return listFiles(settingsDir);
    }

    public List listDataFiles() {
        return listFiles(dataDir);
    }

    public List listFiles(File path) {
        List fileList = new ArrayList();

        // A missing path or a plain file gives an empty list, and subdirectories are left out of
        // the names.
        if (path.exists() && path.isDirectory()) {
            File[] files = path.listFiles();

            for (int i = 0; i < files.length; i++) {
                if (!files[i].isDirectory()) {
                    fileList.add(files[i].getName());
                }
            }

            return fileList;
        }

        return fileList;
    }
}
