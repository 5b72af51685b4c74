/*
 * Builds the folder screen from folder_settings. Preview-background changes are routed to the
 * activity at creation, and the preview style and background summaries are refreshed on each
 * resume.
 */
package com.zensatia.launcher;

import android.os.Bundle;

public class SettingsActivity$FolderSettings extends SettingsActivity$FragmentBase
{
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.folder_settings);
    activity.bindFolderPrefs(preferenceManager);
  }

  @Override
  protected final void refreshSummaries()
  {
    activity.bindPreviewPrefs(preferenceManager);
  }
}
