/*
 * Builds the unread counts screen. It locks the screen for free users or wires the notifier entry
 * for pro users, and its resume-time refresh is a no-op.
 */
package com.zensatia.launcher;

import android.os.Bundle;

public class SettingsActivity$UnreadCountsSettings extends SettingsActivity$FragmentBase
{
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.unread_counts_settings);
    activity.bindUnreadPrefs(preferenceManager);
  }

  @Override
  protected final void refreshSummaries()
  {
    SettingsActivity.emptyUnreadRefresh();
  }
}
