package com.android.launcher3;

import android.app.Activity;

/**
 * The home activity. LL is the component that the manifest declares for it.
 */
public class Launcher extends Activity {
}
