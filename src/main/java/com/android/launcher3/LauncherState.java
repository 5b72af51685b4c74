package com.android.launcher3;

/**
 * Refresh flags of the home screen, shared by the screens that edit it.
 */
public class LauncherState {
  /** A refresh of the home screen is waiting. */
  public boolean pendingRefresh;
  /** The refresh is to run after the edit ends. */
  public boolean refreshAfterEdit;
}
