/*
 * Base for every settings screen. onCreate takes the preference manager and, from a
 * SettingsActivity host, the activity and its settings store for subclasses to use. While resumed,
 * it refreshes summaries first and then listens to the screen's shared preferences, passing each
 * changed preference to SettingsActivity.refreshChangedPreference. Listening stops in onPause.
 * Subclasses fill in refreshSummaries.
 */
package com.zensatia.launcher;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

@SuppressWarnings("deprecation")
  public class SettingsActivity$FragmentBase extends PreferenceFragment
  implements SharedPreferences.OnSharedPreferenceChangeListener
{
  protected SettingsActivity activity;
  protected PreferenceManager preferenceManager;
  protected LauncherPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
      super.onCreate(savedInstanceState);
      this.preferenceManager = getPreferenceManager();
      if (getActivity() instanceof SettingsActivity) {
        this.activity = ((SettingsActivity) getActivity());
      }
      // A host that is not a SettingsActivity leaves activity unset, and that host is asked to
      // finish.
      if (this.activity == null) {
        getActivity().finish();
      }
        this.prefs = this.activity.settingsStore;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
      // findPreference returns null for keys that are not on this screen, so changes made there
      // are not refreshed here.
      Preference pref = findPreference(key);
      if (pref != null) {
        SettingsActivity.refreshChangedPreference(this.activity, this.preferenceManager, pref);
      }
    }

    @Override
    public void onResume()
    {
      super.onResume();
      refreshSummaries();
      getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause()
    {
      super.onPause();
      getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    protected void refreshSummaries()
    {
    }
  }
