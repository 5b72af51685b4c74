/*
 * Base of every settings page. onCreate binds the page to its hosting SubSettings and that host's
 * preference store. Under any other activity it finishes that activity and leaves settingsActivity
 * null, so subclasses return early. Subclasses inflate their XML, call the host's setup method,
 * then applyCategoryLayouts. On each resume refreshSettings runs first, and while resumed each
 * changed key's Preference is handed to SubSettings.updateSummary.
 */
package com.zensatia.launcher.settings;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import com.zensatia.launcher.LauncherPreferences;
import com.zensatia.launcher.R;

public class SubSettings$FragmentBase extends PreferenceFragment implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	protected SubSettings settingsActivity;
	protected PreferenceManager preferenceManager;
	protected LauncherPreferences appPrefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		preferenceManager = this.getPreferenceManager();
		if (getActivity() instanceof SubSettings) {
			settingsActivity = (SubSettings) getActivity();
		}

		if (settingsActivity == null) {
			getActivity().finish();
			return;
		}

		appPrefs = settingsActivity.prefs;
	}

	protected void applyCategoryLayouts() {
		// Only below Lollipop do categories get the custom layout; later versions keep the
		// framework default.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			applyCategoryLayout(getPreferenceScreen());
		}
	}

	/**
	 * Walks depth-first: screens recurse into each child, categories get the layout, and other
	 * preferences are left unchanged. Children of a category are not visited.
	 */
	private void applyCategoryLayout(Preference preference) {
		if (preference instanceof PreferenceScreen) {
			PreferenceScreen screen = (PreferenceScreen) preference;
			int size = screen.getPreferenceCount();

			for (int i = 0; i < size; i++) {
				applyCategoryLayout(screen.getPreference(i));
			}
		} else if (preference instanceof PreferenceCategory) {
			((PreferenceCategory) preference)
					.setLayoutResource(R.layout.preference_category);
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// A key with no Preference on this page, such as one written by another page, is ignored.
		Preference preference = findPreference(key);
		if (preference != null) {
			settingsActivity.updateSummary(preferenceManager, preference);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Summaries are refreshed before listening starts, so values changed while the page was
		// paused and unregistered still show.
		refreshSettings();
		getPreferenceScreen().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with registration in onResume; keep both so a paused page receives no change
		// callbacks.
		getPreferenceScreen().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
	}

	/**
	 * Hook run at the start of every onResume; subclasses forward it to their host's refresh
	 * method.
	 */
	protected void refreshSettings() {
	}
}
