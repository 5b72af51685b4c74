package com.zensatia.launcher;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

class DockSpinnerItemListener3 implements AdapterView.OnItemSelectedListener {

	final DockGesturesActivity activity;

	DockSpinnerItemListener3(final DockGesturesActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Passes the spinner and its new position to showHideViews.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		Spinner spinner = (Spinner) parent;
		activity.showHideViews(spinner, position);
	}

	/**
	 * Clearing the selection changes nothing.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
