package com.android.evlara;

import android.app.Activity;

/**
 * Stand-in for one promoted app of the outside ad service (its SDK is not rebuilt). It holds what
 * the ad screens read; open() records the activity it was opened from and marks the ad loaded.
 */
public class Ad {
  public final String id;
  public final String title;
  public final String description;
  public final String iconUrl;
  public boolean loaded;
  public Activity openedFrom;

  public Ad(String id, String title, String description, String iconUrl) {
    this.id = id;
    this.title = title;
    this.description = description;
    this.iconUrl = iconUrl;
  }

  public void open(Activity activity) {
    openedFrom = activity;
    loaded = true;
  }
}
