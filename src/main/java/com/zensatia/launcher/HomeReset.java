/*
 * Activity with no members of its own; everything comes from Activity.
 */
package com.zensatia.launcher;

import android.app.Activity;

public class HomeReset extends Activity {

}
