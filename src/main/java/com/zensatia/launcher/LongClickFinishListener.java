package com.zensatia.launcher;

import android.view.View;

import com.android.launcher3.LauncherAppState;

class LongClickFinishListener implements View.OnLongClickListener {

	final DesktopLockedDialog dialog;

	LongClickFinishListener(final DesktopLockedDialog parent) {
		dialog = parent;
	}
	
	/**
	 * Sets pendingRefresh to false and refreshAfterEdit to true before finishing. Returning true
	 * consumes the long press.
	 */
	@Override
	public boolean onLongClick(View v) {
		LauncherAppState.getInstance().getLauncherState().pendingRefresh = false;
		LauncherAppState.getInstance().getLauncherState().refreshAfterEdit = true;
    	dialog.finish();
		return true;
	}
}
