/*
 * Wraps a SharedPreferences instance with typed getters and setters that tolerate a missing store.
 * Subclasses assign prefs after calling this constructor. Until they do, or if they never do,
 * every getter returns its default and every setter and remove does nothing. Each write opens its
 * own editor and commits it.
 */
package com.zensatia.launcher;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public abstract class PreferenceStore {
	public Context context = null;
	public SharedPreferences prefs = null;

	public PreferenceStore(Context ctx) {
		context = ctx;
	}
	
	public String getString(String name, String defaultValue) {
		return prefs != null ? prefs.getString(name, defaultValue) : defaultValue;
	}

	public void putString(String name, String value) {
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(name, value);
			// commit writes synchronously on the calling thread.
			editor.commit();
		}
	}

	public int getInt(String name, int defaultValue) {
		return prefs != null ? prefs.getInt(name, defaultValue) : defaultValue;
	}

	public void putInt(String name, int value) {
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(name, value);
			editor.commit();
		}
	}
	
	public long getLong(String name, long defaultValue) {
		return prefs != null ? prefs.getLong(name, defaultValue) : defaultValue;
	}

	public void putLong(String name, long value) {
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putLong(name, value);
			editor.commit();
		}
	}
	
	public boolean getBoolean(String name, boolean defaultValue) {
		return prefs != null ? prefs.getBoolean(name, defaultValue) : defaultValue;
	}

	public void putBoolean(String name, boolean value) {
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean(name, value);
			editor.commit();
		}
	}

	/**
	 * Reads the value stored as a string and parses it. A missing key, a null store, a non-string
	 * value or non-numeric text returns defaultValue. Example: "12" gives 12, while "12a" gives
	 * the default.
	 */
	public int getIntFromString(String name, int defaultValue) {
		int result = defaultValue;
		try {
			result = Integer.parseInt(getString(name, null));
		} catch (Exception e) {
		}
		return result;
	}

	public Set getStringSet(String name, Set defaultValue) {
		return prefs != null ? prefs.getStringSet(name, defaultValue) : defaultValue;
	}

	public void putStringSet(String name, Set value) {
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putStringSet(name, value);
			editor.commit();
		}
	}

	public void remove(String name) {
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.remove(name);
			editor.commit();
		}
	}

}
