/*
 * Lazily creates a single shared instance that holds an activity reference. check returns false
 * for every message.
 */
package com.zensatia.launcher;

import android.app.Activity;

public class ProFeatureGate {
	
	private static ProFeatureGate instance = null;
	private boolean licensed = false;
	private Activity activity;
	
	public static ProFeatureGate getInstance() {
		if (instance == null) {
			instance = new ProFeatureGate();
		}
		return instance;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}
	
	public boolean check(String message) {
		return false;
	}
}
