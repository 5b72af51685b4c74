package com.zensatia.launcher;

import android.view.View;

import com.android.launcher3.hh;

class LongClickFinishListener implements View.OnLongClickListener {

	final DesktopLockedDialog dialog;

	LongClickFinishListener(final DesktopLockedDialog parent) {
		dialog = parent;
	}
	
	/**
	 * Sets hh.a().k() flags r to false and s to true before finishing. Returning true consumes the
	 * long press.
	 */
	@Override
	public boolean onLongClick(View v) {
		hh.a().k().r = false;
		hh.a().k().s = true;
    	dialog.finish();
		return true;
	}
}
