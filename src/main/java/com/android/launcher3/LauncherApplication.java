/*
 * Hands the application context to LauncherAppState before the first getInstance call, so the
 * shared state is created at process start; onTerminate forwards termination to it.
 */
package com.android.launcher3;

import android.app.Application;

public class LauncherApplication extends Application {
  @Override
  public void onCreate(){
    super.onCreate();

    LauncherAppState.setApplicationContext(this);

    LauncherAppState.getInstance();
  }

  @Override
  public void onTerminate(){
    super.onTerminate();
    LauncherAppState.getInstance().onTerminate();
  }
}
