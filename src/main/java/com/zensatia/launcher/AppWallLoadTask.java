/*
 * Fills the activity's apps field off the UI thread while the title-bar progress spinner shows,
 * then hides the spinner and installs a fresh adapter on the UI thread.
 */
package com.zensatia.launcher;

import android.os.AsyncTask;
import android.view.View;

/**
 * AsyncTask for loading apps and putting it into ListView Adapter
 */
final class AppWallLoadTask extends AsyncTask<Void, Void, Void> {

	final AppWallActivity activity;

	AppWallLoadTask(final AppWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPreExecute() {
		activity.setProgressBarIndeterminateVisibility(true);
	}

	@Override
	public Void doInBackground(Void... unused) {
		activity.apps = activity.adClient.loadAds(20, true);
		return null;
	}

	@Override
	public void onPostExecute(Void unused) {
		applyAdapter(unused);
	}

	public void applyAdapter(Void unused) {
		activity.setProgressBarIndeterminateVisibility(false);
		// With at least one item the empty view is hidden; otherwise it stays visible with the
		// no-apps message.
		if (activity.apps.size() > 0) {
			activity.emptyView.setVisibility(View.GONE);
		} 
		else {
			activity.emptyView.setText(R.string.no_apps);
		}
		activity.listView.setAdapter(new AppWallAdapter(activity));
	}
}
