package com.android.evlara;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the outside ad service's client (its SDK is not rebuilt). It asks no network:
 * loadAds returns at most count of the ads a test or run has put in {@link #ads}, and none
 * otherwise.
 */
public class AdClient {
  /** The ads the service would answer with. */
  public static final List<Ad> ads = new ArrayList<>();

  public AdClient(Context context, String appId, String appSecret, String userId, String config) {
  }

  public List<Ad> loadAds(int count, boolean appWall) {
    return new ArrayList<>(ads.subList(0, Math.min(count, ads.size())));
  }
}
