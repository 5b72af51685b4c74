/*
 * Loads the theme's icon ids off the UI thread while the title-bar progress spinner shows, then
 * installs a ThemeIconsAdapter on the grid. The adapter's constructor calls loadIcons again, this
 * time on the UI thread.
 */
package com.zensatia.launcher;

import android.os.AsyncTask;

import com.android.launcher3.LauncherAppState;

/**
 * AsyncTask for loading theme icons and putting them into GridView Adapter
 */
final class ThemeIconsLoadTask extends AsyncTask<Void, Void, Void> {

    final ThemeIconsActivity activity;

    ThemeIconsLoadTask(ThemeIconsActivity iconsActivity) {
        activity = iconsActivity;
    }

    @Override
    public void onPreExecute() {
        activity.setProgressBarIndeterminateVisibility(true);
    }

    @Override
    public Void doInBackground(Void... unused) {
        activity.loadIcons();
        return null;
    }

    @Override
    public void onPostExecute(Void unused) {
        applyAdapter(unused);
    }

    public void applyAdapter(Void unused) {
        // The activity serves both as the icons activity and as the context for the new image
        // views.
        activity.setProgressBarIndeterminateVisibility(false);
        // The grid cell size is whatever LauncherAppState.getIconSize() returns.
        activity.iconGrid.setAdapter(new ThemeIconsAdapter(activity, activity, LauncherAppState.getInstance().getIconSize()));
    }
}
