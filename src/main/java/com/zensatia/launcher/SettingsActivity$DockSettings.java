/*
 * Builds the dock screen from dock_settings. Scale, page and icon-count summaries are filled at
 * creation, and the two margin list summaries are refreshed on each resume.
 */
package com.zensatia.launcher;

import android.os.Bundle;

public class SettingsActivity$DockSettings extends SettingsActivity$FragmentBase
{
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.dock_settings);
    activity.bindDockPrefs(preferenceManager);
  }

  @Override
  protected final void refreshSummaries()
  {
    activity.bindDockMarginPrefs(preferenceManager);
  }
}
