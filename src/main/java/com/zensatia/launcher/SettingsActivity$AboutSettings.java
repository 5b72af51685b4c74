/*
 * Builds the About screen from about_settings and lets the host activity wire its click listeners.
 * Its resume-time summary refresh calls a no-op.
 */
package com.zensatia.launcher;

import android.os.Bundle;

public class SettingsActivity$AboutSettings extends SettingsActivity$FragmentBase
{
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.about_settings);
    activity.bindAboutPrefs(preferenceManager);
  }

  @Override
  protected final void refreshSummaries()
  {
    SettingsActivity.emptyAboutRefresh();
  }
}
