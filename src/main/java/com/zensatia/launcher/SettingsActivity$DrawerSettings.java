/*
 * Builds the drawer screen from drawer_settings. Creation wires the hide-apps and folder screens,
 * the grids and the scrolling choices, and each resume refreshes the style, effect and margin
 * summaries.
 */
package com.zensatia.launcher;

import android.os.Bundle;

public class SettingsActivity$DrawerSettings extends SettingsActivity$FragmentBase
{
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.drawer_settings);
    activity.bindDrawerPrefs(preferenceManager);
  }

  @Override
  protected final void refreshSummaries()
  {
    activity.bindDrawerStylePrefs(preferenceManager);
  }
}
