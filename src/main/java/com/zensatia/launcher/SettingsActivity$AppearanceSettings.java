/*
 * Builds the appearance screen from appearance_settings and sets up the theme lock, icon pack and
 * icon font choices once. Icon summaries are refreshed on each resume.
 */
package com.zensatia.launcher;

import android.os.Bundle;

public class SettingsActivity$AppearanceSettings extends SettingsActivity$FragmentBase
{
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.appearance_settings);
    activity.bindAppearancePrefs(preferenceManager);
  }

  @Override
  protected final void refreshSummaries()
  {
    activity.bindIconPrefs(preferenceManager);
  }
}
