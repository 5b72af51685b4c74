/*
 * Builds the desktop screen from desktop_settings. Creation sets the widget-overlap lock and the
 * scrolling-effect choices, and each resume refreshes the list and grid summaries.
 */
package com.zensatia.launcher;

import android.os.Bundle;

public class SettingsActivity$DesktopSettings extends SettingsActivity$FragmentBase
{
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.desktop_settings);
    activity.bindHomeScreenPrefs(preferenceManager);
  }

  @Override
  protected final void refreshSummaries()
  {
    activity.bindDesktopPrefs(preferenceManager);
  }
}
