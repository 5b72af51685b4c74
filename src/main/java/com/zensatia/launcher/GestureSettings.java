/*
 * Reads and writes per-gesture actions in SharedPreferences, keyed by a prefix plus the gesture
 * id: tap defaults to "OPEN", swipe up and down to "NONE". clearGestures drops the action keys and
 * their app, component, intent and shortcut keys for one id.
 */
package com.zensatia.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class GestureSettings extends PreferenceStore {

	public GestureSettings(Context context) {
		super(context);
		if(context != null) {
			prefs = PreferenceManager.getDefaultSharedPreferences(context);
		}
	}

	/**
	 * Uses the given preferences object instead of the default preferences file.
	 */
	public GestureSettings(Context context, final SharedPreferences preferences) {
		super(context);
		prefs = preferences;
	}

	public String getTap(long gestureId) {
		return getString("tap_" + gestureId, "OPEN");
	}
	
	public void setTap(long gestureId, String value) {
		putString("tap_" + gestureId, value);
	}
	
	public String getSwipeUp(long gestureId) {
		return getString("swipe_up_" + gestureId, "NONE");
	}
	
	public void setSwipeUp(long gestureId, String value) {
		putString("swipe_up_" + gestureId, value);
	}
	
	public String getSwipeDown(long gestureId) {
		return getString("swipe_down_" + gestureId, "NONE");
	}
	
	public void setSwipeDown(long gestureId, String value) {
		putString("swipe_down_" + gestureId, value);
	}
	
public String getSetting(String key) {
    // Raw access by full key; a missing key returns null rather than a default.
    return getString(key, null);
}

public void setSetting(String key, String value) {
    putString(key, value);
}

    public void clearGestures(long gestureId) {
		// Each of the three gestures has six keys, the action plus app, component, intent,
		// shortcut name and shortcut intent, so id 3 clears "tap_3" through
		// "swipe_down_shortcut_intent_3".
		remove("tap_" + gestureId);
		remove("swipe_up_" + gestureId);
		remove("swipe_down_" + gestureId);
		remove("tap_app_" + gestureId);
		remove("tap_component_" + gestureId);
		remove("tap_intent_" + gestureId);
		remove("tap_shortcut_name_" + gestureId);
		remove("tap_shortcut_intent_" + gestureId);
		remove("swipe_up_app_" + gestureId);
		remove("swipe_up_component_" + gestureId);
		remove("swipe_up_intent_" + gestureId);
		remove("swipe_up_shortcut_name_" + gestureId);
		remove("swipe_up_shortcut_intent_" + gestureId);
		remove("swipe_down_app_" + gestureId);
		remove("swipe_down_component_" + gestureId);
		remove("swipe_down_intent_" + gestureId);
		remove("swipe_down_shortcut_name_" + gestureId);
		remove("swipe_down_shortcut_intent_" + gestureId);
	}
}
