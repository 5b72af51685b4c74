/*
 * Builds the gestures and keys screen. Action choices are filled and plus-only gestures locked at
 * creation, and on resume each action shows its chosen app, shortcut or list label.
 */
package com.zensatia.launcher;

import android.os.Bundle;

public class SettingsActivity$GesturesAndKeys extends SettingsActivity$FragmentBase
{
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.gestures_and_keys);
    activity.bindGesturePrefs(preferenceManager);
  }

  @Override
  protected final void refreshSummaries()
  {
    activity.bindGestureSummaries(preferenceManager);
  }
}
