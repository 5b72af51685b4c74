/*
 * Builds the general screen from general_settings. The default-launcher entry is wired at
 * creation, and the orientation and current default launcher summaries are refreshed on each
 * resume.
 */
package com.zensatia.launcher;

import android.os.Bundle;

public class SettingsActivity$GeneralSettings extends SettingsActivity$FragmentBase
{
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.general_settings);
    activity.bindGeneralPrefs(preferenceManager);
  }

  @Override
  protected final void refreshSummaries()
  {
    activity.bindOrientationPrefs(preferenceManager);
  }
}
